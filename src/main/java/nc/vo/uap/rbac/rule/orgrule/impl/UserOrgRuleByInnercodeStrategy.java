/*
 * Builds the list of org keys a user may reach: the user's own org plus every sub org of the org
 * type given by the rule parameter, as the org query service reports them. getOrgs also stores in
 * the context the latest ts over all orgs whose innercode starts with the user's org innercode.
 * isNeedRefresh reruns that same max(ts) query and compares the result with the stored value, so
 * getOrgs has to run first for the comparison to reflect this rule.
 */
package nc.vo.uap.rbac.rule.orgrule.impl;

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
import nc.vo.sm.UserVO;
import nc.vo.uap.rbac.rule.orgrule.AbstractOrgRuleStrategy;
import nc.vo.uap.rbac.rule.orgrule.OrgRuleContext;
import nc.vo.uap.rbac.rule.orgrule.OrgRuleParHandler;

import org.apache.commons.lang.StringUtils;

public class UserOrgRuleByInnercodeStrategy extends AbstractOrgRuleStrategy {

	private OrgRuleParHandler handler = null;// 参数处理对象


	@Override
	public List<String> getOrgs(OrgRuleContext context) {
		List<String> orgs = new ArrayList<String>();
		UserVO uservo = context.getUservo();
		// Without a user or a parameter nothing is queried and an empty list is returned; the
		// user's own org is added only inside this branch.
		if (uservo != null && this.getPar() != null) {
			IBasicOrgUnitQryService orgUnitQry = NCLocator.getInstance().lookup(IBasicOrgUnitQryService.class);
			OrgVO orgvo;
			try {
				orgvo = orgUnitQry.getOrg(uservo.getPk_org());
				if (orgvo != null && StringUtils.isNotEmpty(orgvo.getInnercode())) {
					BaseDAO dao = new BaseDAO();
					List<String> pkList = new ArrayList<String>();
					List<String> tsList;
					// The parameter is read as an org type key, so it must be a String or this
					// cast throws ClassCastException.
					String pk_orgtype = (String)this.getPar();
					
					String sqlTs = "select max(ts) from org_orgs where innercode like ?";
					SQLParameter sp = new SQLParameter();
					// The trailing % turns the innercode into a prefix match: innercode AB12
					// matches AB12, AB1234 and any longer code that begins with AB12.
					sp.addParam(orgvo.getInnercode() + "%");
					String[] pks = orgUnitQry.getAllSubOrgPKSByOrgTypePKAndOrgPK(pk_orgtype,uservo.getPk_org());
					 if (pks != null && pks.length > 0) {
						for (String pk : pks) {
							pkList.add(pk);
						}
					}
					// max(ts) yields a single row, so only element 0 is read, and it is null when
					// no org row matched the prefix.
					tsList = (List<String>) dao.executeQuery(sqlTs, sp, new ColumnListProcessor());
					if (pkList != null && pkList.size() > 0) {
						orgs.addAll(pkList);
					}

				
					// A null max is stored as "~", the same value isNeedRefresh derives in that
					// case, so an empty match compares equal instead of always forcing a refresh.
					context.setTs(tsList.get(0) == null ? "~" : tsList.get(0));
				}
			} catch (BusinessException e1) {
				Logger.error(e1.getMessage());
			}

			// The user's own org is appended only when the service did not return it, so every
			// non-empty result contains it.
			if (!orgs.contains(uservo.getPk_org()))
				orgs.add(uservo.getPk_org());
		}

		return orgs;
	}
	

	@Override
	public boolean isNeedRefresh(OrgRuleContext context) {
		try {
			BaseDAO dao = new BaseDAO();
			UserVO uservo = context.getUservo();
			IBasicOrgUnitQryService orgUnitQry = NCLocator.getInstance().lookup(IBasicOrgUnitQryService.class);
			OrgVO orgvo = orgUnitQry.getOrg(uservo.getPk_org());
			if (orgvo != null && StringUtils.isNotEmpty(orgvo.getInnercode())) {
				String sqlTs = "select max(ts) ts from org_orgs where innercode like ?";
				SQLParameter sp = new SQLParameter();
				sp.addParam(orgvo.getInnercode() + "%");
				List<String> tsList = (List<String>) dao.executeQuery(sqlTs, sp, new ColumnListProcessor());
				String newTS = tsList.get(0) == null ? "~" : tsList.get(0);
				if (StringUtils.equalsIgnoreCase(context.getTs(), newTS)) {
					return false;
				} else {
					return true;
				}
			}
			// A user org that is not found or has no innercode keeps the cached list.
			return false;
		} catch (Exception e) {
			return true;
		}

	}

	@Override
	public String getSQL(Object par) {
		return null;
	}

	@Override
	public boolean isNeedPar() {
		return true;
	}

	/**
	 * The parameter handler is created once by class name and then reused for later calls.
	 */
	@Override
	public OrgRuleParHandler getOrgRuleParHandle() {
		if (handler == null) {
			handler = (OrgRuleParHandler) ObjectCreator
					.newInstance("nc.uap.rbac.rule.orgrule.impl.UserOrgRuleByInnercodeParHandler");

		}
		return handler;
	}


}
