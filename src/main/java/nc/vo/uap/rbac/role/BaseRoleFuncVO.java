/*
 * Carries one row of sm_baserole_func as a SuperVO, pairing a role key with a resource id inside a
 * group, plus ts and dr. It defines no name constants, so its key field name is returned as a
 * literal.
 */
package nc.vo.uap.rbac.role;

import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFDateTime;

public class BaseRoleFuncVO extends SuperVO {

	/**
	 * Fixed value, so Java serialization accepts instances written by other builds only while this
	 * number stays the same.
	 */
	private static final long serialVersionUID = 247764312625101046L;

	/**
	 * 角色资源关联主键：pk_baserole_func
	 */
	private String pk_baserole_func=null;

	/**
	 * 角色pk：pk_baserole
	 */
	private String pk_baserole=null;

	/**
	 * 资源ID：资源主键
	 */
	private String resourceid=null;

	/**
	 * 业务组pk ：pk_group
	 */
	private String pk_group=null;

	/**
	 * 时间戳 ：ts
	 */
	private UFDateTime ts;

	/**
	 * 删除标记 ：dr
	 */
	private Integer dr;

	public String getPk_baserole_func() {
		return pk_baserole_func;
	}

	public void setPk_baserole_func(String pkBaseroleFunc) {
		pk_baserole_func = pkBaseroleFunc;
	}

	public String getPk_baserole() {
		return pk_baserole;
	}

	public void setPk_baserole(String pkBaserole) {
		pk_baserole = pkBaserole;
	}

	public String getResourceid() {
		return resourceid;
	}

	public void setResourceid(String resourceid) {
		this.resourceid = resourceid;
	}

	public String getPk_group() {
		return pk_group;
	}

	public void setPk_group(String pkGroup) {
		pk_group = pkGroup;
	}

	public UFDateTime getTs() {
		return ts;
	}

	public void setTs(UFDateTime ts) {
		this.ts = ts;
	}

	public Integer getDr() {
		// Unlike the query records, dr has no default here, so getDr returns null until setDr is
		// called.
		return dr;
	}

	public void setDr(Integer dr) {
		this.dr = dr;
	}

	@Override
	public java.lang.String getTableName() {
		return "sm_baserole_func";
	}

	@Override
	public java.lang.String getPKFieldName() {
		// This literal must match the pk_baserole_func field name, since no constant backs it.
		return "pk_baserole_func";
	}

}
