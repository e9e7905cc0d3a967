/*
 * Reads permission-center system parameters as booleans and checks whether users may be given
 * roles. Nearly every boolean helper passes a parameter code to getRBACParamEnabled, which looks
 * the value up for an org and falls back to the caller's default when the lookup throws or returns
 * null. Global parameters pass the fixed global org key, and the others pass the caller's group.
 * The user checks combine the private identity test with the global RBAC001 parameter. The array
 * form runs the single-user check for each user and gathers all failure messages, rather than
 * stopping at the first one.
 */
package nc.vo.uap.rbac.util;

import nc.bs.logging.Logger;
import nc.itf.uap.busibean.SysinitAccessor;
import nc.pubitf.para.SysInitQuery;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.sm.UserVO;
import nc.vo.sm.enumfactory.UserIdentityTypeEnumFactory;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

/**
 * <p>
 * title: 权限中心参数的通用控制
 * </p>
 */
public class RbacParamUtils {
  /**
   * 判断权限参数值的开启情况
   * 
   * @param pk_org
   *          组织pk
   * @param paramCode
   *          参数编码
   * @param defaultValue
   *          默认值
   * 
   * @return 是否开启
   */
  public static boolean getRBACParamEnabled(String pk_org, String paramCode, boolean defaultValue) {
    UFBoolean paramValue = null;
    try {
      // The lookup may throw BusinessException, which is caught below rather than passed to the
      // caller.
      paramValue = SysinitAccessor.getInstance().getParaBoolean(pk_org, paramCode);
    } catch (BusinessException e) {
      Logger.debug(e.getMessage());
      // The exception is only logged at debug level, so a failed lookup quietly behaves like the
      // default.
      paramValue = UFBoolean.valueOf(defaultValue);
    }
    // Both a failed lookup and a null result resolve to defaultValue. For example, an unset
    // parameter gives null here, so the default false is returned.
    return paramValue == null ? defaultValue : paramValue.booleanValue();
  }

  /**
   * 判断全局参数RBAC001（用户身份识别关联）的开启情况
   * 
   * @return 是否开启
   */
  public static boolean isRBACSureIdentityParamEnabled() {
    return getRBACParamEnabled("GLOBLE00000000000000", "RBAC001", false);
  }

  /**
   * 根据权限参数判断用户是否可以被分配角色
   * 
   * @param user
   *          用户
   * @throws BusinessException
   *           没有被客户或供应商、人员所绑定 并且启用参数
   */
  public static void checkUserCanBeRelatedRoleByParam(UserVO user) throws BusinessException {
    // A null user is treated as passing the check and throws nothing.
    if (user == null) {
      return;
    }

    // A user needs the check only when bound to a person, customer or provider type but still
    // lacking a base document key.
    boolean isIdentityNeedCheck = isIdentityNeedCheck(user);
    if (isIdentityNeedCheck) {
      // The parameter is read directly rather than through getRBACParamEnabled, so a
      // BusinessException from this lookup is not caught here. A null flag counts as disabled.
      UFBoolean flag = SysInitQuery.getParaBoolean("GLOBLE00000000000000", "RBAC001");
      if ((flag != null) && flag.booleanValue()) {
        // The message text comes from the language resource by module and id.
        throw new BusinessException(NCLangRes4VoTransl.getNCLangRes().getStrByID("10120USRM", "010120USRM0002"));
      }
    }
  }

