/*
 * Constant names for function-permission code: the cache region FunctionPermProfileManager uses,
 * plus keys for the profile version, rule version, profile, simple-permission query and
 * business-activity permission entries.
 */
package nc.vo.uap.rbac.profile;

public interface IFunctionPermProfileConst {
	// 功能权限缓存区域
	public static final String FUNCTIONPERM_CACHE_REGION = "FunctionPermProfile";

	/**
	 * 功能权限配置版本号
	 */
	public static final String FUNCTIONPERM_PROFILEVERSION_KEY = "FUNCTIONPERMPROFILEVERSION";

	public static final String NEED_QUERY_SIMPLE_PERM = "NeedQuerySimplePerm";

	/**
	 * 功能权限规则版本号
	 */
	public static final String FUNCTIONPERM_RULEVERSION_KEY = "FUNCTIONPERMRULEVERSIONKEY";

	public static final String FUNCTIONPERM_PROFILE_KEY = "FUNCTIONPERMPROFILE";

	public static final String BUSIACTIVEPERM_CACHE_KEY = "busiactiveperm";
}
