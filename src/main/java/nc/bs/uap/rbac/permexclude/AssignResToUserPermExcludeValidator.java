/*
 * Checks, before roles or responsibilities are given to a user, that the user ends up holding only
 * admin-class or only business-class permissions, and that no role is given twice. validate looks
 * up the user and runs two aggregate queries, one over the user's current role links and one over
 * their responsibility links. It merges the results into one PermExcludeComputeBean and rejects a
 * state that is already mixed. It then picks the role check or the responsibility check from the
 * class of the first resource. When the user holds neither kind, the new batch is checked only
 * against itself, and most failure messages start with RBAC011PARAMENABLED.
 */
package nc.bs.uap.rbac.permexclude;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

import nc.bs.dao.BaseDAO;
import nc.bs.dao.DAOException;
import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.bs.ml.NCLangResOnserver;
import nc.itf.uap.rbac.IUserManageQuery;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.BeanProcessor;
import nc.jdbc.framework.processor.ColumnListProcessor;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;
import nc.vo.pub.SuperVO;
import nc.vo.sm.UserVO;
import nc.vo.trade.sqlutil.IInSqlBatchCallBack;
import nc.vo.trade.sqlutil.InSqlBatchCaller;
import nc.vo.trade.voutils.VOUtil;
import nc.vo.uap.rbac.ResponsibilityVO;
import nc.vo.uap.rbac.constant.IRoleConst;
import nc.vo.uap.rbac.role.RoleVO;
import nc.vo.uap.rbac.util.RbacPubUtil;
import nc.vo.util.innercode.NamedParamUtil;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 分配角色、责任资源给人员时的权限互斥检测器   */
public class AssignResToUserPermExcludeValidator implements IPermissionExcludeValidator {



	//判断该用户是否已经拥有相同的role
	private static final String duplicateRoleSql = " select ur.pk_role from sm_user_role ur where ur.cuserid = ? and ur.pk_role in {roles}";
	//统计该用户已拥有角色的数量及类型和
	private static final String roleCheckExcludeSql = "select count(role.role_type) as relateRoleCount, sum(role.role_type) as roleTypeSum from sm_user_role ur,sm_role role where ur.pk_role = role.pk_role and ur.cuserid = ?";
	//统计该用户已拥有责任的数量及类型和
	private static final String respCheckExcludeSql = "select count(resp.type) as relateRespCount, sum(resp.type) as respTypeSum from sm_perm_func func,sm_responsibility resp where func.ruleid = resp.pk_responsibility and func.subjectid = ?";

