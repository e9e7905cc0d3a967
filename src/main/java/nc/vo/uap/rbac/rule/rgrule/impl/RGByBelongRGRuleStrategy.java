/*
 * Selects a given role group together with the role groups whose parent_code equals its key. The
 * key lives in a handler that is created by class name on first use. getPar and setPar both reach
 * it through getOrgRuleParHandle, and getSQL builds the query from it.
 */
package nc.vo.uap.rbac.rule.rgrule.impl;

import java.util.List;

import nc.bs.framework.core.util.ObjectCreator;
import nc.vo.uap.rbac.rule.ugrule.IUGRuleStrategy;
import nc.vo.uap.rbac.rule.ugrule.UGRuleParHandler;

public class RGByBelongRGRuleStrategy implements IUGRuleStrategy {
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
                    .newInstance("nc.vo.uap.rbac.rule.ugrule.impl.RGByBelongRGRuleParHandler");
        }
        return handler;
	}

	@Override
	public String getSQL(Object par) {
		// Doubling single quotes keeps the key inside the SQL literal, e.g. x'y becomes x''y; a
		// null par throws NullPointerException.
		String pkrg = par.toString().replace("'", "''");
		String sql = "select pk_role_group from sm_role_group where parent_code = '" + pkrg + "' or pk_role_group = '" + pkrg + "'";
    	return sql;
	}
}
