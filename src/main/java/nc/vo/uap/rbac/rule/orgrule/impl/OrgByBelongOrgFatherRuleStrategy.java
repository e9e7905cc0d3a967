/*
 * Resolves a parameter of the form orgtype@org into the direct children of that org in the table
 * of that org type, followed by the org itself. The type id picks a value-object class through
 * OrgTypeManager, whose table and key column build the query; the finance type uses a derived
 * table instead. The parameter is kept in a handler created by reflection on first use, and
 * refresh is always requested.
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
import nc.vo.org.orgmodel.OrgTypeVO;
import nc.vo.org.util.OrgTypeManager;
import nc.vo.pub.SuperVO;
import nc.vo.uap.rbac.rule.orgrule.AbstractOrgRuleStrategy;
import nc.vo.uap.rbac.rule.orgrule.OrgRuleContext;
import nc.vo.uap.rbac.rule.orgrule.OrgRuleParHandler;

/**
 * 组织共享、组织过滤数据权限-按组织树辖属及组织树下属方式
 */
public class OrgByBelongOrgFatherRuleStrategy extends AbstractOrgRuleStrategy{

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
      // Loaded by name once and reused; getPar and setPar both go through it, so the inherited
      // field is not used.
      this.handler = (OrgRuleParHandler)ObjectCreator.newInstance("nc.uap.rbac.rule.orgrule.impl.OrgByBelongOrgFatherRuleParHandler");
    }
    return this.handler;
  }

  @Override
  public String getSQL(Object par) {
    // Quotes are doubled to keep the value inside the literal; the query lists org_orgs rows whose
    // parent or own key equals it.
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
    List<String> resultOrgList = new ArrayList<String>();
    if(this.getPar() != null){
      String sqlpar = (String) this.getPar();
      // The parameter must hold an '@': e.g. "T1@O1" splits into type T1 and org O1; with no '@'
      // the array has one element and reading paras[1] throws.
      String[] paras = sqlpar.split("@");
      BaseDAO dao = new BaseDAO();
      List<String> pkList = new ArrayList<String>();
      String pk_orgtype = paras[0];
      String pk_org = paras[1];
      OrgTypeVO typevo = OrgTypeManager.getInstance()
          .getOrgTypeByID(pk_orgtype);
      // An instance of the type's full class name supplies the table and primary key column for
      // the query.
      SuperVO vo = (SuperVO) ObjectCreator.newInstance(typevo.getFullclassname());
      String tablename = vo.getTableName();
      
      String sql = null;
      // Other types query their own table by pk_fatherorg, returning only direct children.
      if(!"FINANCEORGTYPE000000".equals(pk_orgtype)){
        sql =
          "select " + vo.getPKFieldName() + " from " + tablename + " where "
              + " pk_fatherorg = ?";
      }else{
        // For the finance type the candidates come from a union: company rows flagged orgtype5 =
        // 'Y', keyed by pk_corp with their own pk_fatherorg, and finance org rows flagged the same
        // whose key differs from their pk_corp, which then serves as their parent; the outer
        // filter keeps rows whose parent is the given org.
        sql = "select pk_financeorg from (SELECT org_corp.code,"
          + " org_corp.name,"
          + " org_corp.name2,"
          + " org_corp.name3,"
          + " org_corp.name4,"
          + " org_corp.name5,"
          + " org_corp.name6,"
          + " org_corp.pk_corp AS pk_financeorg,"
          + " org_corp.pk_fatherorg,"
          + " org_corp.pk_corp,"
          + " org_corp.pk_group,"
          + " org_financeorg.enablestate FROM org_corp"
          + " LEFT JOIN org_financeorg ON org_corp.pk_corp = org_financeorg.pk_financeorg"
          + " WHERE org_corp.pk_corp IN (SELECT pk_org FROM org_orgs WHERE orgtype5 = 'Y')"
          + " UNION SELECT org_financeorg.code ,"
          + " org_financeorg.name ,"
          + " org_financeorg.name2 ,"
          + " org_financeorg.name3 ,"
          + " org_financeorg.name4,"
          + " org_financeorg.name5 ,"
          + " org_financeorg.name6,"
          + " org_financeorg.pk_financeorg,"
          + " org_orgs.pk_corp as pk_fatherorg,"
          + " org_orgs.pk_corp,"
          + " org_financeorg.pk_group,"
          + " org_financeorg.enablestate FROM org_financeorg"
          + " LEFT JOIN org_orgs ON org_financeorg.pk_financeorg = org_orgs.pk_org"
          + " WHERE orgtype5 = 'Y' AND org_financeorg.pk_financeorg <> org_orgs.pk_corp) org_financeorg_temp"
          + " where "
          + " pk_fatherorg = ?";
      }
      SQLParameter sp = new SQLParameter();
      sp.addParam(pk_org);
      
      try{
        // A failed query is only logged, leaving pkList empty so the result holds just the org.
        pkList = (List<String>) dao.executeQuery(sql, sp, new ColumnListProcessor());
      }catch (DAOException e) {
        Logger.error(e.getMessage());
      }

      // 加本部门
      if (pkList != null && pkList.size() > 0) {
        resultOrgList.addAll(pkList);
      }
      // The org itself is added once at the end; e.g. children [O2, O3] of O1 give [O2, O3, O1].
      if (!resultOrgList.contains(pk_org)) {
        resultOrgList.add(pk_org);
      }
    }
    return resultOrgList;
  }
}
