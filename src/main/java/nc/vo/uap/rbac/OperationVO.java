/*
 * Operation on a permission resource, carrying only what SuperVO provides.
 */
package nc.vo.uap.rbac;

import nc.vo.pub.SuperVO;

/**
 * 权限资源上的操作
 */
public class OperationVO extends SuperVO {
	private static final long serialVersionUID = 1L;
}
