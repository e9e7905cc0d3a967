/*
 * Shared constants for role-based access control: function codes for the admin-role, role,
 * responsibility and user nodes, string keys named after inserts and deletes of permissions,
 * role-user links and subject organizations, numeric change kinds and subject types, and fixed
 * keys, suffixes and primary keys.
 */
package nc.vo.uap.rbac.util;

public interface IRbacConst {
	String ADMINROLE_FUNCODE = "10120ARM";

	String AFTER_DATAPERM_SPLIT = "after_dataperm_split";

	String AFTER_FUNC_PERM_DEL = "after_funcperm_del";

	String AFTER_FUNC_PERM_INSERT = "after_funcperm_insert";

	String AFTER_RESP_FUNC_DEL = "after_respfunc_del";

	String AFTER_RESP_FUNC_INSERT = "after_respfunc_insert";

	String AFTER_ROLE_USERS_DEL = "after_role_users_del";

	String AFTER_ROLE_USERS_INSERT = "after_role_users_insert";

	String AFTER_SUBJECT_ORG_DEL = "after_subjectorg_del";

	String AFTER_SUBJECT_ORG_INSERT = "after_subjectorg_insert";

	String AFTER_USER_ROLES_DEL = "after_user_roles_del";

	String AFTER_USER_ROLES_INSERT = "after_user_roles_insert";

	/**
	 * Change kinds are numbered add 0, update 1, delete 2, so delete is 2, not the middle value.
	 */
	int BDCHANGE_ADD = 0;

	int BDCHANGE_DEL = 2;

	int BDCHANGE_UPD = 1;

	/**
	 * Subject-type codes run from -2 (function type) to 1 (page).
	 */
	int BUSIACTIVEPERM_SUBJECTTYPE_FUNC = 0;

	int BUSIACTIVEPERM_SUBJECTTYPE_FUNCTYPE = -2;

	int BUSIACTIVEPERM_SUBJECTTYPE_MODEL = -1;

	int BUSIACTIVEPERM_SUBJECTTYPE_PAGE = 1;

	String BUSIROLE_FUNCODE = "10120ROLM";

	String DEPT_USERGROUP_SUFFIX = "_dept";

	String NCCA = "ncca";

	String NCUSERCODE = "NC";

	String NCUSERPK = "NC_USER0000000000000";

	String ORG_USERGROUP_SUFFIX = "_org";

	String PK_ZH_CN_FROMAT = "FMT0Z000000000000000";

	String RBACCOMMONCACHE = "rbaccommoncache";

	String RESP_FUNCODE = "10120RESPADMIN";

	String STATICPWD = "staticpwd";

	String USER_DEFAULT_PWD = "DEFAULT_PWD_PLACEHOLDER";

	String USER_FUNCODE = "10120USRM";

	String USERLISTVIEW_IDENTITY_DISP_FIELDNAME = "basedocname";

	String USERPWD_REST_TEMPLET = "1003Z010000000003ZIV";

}
