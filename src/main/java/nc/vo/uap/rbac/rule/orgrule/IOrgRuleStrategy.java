/*
 * Contract for a rule that yields organization keys for a context, with a parameter, a handler for
 * it, an SQL form and a check for whether the cached list must be rebuilt.
 */
package nc.vo.uap.rbac.rule.orgrule;

import java.util.List;

public interface IOrgRuleStrategy {
  
  public Object getPar();
  
  public boolean isNeedRefresh(OrgRuleContext context);
  
  public void setPar(Object par);
  
  public boolean isNeedPar();
  
  public List<String>  getOrgs(OrgRuleContext context);
  
  public OrgRuleParDialog getOrgRuleParDialog();
  
  public String getSQL(Object par);
  
  public OrgRuleParHandler getOrgRuleParHandle();
}
