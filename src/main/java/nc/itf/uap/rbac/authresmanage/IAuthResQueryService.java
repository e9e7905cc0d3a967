package nc.itf.uap.rbac.authresmanage;

import nc.vo.pub.BusinessException;

/**
 * 授权资源查询服务
 */
public interface IAuthResQueryService {

	/**
	 * 用户在集团内可分配的组织范围，形如 pk_org in (...) 的条件
	 */
	String getCanAssignOrgScope(String cuserid, String pk_group) throws BusinessException;
}
