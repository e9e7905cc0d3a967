package nc.vo.uap.rbac.constant;

/**
 * 权限系统参数常量
 */
public interface IRBACSysParamConst {

	/** 用户身份标识 */
	public static final String PARAM_CODE_USERIDENTITY = 
		"RBAC001";
	
	/** 功能节点权限标记字段 */
	public static final String PARAM_CODE_FUNCNODE = 
		"RBAC002";
	
	/** 资源管理 */
	public static final String PARAM_CODE_RESOURCE = 
		"RBAC003";
	
	/** 业务单元字段 */
	public static final String PARAM_CODE_ORG = 
		"RBAC004";
	
	/** 服务授权 */
	public static final String PARAM_CODE_SERVICE = 
		"RBAC005";
	
	/** 作废标志处理 */
	public static final String PARAM_CODE_USER = 
		"RBAC006";
	
	/** 角色来源 */
	public static final String PARAM_CODE_ROLE = 
		"RBAC007";

	/** 用户直接授权 */
	public static final String PARAM_CODE_USERDIRECTPERM = 
		"RBAC008";
	
	/** 员工相关的用户类型是否可多选 */
	public static final String PARAM_CODE_PERSONRELATEDMULTIUSER =
			"RBAC009";
	
	/**
	 * 访问控制参数，是否允许修改权限审批表单
	 */
	public static final String PARAM_CODE_PERMAPPROVEENABLE = "RBAC010";
	
	/** 访问控制排除项  */
	public static final String PARAM_CODE_PERMEXCLUDE = "RBAC011";
	
	/** 客户相关的用户类型是否可多选 */
	public static final String PARAM_CODE_CUSTOMERRELATEDMULTIUSER =
			"RBAC012";
	
	/** 供应商相关的用户类型是否可多选 */
	public static final String PARAM_CODE_PROVIDERRELATEDMULTIUSER =
			"RBAC013";
	
}
