/*
 * For group rules, openPar is false and the display is the parameter's toString, or null when it
 * is unset.
 */
package nc.vo.uap.rbac.rule.ugrule;

/**
 * 无参数对话框的分组规则参数处理器，参数按文本显示
 */
public abstract class PlainUGRuleParHandler extends UGRuleParHandler {

	@Override
	public boolean openPar() {
		return false;
	}

	@Override
	public String getParDisplay() {
		return getPar() == null ? null : getPar().toString();
	}
}
