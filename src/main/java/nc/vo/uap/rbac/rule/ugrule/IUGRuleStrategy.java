package nc.vo.uap.rbac.rule.ugrule;

import java.util.List;

/**
 * 用户组分组策略接口
 * 
 */
public interface IUGRuleStrategy {

	/**
	 * 是否需要参数
	 */
	boolean isNeedPar();
	
	/**
     * 取得参数
     * 
     * 
     */
	Object getPar();
	
	/**
	 * 设置参数
	 * 
	 * 
	 */
	void setPar(Object par);
	
	/**
	 * 根据参数获取用户组列表
	 * 
	 * 
	 */
	List<String> getUGs(Object pars);	
	
	/**
	 * 根据参数构建sql语句
	 * 
	 * 
	 */
	String getSQL(Object pars);
	
	/**
	 * 取得分组规则参数配置处理器
	 */
	UGRuleParHandler getOrgRuleParHandle();
	
}
