package nc.vo.uap.rbac.rule.ugrule;

/**
 * 分组规则参数处理器
 * 
 *
 */
public abstract class UGRuleParHandler {
    /**
     * Null until setPar is called; each strategy keeps its own handler, so this holds that
     * strategy's parameter.
     */
    private Object par = null;

    /**
     * 构造子。
     */
    public UGRuleParHandler() {
        super();
    }

    /**
     * 取得参数数据。
     * 
     * @return Object 参数数据。
     */
    public Object getPar() {
        return par;
    }

    /**
     * 设置参数数据。
     * 
     * @param par
     *            Object 参数数据。
     */
    public void setPar(Object par) {
        this.par = par;
    }

    /**
     * 参数展示界面是否支持模式对话框。
     * 
     * @return boolean
     */
    public abstract boolean openPar();

    /**
     * 取得参数显示字符串。
     * 
     * @return String
     */
    public abstract String getParDisplay();

}
