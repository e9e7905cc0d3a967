/*
 * Checks whether roles or responsibilities may be assigned to a user, and throws a
 * BusinessException with localized text when they may not. validate loads the chosen records by
 * primary key. It then runs two aggregate queries over what the user already inherits through
 * sm_userperm_pf and merges their results into one PermExcludeComputeBean. Finally it hands that
 * bean to the role or the responsibility check, chosen by the voClass string. The role check also
 * looks for roles the user already holds directly in sm_user_role. No state outlives a call; each
 * check builds its own failure text.
 */
package nc.bs.uap.rbac.permexclude;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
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
 * Holds no instance state. The three SQL constants each bind a single user id parameter, and
 * duplicateRoleSql also needs its {roles} placeholder filled.
 */
public class AssignResToUserPermPFExcludeValidator implements IPermissionExcludeValidator {
	
	/** 判断“用户-权限多继承”是否存在重复的角色归属 */
	private static final String duplicateRoleSql = " select ur.pk_role from sm_user_role ur where ur.cuserid = ? and ur.pk_role in {roles}";
	
	/** 检测“同时不能存在管理角色和业务角色 ”的 sql 语句 */
	private static final String roleCheckExcludeSql = "select count(role.role_type) as relateRoleCount, sum(role.role_type) as roleTypeSum from sm_uppf_rolesub ur,sm_role role,sm_userperm_pf uf where ur.pk_role = role.pk_role and ur.pfsubinfo = uf.pk_urperm_pf and uf.cuserid = ?";
	
	/** 检测“同时不能存在管理权限和业务权限 ”的 sql 语句 */
	private static final String respCheckExcludeSql = "select count(resp.type) as relateRespCount, sum(resp.type) as respTypeSum from sm_uppf_respsub func,sm_responsibility resp,sm_userperm_pf uf where func.pk_responsibility = resp.pk_responsibility and func.pfrespsubinfo = uf.pk_urperm_pf and uf.cuserid = ?";

