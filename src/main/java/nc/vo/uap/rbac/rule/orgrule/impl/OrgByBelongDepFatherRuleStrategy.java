/*
 * Treats the stored parameter as a key and returns the keys of org_dept rows whose pk_org or
 * pk_fatherorg equals it, followed by the key itself. The parameter lives in a handler created by
 * reflection on first use, so getPar and setPar both go through it and the inherited field is not
 * used. Refresh is always requested.
 */
package nc.vo.uap.rbac.rule.orgrule.impl;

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

/**
 * 本部门辖属本部门及父部门下属的组织
 */
public class OrgByBelongDepFatherRuleStrategy extends AbstractOrgRuleStrategy {
  
  private OrgRuleParHandler handler = null;

  public boolean isNeedPar() {
    return true;
  }

  // 参数自定义
  public Object getPar() {
    return this.getOrgRuleParHandle().getPar();
  }

  public void setPar(Object par) {
    this.getOrgRuleParHandle().setPar(par);
  }
  
  public OrgRuleParHandler getOrgRuleParHandle(){
    if(handler == null){
      // The handler class is loaded by name on the first call and reused afterwards.
      handler = (OrgRuleParHandler) ObjectCreator.newInstance("nc.uap.rbac.rule.orgrule.impl.UserDepRuleByFatherParHandler");
    }
    return handler;
  }

 

  
  public String getSQL(Object par){
    // Single quotes are doubled so the value stays inside the quoted literal, e.g. a'b becomes
    // a''b; the query lists org_orgs rows whose parent or own key equals it.
    String org = par.toString().replace("'", "''");
    String sql =
        "select pk_org from org_orgs where pk_fatherorg = '" + org + "' or pk_org = '" + org + "'";
    
    return sql;
  }

  public boolean isNeedRefresh(OrgRuleContext context) {
    return true;
  }

  @Override
  public List<String> getOrgs(OrgRuleContext context) {
    List<String> resultOrgList = new ArrayList<String>();
    if(this.getPar() != null){
      // The cast requires the handler's parameter to be a String key.
      String pk_dep = (String) this.getPar();
      BaseDAO dao = new BaseDAO();
      List<String> pkList = new ArrayList<String>();
      String sql = "select pk_dept from org_dept where pk_org = ? or pk_fatherorg = ?";
      SQLParameter sp = new SQLParameter();
      sp.addParam(pk_dep);
      sp.addParam(pk_dep);
      try{
        // On a query failure the error is only logged and pkList stays the empty list, so the
        // result falls back to the key alone.
        pkList = (List<String>) dao.executeQuery(sql, sp, new ColumnListProcessor());
      }catch (DAOException e) {
        Logger.error(e.getMessage());
      }

      // 加本部门
      if (pkList != null && pkList.size() > 0) {
        resultOrgList.addAll(pkList);
      }
      // The key is appended last unless the query already returned it, so it appears once; e.g.
      // rows [D2, D3] for D1 give [D2, D3, D1].
      if (!resultOrgList.contains(pk_dep)) {
        resultOrgList.add(pk_dep);
      }
    }
    return resultOrgList;
  }
}