  /**
   * 根据权限参数判断用户是否可以被分配角色
   * 
   * @param users
   *          用户-们
   * @throws BusinessException
   *           存在不能被分配角色的用户时，汇总各用户的失败信息
   */
  public static void checkUserCanBeRelatedRoleByParam(UserVO[] users) throws BusinessException {
    // A null or empty array passes without any lookup.
    if (ArrayUtils.isEmpty(users)) {
      return;
    }

    StringBuilder failMsgBuilder = new StringBuilder();
    for (UserVO user : users) {
      try {
        // Each failure is caught so that every user is checked and reported, not only the first.
        RbacParamUtils.checkUserCanBeRelatedRoleByParam(user);
      } catch (BusinessException ex) {
        // Each entry is formatted from the failing user's code and the original message. A null
        // user never reaches here, because the single check returns early for it.
        failMsgBuilder.append(NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac",
            "RbacParamUtils-000000", null, new String[] { user.getUser_code(), ex.getMessage() }));
      }
    }
    // Throws only when at least one user produced a message.
    if (StringUtils.isNotEmpty(failMsgBuilder.toString())) {
      throw new BusinessException(failMsgBuilder.toString());
    }
  }

  /**
   * 判断用户是否需要进行人员的绑定关系完整性判断
   * 
   * @param user
   *          用户
   * @return 是否需要进行人员绑定的完整性判断
   */
  private static boolean isIdentityNeedCheck(UserVO user) {
    int identityType = user.getBase_doc_type();
    // All three conditions are checked against the same type value. For example, a customer-type
    // user with an empty pk_base_doc gives true, while a customer-type user with a bound document
    // gives false.
    boolean isIdentityNeedCheck = ((identityType == UserIdentityTypeEnumFactory.TYPE_PERSON.intValue())
        || (identityType == UserIdentityTypeEnumFactory.TYPE_CUSTOMER.intValue()) || (identityType == UserIdentityTypeEnumFactory.TYPE_PROVIDER
          .intValue()))
        && StringUtils.isEmpty(user.getPk_base_doc());
    return isIdentityNeedCheck;
  }

  /**
   * 判断功能授权权限参数值的开启情况
   * 
   * @return 是否开启
   */
  public static boolean isFuncAuthPermParamEnabled(String pk_group) {
    // Group-level parameters RBAC002 through RBAC010, RBAC012 and RBAC013 are read for the given
    // group. Each counts as off when it is unset or cannot be read.
    return getRBACParamEnabled(pk_group, "RBAC002", false);
  }

  /**
   * 判断资源授权权限参数值的开启情况
   * 
   * @return 是否开启
   */
  public static boolean isResourceAuthPermParamEnabled(String pk_group) {
    return getRBACParamEnabled(pk_group, "RBAC003", false);
  }

  /**
   * 判断业务组织授权权限参数值的开启情况
   * 
   * @return 是否开启
   */
  public static boolean isOrgAuthPermParamEnabled(String pk_group) {
    return getRBACParamEnabled(pk_group, "RBAC004", false);
  }

  /**
   * 判断服务授权权限参数值的开启情况
   * 
   * @return 是否开启
   */
  public static boolean isServiceAuthPermParamEnabled(String pk_group) {
    return getRBACParamEnabled(pk_group, "RBAC005", false);
  }

  /**
   * 判断用户(个人)权限参数值的开启情况
   * 
   * @return 是否开启
   */
  public static boolean isUserAuthPermParamEnabled(String pk_group) {
    return getRBACParamEnabled(pk_group, "RBAC006", false);
  }

  /**
   * 判断角色授权权限参数值的开启情况
   * 
   * @return 是否开启
   */
  public static boolean isRoleAuthPermParamEnabled(String pk_group) {
    return getRBACParamEnabled(pk_group, "RBAC007", false);
  }

  /**
   * 判断用户是否启用直接授权权限参数值的开启情况
   * 
   * @return 是否开启
   */
  public static boolean isUserDirectAuthParamEnabled(String pk_group) {
    return getRBACParamEnabled(pk_group, "RBAC008", false);
  }

  /**
   * 判断权限参数：用户关联档案时是否只能选择一个用户
   * 
   * @return 只能关联一个用户
   */
  public static boolean isDocRelatedMutilUserParamEnabled(String pk_group) {
    return getRBACParamEnabled(pk_group, "RBAC009", false);
  }

  /**
   * 判断权限参数：启用权限中心审批
   * 
   * @return boolean
   */
  public static boolean isPermAppovedParamEnabled(String pk_group) {
    return getRBACParamEnabled(pk_group, "RBAC010", false);
  }

  /**
   * 判断权限参数：是否启用角色和用户属性减法(排斥)
   * 
   * @return boolean
   */
  public static boolean isPermExcludedParamEnabled() {
    // Like RBAC001, this parameter is read at the global level, not per group.
    return getRBACParamEnabled("GLOBLE00000000000000", "RBAC011", false);
  }

  /**
   * 判断权限参数：客户用户只能关联单个用户
   * 
   * @return boolean
   */
  public static boolean isCustomerRelatedMutilUserParamEnabled(String pk_group) {
    return getRBACParamEnabled(pk_group, "RBAC012", false);
  }

  /**
   * 判断权限参数：供应商用户只能关联单个用户
   * 
   * @return boolean
   */
  public static boolean isProviderRelatedMutilUserParamEnabled(String pk_group) {
    return getRBACParamEnabled(pk_group, "RBAC013", false);
  }
}
