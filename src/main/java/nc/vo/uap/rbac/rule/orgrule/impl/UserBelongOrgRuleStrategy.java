/*
 * Returns just the logged-in user's organization key and records the user's timestamp in the
 * context, so isNeedRefresh asks for a rebuild only after that timestamp changes.
 */
package nc.vo.uap.rbac.rule.orgrule.impl;

import java.util.ArrayList;
import java.util.List;

import nc.bs.framework.core.util.ObjectCreator;
import nc.vo.sm.UserVO;
import nc.vo.uap.rbac.rule.orgrule.AbstractOrgRuleStrategy;
import nc.vo.uap.rbac.rule.orgrule.OrgRuleContext;
import nc.vo.uap.rbac.rule.orgrule.OrgRuleParHandler;

import org.apache.commons.lang.StringUtils;

/**
 * 登陆用户所属组织
 */
public class UserBelongOrgRuleStrategy extends AbstractOrgRuleStrategy {
  
  private OrgRuleParHandler handler = null;

  public List<String> getOrgs(OrgRuleContext context) {
    List<String> orgs = new ArrayList<String>();
    UserVO uservo = context.getUservo();
    if (uservo != null) {
      orgs.add(uservo.getPk_org());
      // A null timestamp is stored as "~", the same marker isNeedRefresh computes, so two null
      // timestamps compare equal.
      context.setTs(uservo.getTs()==null?"~":uservo.getTs().toString());
    }
    
    return orgs;
  }
  
  public boolean isNeedRefresh(OrgRuleContext context){
    // Requires a user in the context; before getOrgs has run the stored value is null, which never
    // equals the computed value, so the first check returns true.
    String newTs = context.getUservo().getTs()==null?"~":context.getUservo().getTs().toString();
    if(!StringUtils.equalsIgnoreCase(context.getTs(), newTs)){
      return true;
    }else{
      return false;
    }
  }

  
  public String getSQL(Object par){
    return null;
  }
  
  public OrgRuleParHandler getOrgRuleParHandle(){
    if(handler == null){
      handler = (OrgRuleParHandler) ObjectCreator.newInstance("nc.uap.rbac.rule.orgrule.impl.UserBelongOrgRuleParHandler");
    }
    return handler;
  }

}
