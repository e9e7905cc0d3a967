/*
 * Treats the stored parameter as a department key and returns every subordinate key that the
 * organization query service reports for the department org type under it, followed by the key
 * itself. The parameter is kept in a handler created by reflection on first use, so getPar and
 * setPar go through it. Refresh is always requested.
 */
package nc.vo.uap.rbac.rule.orgrule.impl;

import java.util.ArrayList;
import java.util.List;

import nc.bs.framework.common.NCLocator;
import nc.bs.framework.core.util.ObjectCreator;
import nc.itf.org.IBasicOrgUnitQryService;
import nc.vo.pub.BusinessException;
import nc.vo.uap.rbac.rule.orgrule.AbstractOrgRuleStrategy;
import nc.vo.uap.rbac.rule.orgrule.OrgRuleContext;
import nc.vo.uap.rbac.rule.orgrule.OrgRuleParHandler;

/**
 * 本部门辖属本部门及下属的组织
 */
public class OrgByBelongDepInnerRuleStrategy extends AbstractOrgRuleStrategy {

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
      // Created by class name on the first call and cached in the field.
      handler = (OrgRuleParHandler) ObjectCreator.newInstance("nc.uap.rbac.rule.orgrule.impl.UserDepRuleByInnercodeParHandler");
    }
    return handler;
  }


  public String getSQL(Object par){
    // Quotes are doubled to keep the value inside the literal; the query lists org_orgs rows whose
    // parent or own key equals it.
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
    // The service is looked up on every call, even when no parameter is set.
    IBasicOrgUnitQryService queryService = NCLocator.getInstance()
    .lookup(IBasicOrgUnitQryService.class);
    List<String> resultOrgList = new ArrayList<String>();
    if(this.getPar() != null){
      String pk_dep = (String) this.getPar();
      List<String> pkList = new ArrayList<String>();
      try {
        // Null or empty results add nothing; on a BusinessException the trace is printed and the
        // list stays empty, leaving only the key.
        String[] pks=queryService.getAllSubOrgPKSByOrgTypePKAndOrgPK("DEPTORGTYPE000000000", pk_dep);
        if(pks!=null&&pks.length>0){
          for(String pk:pks){
            pkList.add(pk);
          }
        }
      } catch (BusinessException e) {
        e.printStackTrace();
      }

      // 加本部门
      if (pkList != null && pkList.size() > 0) {
        resultOrgList.addAll(pkList);
      }
      // Appended only if the service did not already return it; e.g. [D2] under D1 yields [D2,
      // D1].
      if (!resultOrgList.contains(pk_dep)) {
        resultOrgList.add(pk_dep);
      }
    }
    return resultOrgList;
  }

}
