/*
 * Resolves a department key held as the rule parameter by asking the org query service for all sub
 * orgs of a fixed org type under that key, then adding the key itself. The parameter is kept by a
 * lazily created handler that getPar and setPar delegate to. No ts is stored, so isNeedRefresh
 * always returns true. getSQL produces a text query over org_orgs for the key and its direct
 * children.
 */
package nc.vo.uap.rbac.rule.orgrule.impl.auth;

import java.util.ArrayList;
import java.util.List;

import nc.bs.framework.common.NCLocator;
import nc.bs.framework.core.util.ObjectCreator;
import nc.bs.logging.Logger;
import nc.itf.org.IBasicOrgUnitQryService;
import nc.vo.pub.BusinessException;
import nc.vo.uap.rbac.rule.orgrule.AbstractOrgRuleStrategy;
import nc.vo.uap.rbac.rule.orgrule.OrgRuleContext;
import nc.vo.uap.rbac.rule.orgrule.OrgRuleParHandler;

public class AuthOrgByBelongDepInnerRuleStrategy extends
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
					.newInstance("nc.uap.rbac.rule.orgrule.impl.auth.AuthUserDepRuleByInnercodeParHandler");
		}
		return handler;
	}

	@Override
	public String getSQL(Object par) {
		// Single quotes are doubled so the key stays inside the SQL literals; a key a'b becomes
		// a''b.
		String org = par.toString().replace("'", "''");
		String sql = "select pk_org from org_orgs where pk_fatherorg = '"
				+ org
				+ "' or pk_org = '"
				+ org
				+ "'";
		return sql;
	}

	@Override
	public boolean isNeedRefresh(OrgRuleContext context) {
		return true;
	}

	@Override
	public List<String> getOrgs(OrgRuleContext context) {

		// The service is looked up even when the parameter is null and the result stays empty.
		IBasicOrgUnitQryService queryService = NCLocator.getInstance().lookup(
				IBasicOrgUnitQryService.class);

		List<String> resultOrgList = new ArrayList<String>();
		if (this.getPar() != null) {
			String pk_dep = (String) this.getPar();

			List<String> pkList = new ArrayList<String>();
			
			try {
				// The fixed key passed as the org type restricts the returned sub orgs to that
				// type.
				String[] pks = queryService.getAllSubOrgPKSByOrgTypePKAndOrgPK(
						"DEPTORGTYPE000000000", pk_dep);
				if (pks != null && pks.length > 0) {
					for (String pk : pks) {
						pkList.add(pk);
					}
				}
			} catch (BusinessException e) {
				e.printStackTrace();
				Logger.error(e.getMessage());
			}

			if (pkList != null && pkList.size() > 0) {
				resultOrgList.addAll(pkList);
			}
			// The key is added only when the service did not return it, so a non-empty result
			// always contains it.
			if (!resultOrgList.contains(pk_dep))
				resultOrgList.add(pk_dep);
		}
			
		return resultOrgList;
	}

}
