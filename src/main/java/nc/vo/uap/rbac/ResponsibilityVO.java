/*
 * Responsibility record bound to its table through the pk_responsibility key column. Only code and
 * type have getters here; the other fields have no accessors.
 */
package nc.vo.uap.rbac;

import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFDateTime;

/**
 * 职责（sm_responsibility），类型 1 为管理员职责，其他为业务职责
 */
public class ResponsibilityVO extends SuperVO {
	private static final long serialVersionUID = 1L;

	private String pk_responsibility;
	private String code;
	private String name;
	private Integer type;
	private String pk_group;
	private UFDateTime ts;
	private Integer dr;

	public String getCode() {
		return code;
	}

	public Integer getType() {
		return type;
	}

	@Override
	public String getPKFieldName() {
		return "pk_responsibility";
	}

	@Override
	public String getTableName() {
		return "sm_responsibility";
	}
}