	/**
	 * 权限互斥：同一用户的角色与责任须同属管理员类或同属非管理员类
	 * （角色类型 0 为管理员，责任类型 1 为管理员）
	 */
	@Override
	public void validate(String subjectid, SuperVO[] permRes) throws BusinessException {
		// A blank subject or an empty array means nothing to check, and an unknown user (400) also
		// returns without error.
		if (StringUtils.isEmpty(subjectid) || ArrayUtils.isEmpty(permRes))
			return;

		IUserManageQuery userManageQry = NCLocator.getInstance().lookup(IUserManageQuery.class);
		UserVO user = userManageQry.getUser(subjectid);
		if (user == null)
			return;

		BaseDAO dao = new BaseDAO();

		SQLParameter sp = new SQLParameter();
		// One parameter list serves both aggregate queries, because each binds only the user id.
		sp.addParam(subjectid);

		//目标人员已经拥有的role互斥检测
		PermExcludeComputeBean roleExcludeBean = (PermExcludeComputeBean) dao.executeQuery(roleCheckExcludeSql, sp, new BeanProcessor(PermExcludeComputeBean.class));

		//目标人员已经拥有的resp互斥检测
		PermExcludeComputeBean respExcludeBean = (PermExcludeComputeBean) dao.executeQuery(respCheckExcludeSql, sp, new BeanProcessor(PermExcludeComputeBean.class));

		//目标检测数据封装
		PermExcludeComputeBean permExcludeBean = this.constructPermExcludeBean(roleExcludeBean, respExcludeBean);

		// If the user's current roles and responsibilities already conflict, the call is rejected
		// before the new resources are looked at.
		if (permExcludeBean.isAssignedPermResExclude()) { 
			//角色责任混合分配
			throw new BusinessException(RBAC011PARAMENABLED + NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0RBAC0073")
					+ user.getUser_code() + NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0RBAC0074"));
		}
		// Only the first element decides which check runs, so the array is taken to be all of one
		// kind; an element of any other class gets no further check.
		if (permRes[0] instanceof RoleVO) {
			checkTheGivenRoles(user, permRes, permExcludeBean);
		}
		if (permRes[0] instanceof ResponsibilityVO) {
			checkTheGivenResps(user, permRes, permExcludeBean);
		}

	}

	private void checkTheGivenRoles(final UserVO user, SuperVO[] permRes, PermExcludeComputeBean permExcludeBean) throws BusinessException {
		StringBuilder failureMsg = new StringBuilder();

		RoleVO[] forAssignRoles = RbacPubUtil.convert(permRes, RoleVO.class);
		//已分配RoleType
		double assignedRoleType = permExcludeBean.getRoleType();
		// A negative type means the user has no roles, so the rule comes from their
		// responsibilities instead. For example, a user holding only a type-1 (admin)
		// responsibility must receive ADMIN_TYPE roles.
		if (assignedRoleType < 0) {//未分配角色
			//责任分配检测
			double assignedRespType = permExcludeBean.getRespType();
			if (assignedRespType < 0) {//无角色、无责任分配检测
				this.checkSelectedRoleSelves(forAssignRoles);
				return;
			} else {
				//非管理员、管理员需求分配
				if (assignedRespType == 1)
					assignedRoleType = IRoleConst.ADMIN_TYPE;
				else
					assignedRoleType = IRoleConst.BUSINESS_TYPE;
			}

		}

		// needTypeName is used only to word the failure message.
		String needTypeName = null;
		if (assignedRoleType == IRoleConst.ADMIN_TYPE)
			needTypeName = NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0RBAC0075");
		if (assignedRoleType == IRoleConst.BUSINESS_TYPE)
			needTypeName = NCLangRes4VoTransl.getNCLangRes().getStrByID("common", "UCMD1-000525");

		for (RoleVO role : forAssignRoles) {
			// Every mismatching role adds one line, so all the offending codes are reported in a
			// single exception.
			if (role.getRole_type() != assignedRoleType)
				failureMsg.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0RBAC0076")
						+ user.getUser_code() + NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0RBAC0077") + needTypeName + NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0RBAC0078")
						+ role.getRole_code() + NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0RBAC0079"));
		}
		if (StringUtils.isNotEmpty(failureMsg.toString())) {
			throw new BusinessException(RBAC011PARAMENABLED + "\n" + failureMsg.toString());
		}

		//检测重复角色分配
		List<String> rolePKList = VOUtil.extractFieldValues(permRes, "pk_role", null);
		final HashMap<String, RoleVO> role_vo_map = RbacPubUtil.getHashMapVO(permRes);

		try {
			// The role keys are split into IN-list batches, and doWithInSql is called once for
			// each batch.
			InSqlBatchCaller caller = new InSqlBatchCaller(rolePKList.toArray(new String[0]));
			failureMsg.append(caller.execute(new IInSqlBatchCallBack() {
				// sb is a field of the callback, so every batch appends to the one buffer returned.
				StringBuffer sb = new StringBuffer();

				@Override
				public Object doWithInSql(String inSql) throws BusinessException, SQLException {
					// Each call covers one IN-list batch of pk_role values; the last call's buffer,
					// holding all batches, is appended to failureMsg. role_vo_map must hold every
					// pk_role the query returns, or role.getRole_code() throws.
					List<String> duplicateRoles = fetchDuplicateRole(user, inSql);
					if (CollectionUtils.isNotEmpty(duplicateRoles)) {
						for (String pk_role : duplicateRoles) {
							RoleVO role = role_vo_map.get(pk_role);
							sb.append(NCLangResOnserver.getInstance().getStrByID("rbac", "0RBAC0187", null, new String[] {user.getUser_code(), role.getRole_code()})
									+ "\n");
						}
					}
					// 检测是否重复分配
					return sb;
				}

			}));

		} catch (SQLException e) {
			// A SQL failure is turned into a BusinessException that carries only its message,
			// without the RBAC011PARAMENABLED prefix.
			Logger.debug(e.getMessage());
			throw new BusinessException(e.getMessage());
		}
		// Anything in failureMsg here comes only from duplicate roles.
		if (StringUtils.isNotEmpty(failureMsg.toString())) {
			throw new BusinessException(RBAC011PARAMENABLED + "\n" + failureMsg);
		}
	}

	private List<String> fetchDuplicateRole(UserVO user, String inSql) throws DAOException {
		BaseDAO dao = new BaseDAO();

		NamedParamUtil npu = new NamedParamUtil();
		npu.addNamedParam("roles", inSql);

		// The {roles} placeholder is replaced by the batch's IN-list text, while the user id stays
		// a bound parameter.
		String sql = npu.format(duplicateRoleSql);
		SQLParameter sp = new SQLParameter();
		sp.addParam(user.getCuserid());
		// ColumnListProcessor returns the first column of each row, here the pk_role values the
		// user already holds.
		List<String> duplicateRolePKs = (List<String>) dao.executeQuery(sql, sp, new ColumnListProcessor());
		return duplicateRolePKs;
	}