	/**
	 * Returns quietly when the user id or key array is empty, or when no user is found for the id.
	 * Otherwise it throws on the first rule that fails.
	 */
	@Override
	public void validate(String subjectid, String[] permResPks, String voClass)
			throws BusinessException {
		if (StringUtils.isEmpty(subjectid) || ArrayUtils.isEmpty(permResPks))
			return;
		
		// Loads the records before the user lookup. For a voClass other than "RoleVO" or
		// "ResponsibilityVO" this yields null, but then neither check at the end runs.
		SuperVO[] permRes = getPermResByVoClassAndPKs(permResPks, voClass);
		IUserManageQuery userManageQry = NCLocator.getInstance().lookup(IUserManageQuery.class);
		UserVO user = userManageQry.getUser(subjectid);
		
		if (user == null)
			return;

		BaseDAO dao = new BaseDAO();
		SQLParameter sp = new SQLParameter();
		// One parameter object serves both queries because each has exactly one placeholder, the
		// user id. Both queries aggregate the user's sm_userperm_pf rows: one over linked roles
		// (count and sum of role_type), the other over linked responsibilities (count and sum of
		// type).
		sp.addParam(subjectid);
		//角色检查参数
		PermExcludeComputeBean roleExcludeBean = (PermExcludeComputeBean)dao.executeQuery(roleCheckExcludeSql, sp,
			new BeanProcessor(PermExcludeComputeBean.class));
		//权限检查参数
		PermExcludeComputeBean respExcludeBean = (PermExcludeComputeBean)dao.executeQuery(respCheckExcludeSql, sp,
					new BeanProcessor(PermExcludeComputeBean.class));
		// Combining the two results into one bean lets the checks below read the inherited role
		// type and responsibility type from the same object.
		PermExcludeComputeBean permExcludeBean = constructPermExcludeBean(roleExcludeBean, respExcludeBean);
		
		//检查“权限继承”是否同时存在权限和角色类型
		if(permExcludeBean.isAssignedPermResExclude()) {
			// The message is the shared prefix from the interface, then two resource strings
			// around the user code.
			throw new BusinessException(IPermissionExcludeValidator.RBAC011PARAMENABLED + NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0RBAC0073")
					+ user.getUser_code() + NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0RBAC0074"));
		}
		
		if(voClass.equals("RoleVO"))
			checkTheGivenRoles(user, permRes, permExcludeBean);
		
		if(voClass.equals("ResponsibilityVO"))
			checkTheGivenResps(user, permRes, permExcludeBean);
	}

	/**
	 * This overload returns at once and performs no check.
	 */
	@Override
	public void validate(String subjectid, SuperVO[] permRes) throws BusinessException {
		return;
	}
	
	/**
	 * 检测“给定的角色类型”
	 * @param user
	 * @param permRes
	 * @param permExcludeBean
	 * @throws BusinessException
	 */
	private void checkTheGivenRoles(UserVO user, SuperVO[] permRes, PermExcludeComputeBean permExcludeBean) throws BusinessException {
		// A negative role type from the bean is handled as no inherited role, and a negative
		// responsibility type as no inherited responsibility. If both are negative, only the
		// selected roles are compared with each other. Example: no inherited role, inherited
		// responsibility type 1, so the required role type becomes ADMIN_TYPE. Assigning roles A
		// (admin) and B (business) then appends one message naming B and throws.
		StringBuilder failureMsg = new StringBuilder();
		
		// The roles are converted from the records loaded in validate, so keys with no matching
		// row are absent here.
		RoleVO[] forAssignRoles = RbacPubUtil.convert(permRes, RoleVO.class);
		double assignedRoleType = permExcludeBean.getRoleType();
		if(assignedRoleType < 0) {
			//不存在角色继承
			double assignedRespType = permExcludeBean.getRespType();
			if(assignedRespType < 0) {
				//不存在权限继承
				checkSelectedRoleSelves(forAssignRoles);
				return;
			} else {
				//存在权限继承
				if(assignedRespType == 1)
					assignedRoleType = IRoleConst.ADMIN_TYPE;
				else
					assignedRoleType = IRoleConst.BUSINESS_TYPE;
			}
		}
		
		// needTypeName stays null when the required type is neither constant. In that case the
		// loop still compares each role against the raw value.
		String needTypeName = null;
		if(assignedRoleType == IRoleConst.ADMIN_TYPE)
			needTypeName = NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0RBAC0075");
		if(assignedRoleType == IRoleConst.BUSINESS_TYPE)
			needTypeName = NCLangRes4VoTransl.getNCLangRes().getStrByID("common", "UCMD1-000525");	//业务
		for(RoleVO role : forAssignRoles) {
			if(role.getRole_type().intValue() != assignedRoleType) {
				failureMsg.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0RBAC0076") + user.getUser_code()
								 + NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0RBAC0077") + needTypeName + NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0RBAC0078")
								 + role.getRole_code() + NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0RBAC0079"));
			}
		}
		// Type mismatches are reported first. The duplicate lookup below runs only when every role
		// already has the required type.
		if(StringUtils.isNotEmpty(failureMsg.toString())) {
			throw new BusinessException(IPermissionExcludeValidator.RBAC011PARAMENABLED + "\n" + failureMsg.toString());
		} 

		// The keys come from the loaded records, and the map lets each returned pk_role be turned
		// back into its role code for the message.
		List<String> rolePKList = VOUtil.extractFieldValues(permRes, "pk_role", null);
		final HashMap<String, RoleVO> role_vo_map = RbacPubUtil.getHashMapVO(permRes);
		try {
			// Each doWithInSql call receives an IN-list string covering some of the keys, and the
			// callback queries duplicates for just those keys.
			InSqlBatchCaller caller = new InSqlBatchCaller(rolePKList.toArray(new String[0]));
			failureMsg.append(caller.execute(new IInSqlBatchCallBack() {
				// sb is a field of the callback, so every batch appends to the one buffer returned.
				StringBuffer sb = new StringBuffer();

				@Override
				public Object doWithInSql(String inSql) throws BusinessException, SQLException {
					List<String> duplicateRoles = fetchDuplicateRole(user, inSql);
					RoleVO role = null;
					if (CollectionUtils.isNotEmpty(duplicateRoles)) {
						for (String pk_role : duplicateRoles) {
							role = role_vo_map.get(pk_role);
							sb.append(NCLangResOnserver.getInstance().getStrByID("rbac", "0RBAC0187", null, new String[]{user.getUser_code(), role.getRole_code()}) + "\n");
						}
					}
					return sb;
				}
			}));
		} catch (SQLException e) {
			// The SQL error is logged at debug level and rethrown as a BusinessException carrying
			// the same message.
			Logger.debug(e.getMessage());
			throw new BusinessException(e.getMessage());
		}
		
		// failureMsg was necessarily empty before the batch call, since any mismatch already
		// threw. Anything here therefore comes from the duplicate lookup.
		if(StringUtils.isNotEmpty(failureMsg.toString())) {
			throw new BusinessException(IPermissionExcludeValidator.RBAC011PARAMENABLED + "\n"+failureMsg);
		} 
	}
	
