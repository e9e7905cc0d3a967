/*
 * Never opens a parameter dialog, and displays the parameter's toString, or null when no parameter
 * is set.
 */
package nc.vo.uap.rbac.rule.orgrule;

/**
 * 无参数对话框的组织规则参数处理器，参数按文本显示
 */
public abstract class PlainOrgRuleParHandler extends OrgRuleParHandler {

  @Override
  public boolean openPar() {
    return false;
  }

  @Override
  public String getParDisplay() {
    return getPar() == null ? null : getPar().toString();
  }
}
