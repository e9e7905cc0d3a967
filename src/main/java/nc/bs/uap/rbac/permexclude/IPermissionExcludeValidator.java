/*
 * Contract for checking permission exclusion under parameter RBAC011 for one subject, given its
 * resources either as VOs or as keys plus a VO class name.
 */
package nc.bs.uap.rbac.permexclude;

import nc.vo.pub.BusinessException;
import nc.vo.pub.SuperVO;
import nc.vo.uap.rbac.constant.IRBACSysParamConst;

/**
 * 权限互斥检测器（参数 RBAC011）
 */
public interface IPermissionExcludeValidator {

	/** 互斥检测失败信息的前缀，指明参数 RBAC011 */
	String RBAC011PARAMENABLED = "[" + IRBACSysParamConst.PARAM_CODE_PERMEXCLUDE + "]";

	void validate(String subjectid, SuperVO[] permRes) throws BusinessException;

	void validate(String subjectid, String[] permResPks, String voClass) throws BusinessException;
}
