/*
 * Contract for loading a user by key, or by code within a named data source.
 */
package nc.itf.uap.rbac;

import nc.vo.pub.BusinessException;
import nc.vo.sm.UserVO;

/**
 * 用户查询服务
 */
public interface IUserManageQuery {

	UserVO getUser(String cuserid) throws BusinessException;

	/**
	 * 在指定数据源中按用户编码查用户
	 */
	UserVO findUserByCode(String userCode, String dsName) throws BusinessException;
}
