/*
 * Selects the user groups that fall within the org scope the current user is allowed to assign.
 * User and group are read from the invocation context, so isNeedPar is false and the par argument
 * is ignored. The scope condition comes from IAuthResQueryService and is appended to a fixed
 * SELECT on sm_usergroup. The handler for getPar and setPar is still created lazily by class name.
 */
package nc.vo.uap.rbac.rule.ugrule.impl;

import java.util.List;

import nc.bs.framework.common.InvocationInfoProxy;
import nc.bs.framework.common.NCLocator;
import nc.bs.framework.core.util.ObjectCreator;
import nc.bs.logging.Logger;
import nc.itf.uap.rbac.authresmanage.IAuthResQueryService;
import nc.vo.pub.BusinessException;
import nc.vo.uap.rbac.rule.ugrule.IUGRuleStrategy;
import nc.vo.uap.rbac.rule.ugrule.UGRuleParHandler;

/**
 * 记录当前用户可授权管理的组织范围内的用户组
 *
 */
public class UGByOrgRuleStrategy implements IUGRuleStrategy {
	private UGRuleParHandler handler = null;
	@Override
	public boolean isNeedPar() {
		return false;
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
            handler = (UGRuleParHandler) ObjectCreator.newInstance("nc.vo.uap.rbac.rule.ugrule.impl.UGByOrgRuleParHandler");
        }
        return handler;
	}

	@Override
	public String getSQL(Object par) {
		// Both ids come from the calling session, so the generated SQL changes with the user and
		// group.
		String cuserid = InvocationInfoProxy.getInstance().getUserId();
		String pk_group = InvocationInfoProxy.getInstance().getGroupId();
		try {
			IAuthResQueryService authResQueryService = NCLocator
					.getInstance().lookup(IAuthResQueryService.class);
			// The service's text forms the entire WHERE clause and must therefore be a complete
			// boolean SQL condition.
			return "SELECT pk_usergroup FROM sm_usergroup WHERE " +
					authResQueryService.getCanAssignOrgScope(cuserid, pk_group);
		} catch (BusinessException e) {
			// Without the scope no group is selected.
			Logger.error(e.getMessage(), e);
			// 1<>1 is never true: the statement remains valid SQL but returns no rows.
			return "SELECT pk_usergroup FROM sm_usergroup WHERE 1<>1";
		}
	}
}
