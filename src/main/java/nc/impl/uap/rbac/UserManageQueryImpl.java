/*
 * Looks a user up by primary key in the default data source, or by user code in a named data
 * source. Both lookups return null when no user is found.
 */
package nc.impl.uap.rbac;

import java.util.Collection;

import nc.bs.dao.BaseDAO;
import nc.itf.uap.rbac.IUserManageQuery;
import nc.jdbc.framework.SQLParameter;
import nc.vo.pub.BusinessException;
import nc.vo.sm.UserVO;

/**
 * 用户查询服务的实现
 */
public class UserManageQueryImpl implements IUserManageQuery {

	@Override
	public UserVO getUser(String cuserid) throws BusinessException {
		return (UserVO) new BaseDAO().retrieveByPK(UserVO.class, cuserid);
	}

	@Override
	@SuppressWarnings("unchecked")
	public UserVO findUserByCode(String userCode, String dsName) throws BusinessException {
		SQLParameter param = new SQLParameter();
		param.addParam(userCode);
		Collection<UserVO> users = new BaseDAO(dsName).retrieveByClause(UserVO.class, "user_code = ?", param);
		// When several users share the code, whichever one the DAO returns first is used.
		return users.isEmpty() ? null : users.iterator().next();
	}
}
