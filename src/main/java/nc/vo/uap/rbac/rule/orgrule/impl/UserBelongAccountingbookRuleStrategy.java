/*
 * Returns the keys of the accounting books whose pk_relorg is the user's organization, followed by
 * that organization's key. It needs no parameter and offers no SQL form; refresh is always
 * requested.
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
import nc.vo.sm.UserVO;
import nc.vo.uap.rbac.rule.orgrule.AbstractOrgRuleStrategy;
import nc.vo.uap.rbac.rule.orgrule.OrgRuleContext;
import nc.vo.uap.rbac.rule.orgrule.OrgRuleParHandler;

/**
 * 用户所属会计主体组织下的核算账簿
 */
public class UserBelongAccountingbookRuleStrategy extends AbstractOrgRuleStrategy{
  
  private OrgRuleParHandler handler = null;
  

  @Override
  public List<String> getOrgs(OrgRuleContext context) {
    List<String> orgs = new ArrayList<String>();
    // Without a user in the context the result is an empty list.
    UserVO uservo = context.getUservo();
    if (uservo != null) {
      BaseDAO dao = new BaseDAO();
      String sql =
          "select pk_accountingbook from org_accountingbook where pk_relorg  =  ?";
      SQLParameter sp = new SQLParameter();
      sp.addParam(uservo.getPk_org());
      List<String> pkList = null;
      try {
        // A failed query is only logged, so the result holds just the user's organization.
        pkList = (List<String>) dao.executeQuery(sql, sp, new ColumnListProcessor());
      }
      catch (DAOException e) {
        Logger.error(e.getMessage());
      }
      if (pkList != null && pkList.size() > 0) {
        orgs.addAll(pkList);
      }
      // The organization key is added after the books unless already present; e.g. books [B1, B2]
      // for O1 give [B1, B2, O1].
      if (!orgs.contains(uservo.getPk_org())) {
        orgs.add(uservo.getPk_org());
      }
    }
    
    return orgs;
  }

  @Override
  public boolean isNeedRefresh(OrgRuleContext context) {
    return true;
  }

  @Override
  public String getSQL(Object par) {
    return null;
  }

  @Override
  public OrgRuleParHandler getOrgRuleParHandle() {
    if(handler == null){
      // Created by class name on the first call and reused.
      handler = (OrgRuleParHandler) ObjectCreator.newInstance("nc.uap.rbac.rule.orgrule.impl.UserBelongOrgRuleParHandler");
    }
    return handler;
  }

}
