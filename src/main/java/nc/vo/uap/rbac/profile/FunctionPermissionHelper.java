/*
 * Removes the permission approval node code from a function code list when the group's approval
 * parameter is off. A null list, or a group with the parameter on, gets the input back unchanged.
 */
package nc.vo.uap.rbac.profile;

import nc.vo.uap.rbac.util.RbacParamUtils;
import nc.vo.uap.rbac.util.RbacPubUtil;

/**
 * 功能权限工具
 */
public class FunctionPermissionHelper {

	/** 权限审批节点 */
	public static final String PERMAPPROVE_FUNCODE = "10120PERMAPPROVE";

	/**
	 * 集团未启用权限审批（参数 RBAC010）时，去掉权限审批节点
	 */
	public static String[] subtractAppoveNodeByParam(String[] funcodes, String pk_group) {
		if (funcodes == null || RbacParamUtils.isPermAppovedParamEnabled(pk_group))
			return funcodes;
		return RbacPubUtil.subtractStrArray(funcodes, new String[] { PERMAPPROVE_FUNCODE });
	}
}
