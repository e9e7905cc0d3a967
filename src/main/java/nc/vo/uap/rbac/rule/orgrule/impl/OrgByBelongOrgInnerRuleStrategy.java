/*
 * Resolves a parameter of the form orgtype@org into every subordinate key of that type under the
 * org, as reported by the organization query service, followed by the org itself. The parameter is
 * kept in a handler created by reflection on first use, and refresh is always requested.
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
 * 组织共享、组织过滤数据权限-按组织树辖属方式
 */
public class OrgByBelongOrgInnerRuleStrategy extends AbstractOrgRuleStrategy{

  /** 参数处理代理 */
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
    if(this.handler == null){
      // Created by class name on first use and then cached.
      this.handler = (OrgRuleParHandler)ObjectCreator.newInstance("nc.uap.rbac.rule.orgrule.impl.OrgByBelongOrgInnrerRuleParHandler");
    }
    return this.handler;
  }

  @Override
  public String getSQL(Object par) {
    String org = par.toString().replace("'", "''");
    String sql =
      "select pk_org from org_orgs where pk_fatherorg = '" + org + "' or pk_org = '" + org + "'";
  
    return sql;
  }

  @Override
  public boolean isNeedRefresh(OrgRuleContext context) {
    return true;
  }

  @Override
  public List<String> getOrgs(OrgRuleContext context) {
    IBasicOrgUnitQryService queryService = NCLocator.getInstance()
    .lookup(IBasicOrgUnitQryService.class);
    List<String> resultOrgList = new ArrayList<String>();
    if(this.getPar() != null){
      String sqlpar = (String) this.getPar();
      // E.g. "T1@O1" gives type T1 and org O1; a value without '@' makes reading paras[1] throw.
      String[] paras = sqlpar.split("@");
      String pk_orgtype = paras[0];
      String pk_org = paras[1];
      List<String> pkList = new ArrayList<String>();
      try {
        // Null or empty results add nothing; a BusinessException prints its trace and leaves only
        // the org in the result.
        String[] pks=queryService.getAllSubOrgPKSByOrgTypePKAndOrgPK(pk_orgtype, pk_org);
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
      // Appended once unless the service already returned it.
      if (!resultOrgList.contains(pk_org)) {
        resultOrgList.add(pk_org);
      }
    }
    return resultOrgList;
  }
}
