/*
 * Function type record exposing code, name and display order. It can create its tree strategy from
 * the class name held in javaclass.
 */
package nc.vo.uap.rbac;

import nc.bs.framework.core.util.ObjectCreator;
import nc.vo.pub.SuperVO;

/**
 * 功能类型（sm_func_type）：编码、名称、树策略类、显示顺序
 */
public class FuncTypeVO extends SuperVO {
	private static final long serialVersionUID = 1L;

	private String code;
	private String name;
	private String javaclass;
	private Integer nodeorder;

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public Integer getNodeorder() {
		return nodeorder;
	}

	/**
	 * 按 javaclass 创建该类型的树策略
	 */
	public IFuncTypeStrategy getStrategyInstance() {
		// Creates a new instance on each call; the named class must implement IFuncTypeStrategy,
		// or the cast fails.
		return (IFuncTypeStrategy) ObjectCreator.newInstance(javaclass);
	}
}
