/*
 * Selects a given user group together with the user groups whose parentid is that group, which is
 * one level down. The group key is kept in a handler created by class name on first use. getPar
 * and setPar pass through to that handler.
 */
package nc.vo.uap.rbac.rule.ugrule.impl;

import java.util.List;

import nc.bs.framework.core.util.ObjectCreator;
import nc.vo.uap.rbac.rule.ugrule.IUGRuleStrategy;
import nc.vo.uap.rbac.rule.ugrule.UGRuleParHandler;

/**
 * 记录指定用户组及其直接下级用户组
 * 
 * 
 */
public class UGByBelongUGRuleStrategy implements IUGRuleStrategy {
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
                    .newInstance("nc.vo.uap.rbac.rule.ugrule.impl.UGByBelongUGRuleParHandler");
        }
        return handler;
	}

	@Override
	public String getSQL(Object par) {
		// With no group chosen, null is returned instead of a statement.
		if (par == null) {
			return null;
		}
		
		// Doubling single quotes keeps the key inside the SQL literal, e.g. g'1 becomes g''1.
		String pkug = par.toString().replace("'", "''");
    	String sql = "select pk_usergroup from sm_usergroup where parentid = '" + pkug + "' or pk_usergroup = '" + pkug + "'";
		
    	return sql;
	}
}
