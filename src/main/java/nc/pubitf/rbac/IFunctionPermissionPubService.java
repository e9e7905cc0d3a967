package nc.pubitf.rbac;

import nc.vo.pub.BusinessException;
import nc.vo.uap.rbac.profile.FuncNodePermInfoWrapper;
import nc.vo.uap.rbac.profile.IFunctionPermProfile;

/**
 * 功能权限公共服务
 */
public interface IFunctionPermissionPubService {

	/**
	 * 用户在当前集团的功能权限 Profile；版本均未变时返回 null，只有规则版本变化时返回仅含规则更新的 Profile
	 */
	IFunctionPermProfile getFunctionPermProfile(String cuserid, String profileVersion, String profileRuleVersion)
			throws BusinessException;

	/**
	 * 用户各角色在功能节点上的详细权限（业务活动按钮）
	 */
	FuncNodePermInfoWrapper queryFuncNodeDetailPermInfo(String userCode, String funcode, String pk_group,
			String[] busiActiveCodes) throws BusinessException;
}
