/*
 * Grants the user exactly the org the user record belongs to and uses that record's ts as the
 * change marker: getOrgs stores it in the context, and isNeedRefresh compares it, ignoring case,
 * with the current user record's ts.
 */
package nc.vo.uap.rbac.rule.orgrule.impl.auth;

import java.util.ArrayList;
import java.util.List;

import nc.bs.framework.core.util.ObjectCreator;
import nc.vo.sm.UserVO;
import nc.vo.uap.rbac.rule.orgrule.AbstractOrgRuleStrategy;
import nc.vo.uap.rbac.rule.orgrule.OrgRuleContext;
import nc.vo.uap.rbac.rule.orgrule.OrgRuleParHandler;

import org.apache.commons.lang.StringUtils;

public class AuthUserBelongOrgRuleStrategy extends AbstractOrgRuleStrategy {

	private OrgRuleParHandler handler = null;

	@Override
	public List<String> getOrgs(OrgRuleContext context) {
		List<String> orgs = new ArrayList<String>();
		UserVO uservo = context.getUservo();
		// Without a user the list is empty and no ts is stored.
		if (uservo != null) {
			orgs.add(uservo.getPk_org());
			context.setTs(uservo.getTs() == null ? "~" : uservo.getTs().toString());
		}

		return orgs;
	}

	@Override
	public boolean isNeedRefresh(OrgRuleContext context) {
		// Unlike getOrgs, a context without a user makes this line throw NullPointerException.
		String newTs = context.getUservo().getTs() == null ? "~" : context
				.getUservo().getTs().toString();
		if (!StringUtils.equalsIgnoreCase(context.getTs(), newTs)) {
			return true;
		}
		return false;
	}

	@Override
	public String getSQL(Object par) {
		return null;
	}

	@Override
	public OrgRuleParHandler getOrgRuleParHandle() {
		if (handler == null) {
			handler = (OrgRuleParHandler) ObjectCreator
					.newInstance("nc.uap.rbac.rule.orgrule.impl.auth.AuthUserBelongOrgRuleParHandler");

		}
		return handler;

	}

}
