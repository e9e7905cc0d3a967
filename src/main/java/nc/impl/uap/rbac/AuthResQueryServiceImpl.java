/*
 * Builds a SQL condition that limits pk_org to the organizations held in a group by the user's
 * currently valid roles. It binds named parameters into a shared query and turns the result into
 * an in-list.
 */
package nc.impl.uap.rbac;

import java.util.List;

import nc.bs.dao.BaseDAO;
import nc.itf.uap.rbac.authresmanage.IAuthResQueryService;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.ColumnListProcessor;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFDateTime;
import nc.vo.uap.rbac.util.RbacPubUtil;
import nc.vo.uap.rbac.util.RbacSqlUtils;
import nc.vo.util.innercode.NamedParamUtil;

/**
 * 授权资源查询服务的实现
 */
public class AuthResQueryServiceImpl implements IAuthResQueryService {

	/**
	 * 用户当前有效角色在集团内分配到的组织；没有时为恒假条件 1<>1
	 */
	@Override
	@SuppressWarnings("unchecked")
	public String getCanAssignOrgScope(String cuserid, String pk_group) throws BusinessException {
		NamedParamUtil npu = new NamedParamUtil();
		npu.addNamedParam("cuserid", cuserid);
		npu.addNamedParam("nowtime", new UFDateTime().toString());
		npu.addNamedParam("pk_group", pk_group);
		SQLParameter param = new SQLParameter();
		// format fills this SQLParameter, and the same object must be handed to executeQuery so
		// that the placeholders and values stay paired.
		String sql = npu.format(RbacSqlUtils.QUERY_ALLORGPKS_ONLYORG_USERPERM_SQL, param);
		List<String> pkorgs = (List<String>) new BaseDAO().executeQuery(sql, param, new ColumnListProcessor());
		// With no organizations, the caller's query stays valid but matches no rows, instead of
		// getting an empty in-list.
		return pkorgs.isEmpty() ? "1<>1" : "pk_org in " + RbacPubUtil.getInSqlWhere(pkorgs.toArray(new String[0]));
	}
}
