/*
 * Carries one data-permission query record for the sm_datapermquery table as a SuperVO. It holds
 * the queried user, resource, type, operation and rule, the user's and role's codes and name, a
 * permission type, creator details, and dr and ts. Every field sits behind a plain getter and
 * setter pair with no logic between them. The string constants give field names, so callers can
 * refer to them without writing the literals.
 */
package nc.vo.uap.rbac.query;

import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFDateTime;

public class DataPermissionQueryVO extends SuperVO {
	private java.lang.String pk_datapermqry;
	private java.lang.String user;
	private java.lang.String resource;
	private java.lang.Integer type;
	private java.lang.String operation;
	/**
	 * Typed as Object, so the setter accepts any value and callers must cast what
	 * getPermissionrule returns.
	 */
	private java.lang.Object permissionrule;
	/**
	 * Starts at 0 rather than null, so a fresh instance reports 0 from getDr until setDr is
	 * called.
	 */
	private Integer dr=0;
	private UFDateTime ts;
	private String pk_role;
	private String role_code;
	private String role_name;
	private String user_code;
	private String perm_type;
	private String creator;
	private UFDateTime creationtime;

	/**
	 * Each constant's text equals the name of the field it stands for, so renaming a field means
	 * changing its constant too.
	 */
	public static final String PK_DATAPERMQRY="pk_datapermqry";
	public static final String USER="user";
	public static final String RESOURCE="resource";
	public static final String TYPE="type";
	public static final String OPERATION="operation";
	public static final String PERMISSIONRULE="permissionrule";
	public static final String USER_CODE="user_code";
	public static final String PERM_TYPE="perm_type";
	public static final String ROLE_CODE="role_code";
	public static final String ROLE_NAME="role_name";
	public static final String PK_ROLE="pk_role";
	public static final String CREATOR="creator";
	public static final String CREATIONTIME="creationtime";

	public java.lang.String getPk_datapermqry() {
		return this.pk_datapermqry;
	}
	public void setPk_datapermqry(java.lang.String newPk_datapermqry) {
		this.pk_datapermqry = newPk_datapermqry;
	}
	public java.lang.String getUser() {
		return this.user;
	}
	public void setUser(java.lang.String newUser) {
		this.user = newUser;
	}
	public java.lang.String getResource() {
		return this.resource;
	}
	public void setResource(java.lang.String newResource) {
		this.resource = newResource;
	}
	public java.lang.Integer getType() {
		return this.type;
	}
	public void setType(java.lang.Integer newType) {
		this.type = newType;
	}
	public java.lang.String getOperation() {
		return this.operation;
	}
	public void setOperation(java.lang.String newOperation) {
		this.operation = newOperation;
	}
	public java.lang.Object getPermissionrule() {
		return this.permissionrule;
	}
	public void setPermissionrule(java.lang.Object newPermissionrule) {
		this.permissionrule = newPermissionrule;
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
	public String getUser_code() {
		return user_code;
	}
	public void setUser_code(String user_code) {
		this.user_code = user_code;
	}
	public String getPerm_type() {
		return perm_type;
	}
	public void setPerm_type(String perm_type) {
		this.perm_type = perm_type;
	}
	/**
	 * Always returns null; no parent key field name is given for this record.
	 */
	public java.lang.String getParentPKFieldName() {
		return null;
	}
	@Override
	public java.lang.String getPKFieldName() {
		return PK_DATAPERMQRY;
	}
	@Override
	public java.lang.String getTableName() {
		return "sm_datapermquery";
	}
	/**
	 * Static, so the table name can be read without creating an instance.
	 */
	public static java.lang.String getDefaultTableName() {
		return "sm_datapermquery";
	}
	public String getRole_code() {
		return role_code;
	}
	public void setRole_code(String role_code) {
		this.role_code = role_code;
	}
	public String getRole_name() {
		return role_name;
	}
	public void setRole_name(String role_name) {
		this.role_name = role_name;
	}
	public String getPk_role() {
		return pk_role;
	}
	public void setPk_role(String newPk_role) {
		this.pk_role = newPk_role;
	}
	public String getCreator() {
		return creator;
	}
	public void setCreator(String newCreator) {
		this.creator = newCreator;
	}
	public UFDateTime getCreationtime() {
		return creationtime;
	}
	public void setCreationtime(UFDateTime newCreationtime) {
		this.creationtime = newCreationtime;
	}

}
