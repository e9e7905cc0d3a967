/*
 * Holds one untyped parameter value through a getter and setter.
 */
package nc.vo.uap.rbac.rule.orgrule;

/**
 * 组织授权规则参数Dialog
 */
public class OrgRuleParDialog {

  private Object par = null;
  
  public Object getPar(){
    return par;
  }
  
  public void setPar(Object par){
    this.par = par;
  }
}
