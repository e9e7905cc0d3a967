/*
 * Uses the parameter as an org type id and returns the key of each org of that type whose
 * pk_fatherorg is the user's organization, followed by that organization. Alongside, it stores the
 * latest ts of org_orgs rows under the user's organization in the context; isNeedRefresh reruns
 * that max query and requests a rebuild only when the value differs. The type id picks a
 * value-object class whose table and key column build the query, with a derived table for the
 * finance type.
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
import nc.vo.sm.UserVO;
import nc.vo.uap.rbac.rule.orgrule.AbstractOrgRuleStrategy;
import nc.vo.uap.rbac.rule.orgrule.OrgRuleContext;
import nc.vo.uap.rbac.rule.orgrule.OrgRuleParHandler;

import org.apache.commons.lang.StringUtils;

/**
 * 按用户所属组织下属的直接下级部门
 */
public class UserOrgRuleByFatherStrategy extends AbstractOrgRuleStrategy {

  private OrgRuleParHandler handler = null;

  public List<String> getOrgs(OrgRuleContext context) {
    List<String> orgs = new ArrayList<String>();
    UserVO uservo = context.getUservo();
    // Both a user and a parameter are needed; otherwise the result is empty and the stored ts is
    // left as it was.
    if (uservo != null && this.getPar()!=null) {
      String pk_orgtype = (String)this.getPar();
      OrgTypeVO typevo = OrgTypeManager.getInstance()
          .getOrgTypeByID(pk_orgtype);
      BaseDAO dao = new BaseDAO();
      // The type's full class name is instantiated to supply the table name and key column.
      SuperVO vo = (SuperVO) ObjectCreator.newInstance(typevo.getFullclassname());
      String tablename = vo.getTableName();
      
      String sql = null;
      // max(ts) over the user's child orgs yields one row, null when there are no children.
      String sqlTs = "select max(ts) from org_orgs where pk_fatherorg = ? ";
      // Other types select their key column by pk_fatherorg from their own table, returning only
      // direct children.
      if(!"FINANCEORGTYPE000000".equals(pk_orgtype)){
        sql =
          "select " + vo.getPKFieldName() + " from " + tablename + " where pk_fatherorg = ? ";
      }else{
        // For the finance type, a union of company rows flagged orgtype5 = 'Y' and finance org
        // rows flagged the same whose key differs from their pk_corp, which then serves as their
        // parent, is filtered by the user's organization as parent.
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
          + " where pk_fatherorg = ? ";
      }
      SQLParameter sp = new SQLParameter();
      // The same parameter, the user's organization, serves both queries.
      sp.addParam(uservo.getPk_org());
      List<String> pkList = null;
      List<String> tsList = null;
      try {
        pkList =
            (List<String>) dao.executeQuery(sql, sp, new ColumnListProcessor());
        tsList = (List<String>) dao.executeQuery(sqlTs, sp, new ColumnListProcessor());
      }catch (DAOException e) {
        // If either query fails the error is only logged and the stored ts is left unchanged.
        Logger.error(e.getMessage());
      }

      // 加本部门
      if (pkList != null && pkList.size() > 0) {
        orgs.addAll(pkList);
      }
      if (!orgs.contains(uservo.getPk_org())) {
        orgs.add(uservo.getPk_org());
      }
      if (tsList != null) {
        // A null max is stored as "~" so it matches what isNeedRefresh computes when there are no
        // children.
        context.setTs(tsList.get(0)==null?"~":tsList.get(0));
      }
    }
    

    return orgs;
  }

  /**
   * Requires a user in the context. The first check on a fresh context returns true because the
   * stored ts is null; e.g. after getOrgs stored "~", adding a first child org makes max(ts)
   * non-null and the result true.
   */
  public boolean isNeedRefresh(OrgRuleContext context) {
    // 获取父组织下组织合最新TS，判断是否已刷新过
    try {
      BaseDAO dao = new BaseDAO();
      UserVO uservo = context.getUservo();
      String sqlTs = "select max(ts) from org_orgs where pk_fatherorg = ? ";
      SQLParameter sp = new SQLParameter();
      sp.addParam(uservo.getPk_org());
      List<String> tsList = (List<String>) dao.executeQuery(sqlTs, sp, new ColumnListProcessor());
      String newTS = tsList.get(0) == null ? "~" : tsList.get(0);
      if (StringUtils.equalsIgnoreCase(context.getTs(), newTS)) {// 没有刷新过
        return false;
      }else{
        return true;
      }
    }
    catch (DAOException e) {
      // Any database error requests a rebuild.
      return true;
    }
  }

  public String getSQL(Object par) {
    return null;
  }

  public OrgRuleParHandler getOrgRuleParHandle() {
    if (handler == null) {
      handler =
          (OrgRuleParHandler) ObjectCreator.newInstance("nc.uap.rbac.rule.orgrule.impl.UserOrgRuleByFatherParHandler");
    }
    return handler;
  }

  
  /**
   * The org type id must be supplied as the parameter for getOrgs to return anything.
   */
  public boolean isNeedPar() {
    return true;
  }

}
