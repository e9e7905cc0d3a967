/*
 * Carries one row of uap_funcpermqueryresult as a SuperVO: a key, func and org strings, plus dr
 * and ts, each behind a plain getter and setter.
 */
package nc.vo.uap.rbac.query;

import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFDateTime;

public class FuncPermQueryResultVO extends SuperVO {
	private java.lang.String pk_funcpermquery;
	private java.lang.String func;
	private java.lang.String org;
	/**
	 * Defaults to 0, not null, until setDr changes it.
	 */
	private Integer dr=0;
	private UFDateTime ts;

	public static final String PK_FUNCPERMQUERY="pk_funcpermquery";
	public static final String FUNC="func";
	public static final String ORG="org";

	public java.lang.String getPk_funcpermquery() {
		return this.pk_funcpermquery;
	}
	public void setPk_funcpermquery(java.lang.String newPk_funcpermquery) {
		this.pk_funcpermquery = newPk_funcpermquery;
	}
	public java.lang.String getFunc() {
		return this.func;
	}
	public void setFunc(java.lang.String newFunc) {
		this.func = newFunc;
	}
	public java.lang.String getOrg() {
		return this.org;
	}
	public void setOrg(java.lang.String newOrg) {
		this.org = newOrg;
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
		return null;
	}
	@Override
	public java.lang.String getPKFieldName() {
		// Returns PK_FUNCPERMQUERY, whose text matches the pk_funcpermquery field name.
		return PK_FUNCPERMQUERY;
	}
	@Override
	public java.lang.String getTableName() {
		// Kept equal to the literal in getDefaultTableName; change both together.
		return "uap_funcpermqueryresult";
	}
	public static java.lang.String getDefaultTableName() {
		return "uap_funcpermqueryresult";
	}
}
