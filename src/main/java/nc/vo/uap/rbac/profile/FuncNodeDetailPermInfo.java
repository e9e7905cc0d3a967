/*
 * Serializable pair of a function code and its node info. The function permission service fills
 * both with the same code.
 */
package nc.vo.uap.rbac.profile;

import java.io.Serializable;

/**
 * 一个权限主体在某功能节点上的详细权限
 */
public class FuncNodeDetailPermInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String funcode;

	private FuncNodeInfo funcNodeInfo;

	public String getFuncode() {
		return funcode;
	}

	public void setFuncode(String funcode) {
		this.funcode = funcode;
	}

	public FuncNodeInfo getFuncNodeInfo() {
		return funcNodeInfo;
	}

	public void setFuncNodeInfo(FuncNodeInfo funcNodeInfo) {
		this.funcNodeInfo = funcNodeInfo;
	}
}
