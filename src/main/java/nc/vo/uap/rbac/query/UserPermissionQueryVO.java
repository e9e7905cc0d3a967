/*
 * Carries one user-permission query record for sm_userpermquery as a SuperVO. It holds a key, the
 * user id and user code, a function code, an organisation key, permman with its permtime, and dr
 * and ts. Each field is reached only through a plain getter and setter pair, and the constants
 * spell out the field names.
 */
package nc.vo.uap.rbac.query;

import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFDateTime;

public class UserPermissionQueryVO extends SuperVO {
	private java.lang.String pk_userpermqry;
	private java.lang.String userid;
	private java.lang.String funcode;
	private java.lang.String pk_org;
	private java.lang.String permman;
	private UFDateTime permtime;
	/**
	 * Starts at 0, so getDr returns 0 rather than null on a fresh instance.
	 */
	private Integer dr=0;
	private UFDateTime ts;
	private String user_code;

	/**
	 * PK_USERPERMQRY is what getPKFieldName returns, so its text must keep matching the key
	 * field's name.
	 */
	public static final String PK_USERPERMQRY="pk_userpermqry";
	public static final String USERID="userid";
	public static final String FUNCODE="funcode";
	public static final String PK_ORG="pk_org";
	public static final String PERMMAN="permman";
	public static final String PERMTIME="permtime";
	public static final String USER_CODE="user_code";

	public java.lang.String getPk_userpermqry() {
		return this.pk_userpermqry;
	}
	public void setPk_userpermqry(java.lang.String newPk_userpermqry) {
		this.pk_userpermqry = newPk_userpermqry;
	}
	public java.lang.String getUserid() {
		return this.userid;
	}
	public void setUserid(java.lang.String newUserid) {
		this.userid = newUserid;
	}
	public java.lang.String getFuncode() {
		return this.funcode;
	}
	public void setFuncode(java.lang.String newFuncode) {
		this.funcode = newFuncode;
	}
	public java.lang.String getPk_org() {
		return this.pk_org;
	}
	public void setPk_org(java.lang.String newPk_org) {
		this.pk_org = newPk_org;
	}
	public java.lang.String getPermman() {
		return this.permman;
	}
	public void setPermman(java.lang.String newPermman) {
		this.permman = newPermman;
	}
	public UFDateTime getPermtime() {
		return this.permtime;
	}
	public void setPermtime(UFDateTime newPermtime) {
		this.permtime = newPermtime;
	}
	public Integer getDr() {
		return this.dr;
	}
	public void setDr(Integer newDr) {
		this.dr = newDr;
	}
	public UFDateTime getTs() {
		return this.ts;
	}
	public void setTs(UFDateTime newTs) {
		this.ts = newTs;
	}
	public java.lang.String getParentPKFieldName() {
		// Always returns null; no parent key field name is reported.
		return null;
	}
	public String getUser_code() {
		return user_code;
	}
	public void setUser_code(String user_code) {
		this.user_code = user_code;
	}
	@Override
	public java.lang.String getPKFieldName() {
		return PK_USERPERMQRY;
	}
	@Override
	public java.lang.String getTableName() {
		// Same literal as getDefaultTableName, which serves callers without an instance; keep both
		// in step.
		return "sm_userpermquery";
	}
	public static java.lang.String getDefaultTableName() {
		return "sm_userpermquery";
	}
}
