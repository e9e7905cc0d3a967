/*
 * Declares role constants: fixed keys and codes for the built-in group administrator role, integer
 * codes for role level, purpose and origin, and root keys for the two role-group trees. The int
 * codes are reused across these groups (COMPANY_TYPE, BUSINESS_TYPE and PREPARED_TYPE are all 1),
 * so a value only has meaning within its own group.
 */
package nc.vo.uap.rbac.constant;

/**
 * 角色常量
 */
public interface IRoleConst {
	
	/** 集团管理员角色主键 */
	public static final String COMPANY_ADMIN_ROLE_PK= "COMPANYADMINISTRATOR";
	
	/** 集团管理员角色编码 */
	public static final String COMPANY_ADMIN_ROLE_CODE="CORPAD";
	
	
	/** 类型：企业级角色 */
	public static final int COMPANY_TYPE=1;
	
	/** 类型：业务单元级角色 */
	public static final int ORGBOOK_TYPE=2;
	
	/** 类型：复合级角色 */
	public static final int COMPOSITE_TYPE=3;
	
	/** 角色说明类型 - 管理员角色 */
	public static final int ADMIN_TYPE=0;

	/** 角色说明类型 - 业务角色 */
	public static final int BUSINESS_TYPE=1;
		
	/** 角色类型 - 普通 */
	public static final int COMMON_TYPE=0;
	
	/** 角色类型 - 预置 */
	public static final int PREPARED_TYPE=1;
	
	/** 管理员角色分组的根节点 PK */
	public static final String ADMIN_ROLEGROUP_ROOT_PK="admin_group_root";
	
	/** 业务角色分组的根节点 PK */
	public static final String BUSINESS_ROLEGROUP_ROOT_PK="business_group_root";
	
	/**
	 * These three string constants carry no description here and are used as they stand.
	 */
	public static final String ORGPY_="rcp_";
	public static final String ROLECP_NAME_BYROLE="byrole";
	public static final String ROLECP_NAME_BYRESP="byresp";
}
