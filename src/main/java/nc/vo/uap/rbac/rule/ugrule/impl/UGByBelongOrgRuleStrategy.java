/*
 * Selects user groups owned by a given org or by its direct child orgs, meaning those whose
 * pk_fatherorg is that org. The org key sits in a handler created by class name on first use.
 * getPar and setPar delegate to that handler, and getSQL builds the query from the key.
 */
package nc.vo.uap.rbac.rule.ugrule.impl;

import java.util.List;

import nc.bs.framework.core.util.ObjectCreator;
import nc.vo.uap.rbac.rule.ugrule.IUGRuleStrategy;
import nc.vo.uap.rbac.rule.ugrule.UGRuleParHandler;

/**
 * 记录属于指定业务单元及其下级组织的所有用户组
 * 
 *
 */
public class UGByBelongOrgRuleStrategy implements IUGRuleStrategy {
	private UGRuleParHandler handler = null;

	@Override
	public boolean isNeedPar() {
		return true;
	}

	@Override
	public Object getPar() {
		return this.getOrgRuleParHandle().getPar();
	}

	@Override
	public void setPar(Object par) {
		this.getOrgRuleParHandle().setPar(par);

	}

	@Override
	public List<String> getUGs(Object par) {
		return null;
	}

	@Override
	public UGRuleParHandler getOrgRuleParHandle() {
		if (handler == null) {
			handler = (UGRuleParHandler) ObjectCreator
					.newInstance("nc.vo.uap.rbac.rule.ugrule.impl.UGByBelongOrgRuleParHandler");
		}
		return handler;
	}

	@Override
	public String getSQL(Object par) {
		// Single quotes are doubled so the key stays inside the SQL literal, e.g. a'b becomes
		// a''b; a null par throws NullPointerException.
		String org = par.toString().replace("'", "''");
		String sql = " select pk_usergroup from sm_usergroup where pk_org in (  select pk_org from org_orgs where pk_fatherorg = '"
				+ org + "' or pk_org = '" + org + "')";
		return sql;
	}
}
