/*
 * Resolves an org key given as the rule parameter into that org and its direct children in
 * org_orgs, and records in the context the latest ts across the same rows. Both queries share one
 * SQLParameter holding the key twice, bound to the pk_fatherorg and pk_org placeholders. getPar
 * and setPar are not overridden here, so the parameter is whatever the base class keeps.
 * isNeedRefresh returns true without reading the stored ts.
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

public class AuthOrgByBelongOrgFatherRuleStrategy extends
		AbstractOrgRuleStrategy {

	private OrgRuleParHandler handler = null;

	@Override
	public boolean isNeedPar() {
		return true;
	}

	@Override
	public OrgRuleParHandler getOrgRuleParHandle() {
		if (handler == null) {
			handler = (OrgRuleParHandler) ObjectCreator
					.newInstance("nc.uap.rbac.rule.orgrule.impl.auth.AuthOrgByBelongOrgFatherRuleParHandler");
		}
		// The handler is created once by class name and reused afterwards.
		return handler;
	}

	@Override
	public String getSQL(Object par) {
		// Doubling single quotes keeps the key inside the SQL literals; a key a'b becomes a''b.
		String org = par.toString().replace("'", "''");

		String sql = "select pk_org from org_orgs where pk_fatherorg = '"
				+ org + "' or pk_org = '" + org + "'";

		return sql;
	}

	@Override
	public List<String> getOrgs(OrgRuleContext context) {
		List<String> orgs = new ArrayList<String>();
		if (this.getPar() != null) {
			String pk_org = (String) this.getPar();

			BaseDAO dao = new BaseDAO();
			// For a key O1 the rows are O1 itself and every org whose pk_fatherorg is O1;
			// grandchildren are not reached.
			String sql = "select pk_org from org_orgs where pk_fatherorg = ? or pk_org = ?";
			String sqlTs = "select max(ts) from org_orgs where pk_fatherorg = ? or pk_org = ?";
			SQLParameter sp = new SQLParameter();
			sp.addParam(pk_org);
			sp.addParam(pk_org);
			List<String> pkList = null;
			List<String> tsList = null;
			try {
				pkList = (List<String>) dao.executeQuery(sql, sp,
						new ColumnListProcessor());

				tsList = (List<String>) dao.executeQuery(sqlTs, sp,
						new ColumnListProcessor());
			} catch (DAOException e) {
				Logger.error(e.getMessage());
			}

			if (pkList != null && pkList.size() > 0) {
				orgs.addAll(pkList);
			}

			// The key is appended only when absent, so the result always contains it.
			if (!orgs.contains(pk_org))
				orgs.add(pk_org);

			// A null max(ts) is stored as "~" to keep a non-null marker in the context; when the
			// query failed no ts is stored.
			if (tsList != null)
				context.setTs(tsList.get(0) == null ? "~" : tsList.get(0));
		}

		return orgs;
	}

	@Override
	public boolean isNeedRefresh(OrgRuleContext context) {
		// Always true, so the ts recorded by getOrgs is not consulted here.
		return true;
	}

}