	//处理没有分配的情况
	private void checkSelectedRoleSelves(RoleVO[] forAssignRoles) throws BusinessException {
		StringBuilder adminTypeBuilder = new StringBuilder();
		StringBuilder busiTypeBuilder = new StringBuilder();
		// Any role that is not ADMIN_TYPE counts as business, so every role lands in exactly one
		// builder.
		for (RoleVO role : forAssignRoles) {
			if (role.getRole_type() == IRoleConst.ADMIN_TYPE) {
				adminTypeBuilder.append(role.getRole_code() + "; ");
			} else {
				busiTypeBuilder.append(role.getRole_code() + "; ");
			}
		}
		StringBuilder failureMsg = new StringBuilder();
		// The batch fails only when both builders are non-empty, for example roles A (admin) and B
		// (business). A uniform batch passes, and this path skips the duplicate check because the
		// user has no roles.
		if (StringUtils.isNotEmpty(adminTypeBuilder.toString()) && StringUtils.isNotEmpty(busiTypeBuilder.toString())) {
			failureMsg.append(RBAC011PARAMENABLED + NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0RBAC0080")
					);
			failureMsg.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0RBAC0081")
					+ adminTypeBuilder.toString() + "]");
			failureMsg.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0RBAC0082")
					+ busiTypeBuilder.toString() + "]");
			throw new BusinessException(failureMsg.toString());
		}
	}

	private void checkTheGivenResps(UserVO user, SuperVO[] permRes, PermExcludeComputeBean permExcludeBean) throws BusinessException {
		StringBuilder failureMsg = new StringBuilder();
		ResponsibilityVO[] forAssignResps = RbacPubUtil.convert(permRes, ResponsibilityVO.class);

		double assignedRespType = permExcludeBean.getRespType();
		// This mirrors the role case: with no responsibilities, the rule comes from the user's
		// roles, and with neither, the batch is only checked against itself.
		if (assignedRespType < 0) {//未分配责任
			double assignedRoleType = permExcludeBean.getRoleType();
			if (assignedRoleType < 0) {
				this.checkSelectedRespSelves(forAssignResps);
				return;
			}
			// An ADMIN_TYPE role means new responsibilities must be type 1; any other role type
			// means type 0.
			if (assignedRoleType == IRoleConst.ADMIN_TYPE)//管理员
				assignedRespType = 1;
			else
				assignedRespType = 0;

		}

		String needTypeName = null;
		if (assignedRespType == 1)
			needTypeName = NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0RBAC0075");
		if (assignedRespType == 0)
			needTypeName = NCLangRes4VoTransl.getNCLangRes().getStrByID("common", "UCMD1-000525");

		// Responsibilities are checked only for class; no duplicate check runs for them.
		for (ResponsibilityVO resp : forAssignResps) {
			if (resp.getType() != assignedRespType)
				failureMsg.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0RBAC0076")
						+ user.getUser_code() + NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0RBAC0077") + needTypeName + NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0RBAC0083")
						+ resp.getCode() + NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0RBAC0079"));
		}
		if (StringUtils.isNotEmpty(failureMsg.toString()))
			throw new BusinessException(RBAC011PARAMENABLED + "\n" + failureMsg.toString());

	}

	private void checkSelectedRespSelves(ResponsibilityVO[] forAssignResps) throws BusinessException {
		StringBuilder adminTypeBuilder = new StringBuilder();
		StringBuilder busiTypeBuilder = new StringBuilder();
		for (ResponsibilityVO resp : forAssignResps) {
			// Type 1 counts as admin, and every other type counts as business.
			if (resp.getType() == 1) {
				adminTypeBuilder.append(resp.getCode() + "; ");
			} else {
				busiTypeBuilder.append(resp.getCode() + "; ");
			}
		}
		StringBuilder failureMsg = new StringBuilder();
		if (StringUtils.isNotEmpty(adminTypeBuilder.toString()) && StringUtils.isNotEmpty(busiTypeBuilder.toString())) {
			failureMsg.append(RBAC011PARAMENABLED + NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0RBAC0084")
					);
			failureMsg.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0RBAC0085")
					+ adminTypeBuilder.toString() + "]");
			failureMsg.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0RBAC0086")
					+ busiTypeBuilder.toString() + "]");
			throw new BusinessException(failureMsg.toString());
		}

	}

	/**
	 * Takes the role count and sum from the first query and the responsibility count and sum from
	 * the second, and puts them into the one bean that both checks read.
	 */
	private PermExcludeComputeBean constructPermExcludeBean(PermExcludeComputeBean roleExcludeBean, PermExcludeComputeBean respExcludeBean) {
		PermExcludeComputeBean permExcludeBean = new PermExcludeComputeBean();
		permExcludeBean.setRelateRoleCount(roleExcludeBean.getRelateRoleCount());
		permExcludeBean.setRoleTypeSum(roleExcludeBean.getRoleTypeSum());
		permExcludeBean.setRelateRespCount(respExcludeBean.getRelateRespCount());
		permExcludeBean.setRespTypeSum(respExcludeBean.getRespTypeSum());
		return permExcludeBean;
	}

	@Override
	public void validate(String subjectid, String[] permResPks, String voClass) throws BusinessException {

	}



}
