/*
 * Resolves an org key given as the rule parameter into that org and every org below it, found as
 * the rows whose innercode starts with that org's innercode, and stores the latest ts over those
 * rows in the context. The org is first loaded through the org query service to read its
 * innercode; when it is missing or its innercode is empty, only the key itself is returned. The
 * parameter is held by a lazily created handler to which getPar and setPar delegate. isNeedRefresh
 * always reports true.
 */
package nc.vo.uap.rbac.rule.orgrule.impl.auth;

import java.util.ArrayList;
import java.util.List;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.common.NCLocator;
import nc.bs.framework.core.util.ObjectCreator;
import nc.bs.logging.Logger;
import nc.itf.org.IBasicOrgUnitQryService;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.ColumnListProcessor;
import nc.vo.org.OrgVO;
import nc.vo.pub.BusinessException;
import nc.vo.uap.rbac.rule.orgrule.AbstractOrgRuleStrategy;
import nc.vo.uap.rbac.rule.orgrule.OrgRuleContext;
import nc.vo.uap.rbac.rule.orgrule.OrgRuleParHandler;

import org.apache.commons.lang.StringUtils;

public class AuthOrgByBelongOrgInnerRuleStrategy extends
		AbstractOrgRuleStrategy {

	private OrgRuleParHandler handler = null;

	@Override
	public List<String> getOrgs(OrgRuleContext context) {

		List<String> orgs = new ArrayList<String>();
		if (this.getPar() != null) {
			// The parameter must be a String org key or this cast throws ClassCastException.
			String pk_org = (String) this.getPar();
			IBasicOrgUnitQryService orgUnitQry = NCLocator.getInstance()
					.lookup(IBasicOrgUnitQryService.class);
			OrgVO orgvo;
			try {
				orgvo = orgUnitQry.getOrg(pk_org);
				if (orgvo != null
						&& StringUtils.isNotEmpty(orgvo.getInnercode())) {
					BaseDAO dao = new BaseDAO();
					String sql = "select pk_org from org_orgs where innercode like ?";
					String sqlTs = "select max(ts) from org_orgs where innercode like ?";
					SQLParameter sp = new SQLParameter();
					// One parameter serves both queries: innercode AB12 becomes AB12%, which
					// matches AB12 and every code that extends it.
					sp.addParam(orgvo.getInnercode() + "%");
					List<String> pkList = (List<String>) dao.executeQuery(sql,
							sp, new ColumnListProcessor());
					List<String> tsList = (List<String>) dao.executeQuery(
							sqlTs, sp, new ColumnListProcessor());
					if (pkList != null && pkList.size() > 0) {
						orgs.addAll(pkList);
					}

					// A null max is stored as "~" so the context never holds a null ts.
					context.setTs(tsList.get(0) == null ? "~" : tsList.get(0));
				}
			} catch (BusinessException e1) {
				Logger.error(e1.getMessage());
			}

			// The key is added only when the prefix query did not already return it.
			if (!orgs.contains(pk_org))
				orgs.add(pk_org);
		}

		return orgs;
	}

	@Override
	public boolean isNeedPar() {
		return true;
	}

	@Override
	public boolean isNeedRefresh(OrgRuleContext context) {
		return true;
	}

	@Override
	public OrgRuleParHandler getOrgRuleParHandle() {
		if (handler == null) {
			// Built by class name on first use; later calls return the same handler.
			handler = (OrgRuleParHandler) ObjectCreator
					.newInstance("nc.uap.rbac.rule.orgrule.impl.auth.AuthOrgByBelongOrgInnrerRuleParHandler");
		}
		return handler;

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
	public String getSQL(Object par) {
		// Single quotes are doubled so the key stays inside the SQL literal; a key a'b becomes
		// a''b.
		String org = par.toString().replace("'", "''");
		// The org and every org below it in the innercode tree, as getOrgs computes.
		String sql = "select pk_org from org_orgs where innercode like (select innercode from org_orgs where pk_org = '"
				+ org
				+ "') + '%'";
		return sql;
	}
}
