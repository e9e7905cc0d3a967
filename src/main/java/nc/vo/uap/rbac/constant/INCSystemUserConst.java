/*
 * Declares constants for the built-in system user: a fixed primary key, a code, and a display
 * name.
 */
package nc.vo.uap.rbac.constant;

import nc.vo.ml.NCLangRes4VoTransl;

/**
 * NC_USER_NAME is looked up from the multi-language resource when this interface is initialized,
 * not on each access.
 */
public interface INCSystemUserConst {
	
	/** NC系统用户PK */
	public static final String NC_USER_PK = "NC_USER0000000000000";
	
	/** NC系统用户编码 */
	public static final String NC_USER_CODE = "NC";
	
	/** NC系统用户名称（多语资源） */
	public static final String NC_USER_NAME = NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0RBAC0022");
}
