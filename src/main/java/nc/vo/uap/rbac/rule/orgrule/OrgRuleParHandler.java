/*
 * Keeps a rule parameter and leaves opening the parameter editor and rendering its display text to
 * subclasses; the object-argument display and needAddRule return null by default.
 */
package nc.vo.uap.rbac.rule.orgrule;

public abstract class OrgRuleParHandler {

  private Object par = null;

  public Object getPar() {
    return par;
  }

  public void setPar(Object par) {
    this.par = par;
  }
  
  //是否需要动态的添加Rule
  public Object needAddRule(){
    return null;
  }
  
  //须有返回值
  
  public abstract boolean openPar();
  
  public abstract String getParDisplay();
  

  
  public String getParDisplay(Object obj){
    return null;
  }
}
