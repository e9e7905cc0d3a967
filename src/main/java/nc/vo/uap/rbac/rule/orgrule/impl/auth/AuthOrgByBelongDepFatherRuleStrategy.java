/*
 * Resolves a department key held as the rule parameter into that department plus the departments
 * that org_dept lists with the key as pk_org or pk_fatherorg. The parameter lives in a handler
 * created on first use, and getPar and setPar both pass through it. No ts is recorded, so
 * isNeedRefresh asks for recomputation on every check.
 */
package nc.vo.uap.rbac.rule.orgrule.impl.auth;

import java.util.ArrayList;
import java.util.List;

import nc.bs.dao.BaseDAO;
import nc.bs.dao.DAOException;
import nc.bs.framework.core.util.ObjectCreator;
import nc.bs.logging.Logger;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.ColumnListProcessor;
import nc.vo.uap.rbac.rule.orgrule.AbstractOrgRuleStrategy;
import nc.vo.uap.rbac.rule.orgrule.OrgRuleContext;
import nc.vo.uap.rbac.rule.orgrule.OrgRuleParHandler;

public class AuthOrgByBelongDepFatherRuleStrategy extends
		AbstractOrgRuleStrategy {

	private OrgRuleParHandler handler = null;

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
	public OrgRuleParHandler getOrgRuleParHandle() {
		if (handler == null) {
			handler = (OrgRuleParHandler) ObjectCreator
					.newInstance("nc.uap.rbac.rule.orgrule.impl.auth.AuthUserDepRuleByFatherParHandler");
		}
		return handler;

	}

	@Override
	public String getSQL(Object par) {
		// Single quotes in the key are doubled so the value stays inside the quoted SQL literals;
		// a key a'b becomes a''b.
		String org = par.toString().replace("'", "''");

		String sql = "select pk_dept from org_orgs where pk_fatherorg = '"
				+ org + "' or pk_org = '" + org + "'";

		return sql;

	}

	@Override
	public boolean isNeedRefresh(OrgRuleContext context) {

		// No ts is kept for this rule, so every check reports that a refresh is needed.
		return true;

	}

	@Override
	public List<String> getOrgs(OrgRuleContext context) {

		List<String> resultOrgList = new ArrayList<String>();
		// A null parameter yields an empty list.
		if (this.getPar() != null) {
			String pk_dep = (String) this.getPar();

			BaseDAO dao = new BaseDAO();
			List<String> pkList = new ArrayList<String>();
			// Both placeholders receive the same key, selecting rows whose pk_org or pk_fatherorg
			// equals it.
			String sql = "select pk_dept from org_dept where pk_org = ? or pk_fatherorg = ?";
			SQLParameter sp = new SQLParameter();
			sp.addParam(pk_dep);
			sp.addParam(pk_dep);
			try {
				pkList = (List<String>) dao.executeQuery(sql, sp,
						new ColumnListProcessor());
			} catch (DAOException e) {
				Logger.error(e.getMessage());
			}
			if (pkList != null && pkList.size() > 0) {
				resultOrgList.addAll(pkList);
			}

			// The key is appended only when the query did not already return it.
			if (!resultOrgList.contains(pk_dep))
				resultOrgList.add(pk_dep);
		}

		return resultOrgList;
	}

}