	/**
	 * 检查为一个用户直接授予的角色是否已经有了重复的角色
	 * @param user
	 * @param inSql
	 * @return
	 * @throws DAOException
	 */
	private List<String> fetchDuplicateRole(UserVO user, String inSql) throws DAOException {
		// The IN-list is substituted into the {roles} placeholder, and the user id is bound
		// positionally. The result lists pk_role values from this batch that sm_user_role already
		// links to the user.
		BaseDAO dao = new BaseDAO();
		NamedParamUtil npu = new NamedParamUtil();
		npu.addNamedParam("roles", inSql);
		String sql = npu.format(duplicateRoleSql);

		SQLParameter sp = new SQLParameter();
		sp.addParam(user.getCuserid());

		List<String> duplicateRolePKs = (List<String>) dao.executeQuery(
				sql, sp, new ColumnListProcessor());
		return duplicateRolePKs;
	}

	/**
	 * 检测“选择的角色之中本身存在角色同类型互斥”
	 * @param forAssignRoles
	 * @throws BusinessException
	 */
	private void checkSelectedRoleSelves(RoleVO[] forAssignRoles) throws BusinessException {
		// Any role whose type is not ADMIN_TYPE counts as business. The rule fails only when both
		// groups are non-empty. Example: A (admin) and B (business) give "A; " and "B; ", and the
		// exception lists both.
		StringBuilder adminTypeBuilder = new StringBuilder();
		StringBuilder busiTypeBuilder = new StringBuilder();
		for(RoleVO role : forAssignRoles) {
			if(role.getRole_type().intValue() == IRoleConst.ADMIN_TYPE)
				adminTypeBuilder.append(role.getRole_code() + "; ");
			else
				busiTypeBuilder.append(role.getRole_code() + "; ");
		}
		StringBuilder failureMsg = new StringBuilder();
		if(StringUtils.isNotEmpty(adminTypeBuilder.toString()) && StringUtils.isNotEmpty(busiTypeBuilder.toString())){
			failureMsg.append(IPermissionExcludeValidator.RBAC011PARAMENABLED + NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0RBAC0080"));
			failureMsg.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0RBAC0081") + adminTypeBuilder.toString() + "]");
			failureMsg.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0RBAC0082") + busiTypeBuilder.toString() + "]");
			throw new BusinessException(failureMsg.toString());
		}
	}
	
	/**
	 * 检测“给定的权限类型”
	 * @param user
	 * @param permRes
	 * @param permExcludeBean
	 * @throws BusinessException
	 */
	private void checkTheGivenResps(UserVO user, SuperVO[] permRes, PermExcludeComputeBean permExcludeBean) throws BusinessException {
		// This mirrors checkTheGivenRoles for responsibilities, but with no duplicate lookup. If
		// no responsibility is inherited, an inherited ADMIN_TYPE role sets the required type to 1
		// and any other role type sets it to 0. If neither is inherited, only the selection itself
		// is compared.
		StringBuilder failureMsg = new StringBuilder();
		
		ResponsibilityVO[] forAssignResps = RbacPubUtil.convert(permRes, ResponsibilityVO.class);
		
		double assignedRespType = permExcludeBean.getRespType();
		if(assignedRespType < 0) {
			//不存在权限继承
			double assignedRoleType = permExcludeBean.getRoleType();
			if(assignedRoleType < 0) {
				//不存在角色继承
				checkSelectedRespSelves(forAssignResps);
				return;
			} else {
				//存在角色继承
				if(assignedRoleType == IRoleConst.ADMIN_TYPE)
					assignedRespType = 1;
				else
					assignedRespType = 0;
			}
		}
		
		// needTypeName stays null for a required type other than 1 or 0.
		String needTypeName = null;
		if(assignedRespType == 1) {
			needTypeName = NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0RBAC0075");	//管理
		}
		if(assignedRespType == 0) {
			needTypeName = NCLangRes4VoTransl.getNCLangRes().getStrByID("common", "UCMD1-000525");	//业务
		}
		// Example: required type 0, and the selection holds R1 of type 0 and R2 of type 1. Only R2
		// produces a message, and the method throws.
		for(ResponsibilityVO resp : forAssignResps) {
			if(resp.getType().intValue() != assignedRespType) {
				failureMsg.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0RBAC0076") + user.getUser_code()
								 + NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0RBAC0077") + needTypeName + NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0RBAC0083")
								 + resp.getCode() + NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0RBAC0079"));
			}
		}
		if(StringUtils.isNotEmpty(failureMsg.toString())) {
			throw new BusinessException(IPermissionExcludeValidator.RBAC011PARAMENABLED + "\n" + failureMsg.toString());
		} 
	}
	
	/**
	 * 检测“选择的权限之中本身存在权限同类型互斥”
	 * @param forAssignResps
	 * @throws BusinessException
	 */
	private void checkSelectedRespSelves(ResponsibilityVO[] forAssignResps) throws BusinessException {
		// Type 1 is grouped as admin and every other type as business. Mixing the two in one
		// selection throws with both code lists.
		StringBuilder adminTypeBuilder = new StringBuilder();
		StringBuilder busiTypeBuilder = new StringBuilder();
		for(ResponsibilityVO resp : forAssignResps) {
			if(resp.getType().intValue() == 1)
				adminTypeBuilder.append(resp.getCode() + "; ");
			else
				busiTypeBuilder.append(resp.getCode() + "; ");
		}
		StringBuilder failureMsg = new StringBuilder();
		if(StringUtils.isNotEmpty(adminTypeBuilder.toString()) && StringUtils.isNotEmpty(busiTypeBuilder.toString())){
			failureMsg.append(IPermissionExcludeValidator.RBAC011PARAMENABLED + NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0RBAC0084"));
			failureMsg.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0RBAC0085") + adminTypeBuilder.toString() + "]");
			failureMsg.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0RBAC0086") + busiTypeBuilder.toString() + "]");
			throw new BusinessException(failureMsg.toString());
		}
	}
	

	/**
	 * The role query supplies the role count and sum, and the responsibility query supplies the
	 * responsibility count and sum. Each source bean contributes only its own two fields.
	 */
	private PermExcludeComputeBean constructPermExcludeBean(
			PermExcludeComputeBean roleExcludeBean,
			PermExcludeComputeBean respExcludeBean) {
		PermExcludeComputeBean permExcludeBean = new PermExcludeComputeBean();
		permExcludeBean.setRelateRoleCount(roleExcludeBean.getRelateRoleCount());
		permExcludeBean.setRoleTypeSum(roleExcludeBean.getRoleTypeSum());
		permExcludeBean.setRelateRespCount(respExcludeBean.getRelateRespCount());
		permExcludeBean.setRespTypeSum(respExcludeBean.getRespTypeSum());
		return permExcludeBean;
	}
	
	/**
	 * Records are fetched in IN-list batches. The anonymous callback keeps its result list as a
	 * field, so each batch adds to the same list. An SQLException is logged and the method
	 * continues with the list it held before the call.
	 */
	private SuperVO[] getPermResByVoClassAndPKs(String[] permResPks, final String voClass) throws BusinessException{
		if(voClass.equals("RoleVO")) {
			InSqlBatchCaller caller = new InSqlBatchCaller(permResPks);
			List<RoleVO> voList = new ArrayList<RoleVO>();
			try {
				voList = (List<RoleVO>)caller.execute(new IInSqlBatchCallBack(){
					List<RoleVO> result = new ArrayList<RoleVO>();
					@SuppressWarnings("unchecked")
					public Object doWithInSql(String inSql) 
							throws BusinessException,SQLException{
						String condition = " pk_role in " + inSql;
						Collection<RoleVO> c = new BaseDAO().retrieveByClause(RoleVO.class, condition);
						if(c != null && c.size() > 0){
							result.addAll(c);
						}
						return result;
					}
				});	
			} catch (SQLException e) {
				Logger.debug(e.getMessage());
			}
			return voList.toArray(new RoleVO[voList.size()]);
		} else if(voClass.equals("ResponsibilityVO")) {
			InSqlBatchCaller caller = new InSqlBatchCaller(permResPks);
			List<ResponsibilityVO> voList = new ArrayList<ResponsibilityVO>();
			try {
				voList = (List<ResponsibilityVO>)caller.execute(new IInSqlBatchCallBack(){
					List<ResponsibilityVO> result = new ArrayList<ResponsibilityVO>();
					@SuppressWarnings("unchecked")
					public Object doWithInSql(String inSql) 
							throws BusinessException,SQLException{
						String condition = " pk_responsibility in " + inSql;
						Collection<ResponsibilityVO> c = new BaseDAO().retrieveByClause(ResponsibilityVO.class, condition);
						if(c != null && c.size() > 0){
							result.addAll(c);
						}
						return result;
					}
				});	
			} catch (SQLException e) {
				Logger.debug(e.getMessage());
			}
			return voList.toArray(new ResponsibilityVO[voList.size()]);
		}
		// Reached only when voClass matches neither of the two names.
		return null;
	}

}
