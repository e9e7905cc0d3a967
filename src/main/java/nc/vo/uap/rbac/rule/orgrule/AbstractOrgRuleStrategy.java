/*
 * Gives rule strategies default behavior: a plain field holds the parameter, no parameter is
 * required and no dialog is supplied, while getOrgs stays abstract.
 */
package nc.vo.uap.rbac.rule.orgrule;

import java.util.List;

/**
 * 组织共享、组织过滤数据权限
 */
public abstract class AbstractOrgRuleStrategy implements IOrgRuleStrategy{

  private Object par = null;

  public Object getPar() {
    return par;
  }

  public void setPar(Object par) {
    this.par = par;
  }

  public boolean isNeedPar() {
    return false;
  }

  public abstract List<String> getOrgs(OrgRuleContext context);

  public OrgRuleParDialog getOrgRuleParDialog() {
    return null;
  }
  
}
