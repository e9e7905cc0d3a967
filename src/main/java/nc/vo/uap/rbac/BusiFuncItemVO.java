/*
 * Function tree item whose identity is pk_busifunc alone. Items with the same pk_busifunc collapse
 * into one in hash-based sets and maps, whatever their other fields hold.
 */
package nc.vo.uap.rbac;

import nc.vo.pub.SuperVO;

/**
 * 功能树上的一项（菜单、功能节点或按钮）；pk_busifunc 相同即为同一项
 */
public class BusiFuncItemVO extends SuperVO {
	private static final long serialVersionUID = 1L;

	private String busi_pk;
	private String code;
	private String name;
	private String pk_busifunc;
	private String parentid;
	private Integer type;
	private String pk_resp_func;

	public String getBusi_pk() {
		return busi_pk;
	}

	public void setBusi_pk(String busi_pk) {
		this.busi_pk = busi_pk;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPk_busifunc() {
		return pk_busifunc;
	}

	public void setPk_busifunc(String pk_busifunc) {
		this.pk_busifunc = pk_busifunc;
	}

	public String getParentid() {
		return parentid;
	}

	public void setParentid(String parentid) {
		this.parentid = parentid;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getPk_resp_func() {
		return pk_resp_func;
	}

	public void setPk_resp_func(String pk_resp_func) {
		this.pk_resp_func = pk_resp_func;
	}

	@Override
	public boolean equals(Object obj) {
		// An item whose pk_busifunc is null is never equal to any item, itself included. Subclass
		// instances pass the instanceof test.
		return obj instanceof BusiFuncItemVO && pk_busifunc != null
				&& pk_busifunc.equals(((BusiFuncItemVO) obj).getPk_busifunc());
	}

	@Override
	public int hashCode() {
		// Matches equals: the same pk_busifunc gives the same hash, and a null key gives 0.
		return pk_busifunc == null ? 0 : pk_busifunc.hashCode();
	}
}
