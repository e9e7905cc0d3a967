/*
 * Plain value object holding a responsibility-function link key, a business key and a type. Its
 * getters and setters store and return values as given.
 */
package nc.vo.uap.rbac;

import nc.vo.pub.SuperVO;

/**
 * 职责功能的保存格式
 */
public class BusiFuncItemSaveVO extends SuperVO {
	private static final long serialVersionUID = 1L;

	private String pk_resp_func;
	private String busi_pk;
	private Integer type;

	public String getPk_resp_func() {
		return pk_resp_func;
	}

	public void setPk_resp_func(String pk_resp_func) {
		this.pk_resp_func = pk_resp_func;
	}

	public String getBusi_pk() {
		return busi_pk;
	}

	public void setBusi_pk(String busi_pk) {
		this.busi_pk = busi_pk;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}
}
