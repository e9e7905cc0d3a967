/*
 * Grants the user the org the user belongs to plus that org's direct children in org_orgs, and
 * keeps the latest ts over those rows in the context as a change marker. getOrgs runs the key
 * query and the max(ts) query with one SQLParameter holding the user's org key twice.
 * isNeedRefresh reruns the max(ts) query and compares the result with the stored value, so getOrgs
 * should have run first for the comparison to describe this rule.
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
import nc.vo.sm.UserVO;
import nc.vo.uap.rbac.rule.orgrule.AbstractOrgRuleStrategy;
import nc.vo.uap.rbac.rule.orgrule.OrgRuleContext;
import nc.vo.uap.rbac.rule.orgrule.OrgRuleParHandler;

import org.apache.commons.lang.StringUtils;

public class AuthUserOrgRuleByFatherStrategy extends AbstractOrgRuleStrategy {

	private OrgRuleParHandler handler = null;

	@Override
	public List<String> getOrgs(OrgRuleContext context) {

		List<String> orgs = new ArrayList<String>();
		UserVO uservo = context.getUservo();
		// Without a user nothing is queried, an empty list is returned and no ts is stored.
		if (uservo != null) {
			BaseDAO dao = new BaseDAO();
			String sql = "select pk_org from org_orgs where pk_fatherorg = ? or pk_org = ?";
			String sqlTs = "select max(ts) from org_orgs where pk_fatherorg = ? or pk_org = ?";

			SQLParameter sp = new SQLParameter();
			sp.addParam(uservo.getPk_org());
			sp.addParam(uservo.getPk_org());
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

			// The user's org is appended only when the query did not return it, so a non-empty
			// result always contains it.
			if (!orgs.contains(uservo.getPk_org()))
				orgs.add(uservo.getPk_org());

			// A null max(ts) is stored as "~" so the context holds a comparable value; when the
			// query failed no ts is stored.
			if (tsList != null)
				context.setTs(tsList.get(0) == null ? "~" : tsList.get(0));
		}

		return orgs;
	}

	@Override
	public boolean isNeedRefresh(OrgRuleContext context) {
		try {
			BaseDAO dao = new BaseDAO();
			// Only DAOException is caught, so a context without a user throws NullPointerException
			// out of this method.
			UserVO uservo = context.getUservo();

			// Compares against the max ts of the same rows getOrgs recorded: the user's org and its
			// direct children.
			String sqlTs = "select max(ts) from org_orgs where pk_fatherorg = ? or pk_org = ?";
			SQLParameter sp = new SQLParameter();
			sp.addParam(uservo.getPk_org());
			sp.addParam(uservo.getPk_org());
			List<String> tsList = (List<String>) dao.executeQuery(sqlTs, sp,
					new ColumnListProcessor());

			// A null max becomes "~", matching what getOrgs stores when no row matched.
			String newTS = tsList.get(0) == null ? "~" : tsList.get(0);
			// An equal value, ignoring case, means none of the rows changed, so the cached list is
			// kept.
			if (StringUtils.equalsIgnoreCase(context.getTs(), newTS)) {
				return false;
			} else {
				return true;
			}

		} catch (DAOException e) {
			// A query failure forces a refresh instead of keeping a list that may be out of date.
			return true;
		}

	}

	@Override
	public String getSQL(Object par) {
		// This rule builds no SQL text; its orgs come only from getOrgs.
		return null;
	}

	@Override
	public OrgRuleParHandler getOrgRuleParHandle() {
		if (handler == null) {
			handler = (OrgRuleParHandler) ObjectCreator
					.newInstance("nc.uap.rbac.rule.orgrule.impl.auth.AuthUserOrgRuleByFatherParHandler");
		}
		return handler;

	}

}
