package nc.vo.uap.rbac.constant;

/**
 * 授权编码、授权资源常量
 */
public interface IAuthResConst {

	/** 角色与用户对应关系时授权级别 - 使用 */
	public static final int ADMINOPTION_USE=0;
	/** 角色与用户对应关系时授权级别 - 管理 */
	public static final int ADMINOPTION_MANAGE=1;
	/** 角色与用户对应关系时授权级别 - 全部 */
	public static final int ADMINOPTION_ALL=2;
	
	/** 所有角色的角色组编码前缀 */
	public static final String ALL_ROLEGROUP_CODE_PREFIX="规则：";
	/** 所有用户的用户组编码前缀 */
	public static final String ALL_USERGROUP_CODE_PREFIX="规则：";
	
}
