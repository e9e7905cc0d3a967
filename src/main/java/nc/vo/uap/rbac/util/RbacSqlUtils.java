/*
 * Holds the SQL text used for role-based access checks as static strings, plus three small helpers
 * that build or classify WHERE fragments. The central piece is the valid-role subquery: a user's
 * roles whose enable date has passed and whose disable date is empty or still ahead. Many
 * function, organisation and data-permission queries embed that subquery after "in". Tokens such
 * as {cuserid?}, {pk_group?} or {respPKs} are not SQL, so they must be replaced before execution;
 * ? marks are JDBC-style parameters. Derived strings are concatenated once, in textual order, when
 * the class initialises.
 */
package nc.vo.uap.rbac.util;

import java.util.regex.Pattern;

import nc.vo.jcom.lang.StringUtil;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.sm.UserExVO;

import org.apache.commons.lang.StringUtils;

/**
 * rbac 数据库操作，统一提供sql语句定义
 */
public class RbacSqlUtils {

	// 被锁定用户的过滤IN条件。
	public static final String USER_IN_LOCKED_COND = new StringBuilder().append(
			" cuserid in(select user_id from ").append(UserExVO.getDefaultTableName())
			.append(" where ").append("exstatuscode").append(" = '").append("1").append("' or ")
			.append("exstatuscode").append(" = '").append("2").append("')").toString();

	/**
	 * The complement of the filter above, with the same subquery on the extended user table, so
	 * the two conditions split users into those matching the listed status codes and the rest.
	 */
	public static final String USER_NOT_IN_LOCKED_COND = new StringBuilder().append(
			" cuserid not in(select user_id from ").append(UserExVO.getDefaultTableName())
			.append(" where ").append("exstatuscode").append(" = '").append("1").append("' or ")
			.append("exstatuscode").append(" = '").append("2").append("')").toString();

	/**
	 * A role assignment counts when enabledate <= now and disabledate is either null or later than
	 * now. The isnull(cast(... as char),'~') test turns a null disabledate into '~', so an
	 * assignment with no end date stays valid indefinitely. For example, enabled last month with
	 * disabledate null qualifies, while one whose disabledate equals {nowtime?} is already
	 * excluded because the comparison is strict.
	 */
	public static String VALID_ROLE_SQL = "select pk_role from sm_user_role where "
			+ "cuserid = {cuserid?} and enabledate<={nowtime?} and "
			+ "(isnull(cast(disabledate as char),'~')='~' or disabledate>{nowtime?})";

	/**
	 * Parenthesised so it can follow "in" directly. VALID_ROLE_SQL is public and not final, but
	 * this string and every later one built from it copy its text at class initialisation, so
	 * reassigning it afterwards changes none of them.
	 */
	public static String VALID_ROLEBYUSER_SQL = "(" + VALID_ROLE_SQL + ")";

	/**
	 * Returns subjects whose responsibility (matched through ruleid) contains function {funcode?},
	 * from any group.
	 */
	public static String ROLE_WITHFUNCPERM_SQL = "select funcperm.subjectid from "
			+ "sm_perm_func as funcperm, sm_resp_func as respfunc "
			+ "where respfunc.pk_responsibility=funcperm.ruleid and respfunc.busi_pk={funcode?}";

	/**
	 * The same subject list limited to permissions granted in {pk_group?}.
	 */
	public static String ROLE_WITHFUNCPERM_GROUP_SQL = ROLE_WITHFUNCPERM_SQL
			+ " and funcperm.pk_group={pk_group?} ";

	/**
	 * The user's currently valid roles that also hold function {funcode?} in {pk_group?}. The text
	 * therefore needs {cuserid?}, {nowtime?}, {funcode?} and {pk_group?} all filled.
	 */
	public static String VALID_ROLEWITHFUNCODE_SQL = VALID_ROLE_SQL + " and pk_role in ( "
			+ ROLE_WITHFUNCPERM_GROUP_SQL + " )";

	/**
	 * As above but without the group condition, so a function granted to the role in any group
	 * qualifies.
	 */
	public static String VALID_ROLEWITHFUNCODE_WITHOUTGROUP_SQL = VALID_ROLE_SQL
			+ " and pk_role in ( " + ROLE_WITHFUNCPERM_SQL + " )";

	/**
	 * Reverse direction: the users holding role {pk_role} under the same date rule. The role key
	 * is put in a token named {cuserid?}, so callers must fill that name with a role key.
	 */
	public static String VALUE_USER_SQL = "(select cuserid from sm_user_role "
			+ "where pk_role={cuserid?} and enabledate <={nowtime?} and (isnull(cast"
			+ "(disabledate as char),'~')='~' or disabledate>{nowtime?}))";

	// 权限查询
	public static String QUERY_PERM_FUNCINFO_SQL = new StringBuilder().append(
			"select distinct pf.subjectid," + "func.funcode as code,func.cfunid as "
					+ "id,func.orgtypecode as orgType," + "func.isbuttonpower as "
					+ "isNeedButtonPower  from sm_funcregister "
					+ "func,sm_resp_func rf,sm_perm_func pf  where "
					+ "rf.pk_responsibility = pf.ruleid  and " + "func.funcode = rf.busi_pk  and "
					+ "rf.type = 0 and pf.subjectid in ").append(VALID_ROLEBYUSER_SQL)
			.append(" and func.isenable = 'Y' and (isnull(func.pk_group,'~')")
			.append(" = '~' or func.pk_group = {pk_group?})")
			.append(" and pf.pk_group = {pk_group?}")
			.append(" and func.own_module in ")
			.append("(select funccode from sm_createcorp where pk_org={pk_group?})").toString();

	/**
	 * Full org_orgs rows, tagged with the granting role, for every valid role of the user. The
	 * org's own pk_group must be {pk_group?}. The distinct collapses identical role/org pairs.
	 */
	public static String QUERY_ALLORG_USERPERM_SQL = "select distinct "
			+ "sm_subject_org.subjectid,org.* from org_orgs org,sm_subject_org "
			+ "where org.pk_org = sm_subject_org.pk_org  and sm_subject_org.subjectid in  "
			+ VALID_ROLEBYUSER_SQL + " and org.pk_group = {pk_group?}";

	/**
	 * Only plain organisation grants. isnull(isrule,'N') makes a null isrule count as not-a-rule,
	 * so such rows are kept rather than dropped by the <> comparison.
	 */
	public static String QUERY_ALLORGPKS_USERPERM_SQL = "select sm_subject_org.subjectid,"
			+ "sm_subject_org.pk_org,sm_subject_org.isrule,"
			+ "sm_subject_org.pk_subject_org from sm_subject_org "
			+ "where  sm_subject_org.subjectid in  "
			+ VALID_ROLEBYUSER_SQL
			+ " and sm_subject_org.pk_group = {pk_group?} and isnull(sm_subject_org.isrule,'N') <> 'Y'";

	/**
	 * Rule-based grants only, with rulepar returned so the caller can evaluate each rule; it pairs
	 * with the previous query to cover both kinds of row.
	 */
	public static String QUERY_ALLORGRULES_USERPERM_SQL = "select "
			+ "sm_subject_org.subjectid, sm_subject_org.pk_org, "
			+ "sm_subject_org.isrule, sm_subject_org.pk_subject_org, "
			+ "sm_subject_org.rulepar "
			+ "from sm_subject_org where  sm_subject_org.subjectid in  "
			+ VALID_ROLEBYUSER_SQL
			+ " and sm_subject_org.pk_group = {pk_group?} "
			+ "and sm_subject_org.isrule = 'Y'";

	/**
	 * No isrule filter, so rule rows and plain rows both contribute their pk_org. The distinct
	 * leaves one row per organisation even when several roles grant it.
	 */
	public static String QUERY_ALLORGPKS_ONLYORG_USERPERM_SQL = "select distinct "
			+ "pk_org from sm_subject_org where  sm_subject_org.subjectid in  "
			+ VALID_ROLEBYUSER_SQL + " and sm_subject_org.pk_group = {pk_group?}";

	/**
	 * Organisations reachable through roles that are valid now and hold {funcode?} in {pk_group?}.
	 * Here the group limit comes only from the function permission, not from org_orgs.
	 */
	public static String QUERY_ORGWITHFUNC_USERPERM_SQL = "select "
			+ "sm_subject_org.subjectid,org.* from org_orgs as org,sm_subject_org "
			+ "where org.pk_org = sm_subject_org.pk_org  and sm_subject_org.subjectid in  ("
			+ VALID_ROLEWITHFUNCODE_SQL + ")";

	/**
	 * The null case is written out because isrule <> 'Y' alone evaluates to unknown for a null
	 * isrule and would drop those rows.
	 */
	public static String QUERY_PKORGSWITHFUNC_USERPERM_SQL = "select "
			+ "sm_subject_org.subjectid,org.pk_org from org_orgs as"
			+ " org,sm_subject_org where org.pk_org = sm_subject_org.pk_org  "
			+ "and sm_subject_org.subjectid in  (" + VALID_ROLEWITHFUNCODE_SQL
			+ ") and (sm_subject_org.isrule <> 'Y' or sm_subject_org.isrule is null)";

	/**
	 * The rule-row counterpart of the query above, returning rulepar for evaluation.
	 */
	public static String QUERY_PKORGRULESWITHFUNC_USERPERM_SQL = "select "
			+ "sm_subject_org.subjectid,"
			+ "sm_subject_org.pk_org,sm_subject_org.isrule, sm_subject_org.pk_subject_org, "
			+ "sm_subject_org.rulepar from sm_subject_org "
			+ "where sm_subject_org.subjectid in  (" + VALID_ROLEWITHFUNCODE_SQL
			+ ") and sm_subject_org.isrule = 'Y'";

	/**
	 * Distinct organisation keys for the function granted in any group. The join with org_orgs
	 * keeps only keys that still exist in the organisation table.
	 */
	public static String QUERY_PKORGSWITHFUNC_WITHOUTGROUP_USERPERM_SQL = "select "
			+ "distinct sm_subject_org.pk_org from sm_subject_org, org_orgs as org "
			+ "where sm_subject_org.pk_org=org.pk_org and subjectid in ("
			+ VALID_ROLEWITHFUNCODE_WITHOUTGROUP_SQL + ") ";

	/**
	 * Rule rows for roles holding the function in any group; no org_orgs join, so rules are
	 * returned regardless of the organisation table.
	 */
	public static String QUERY_PKORGRULESWITHFUNC_WITHOUTGROUP_USERPERM_SQL = "select "
			+ "sm_subject_org.subjectid,sm_subject_org.pk_org,sm_subject_org.isrule, sm_subject_org.pk_subject_org, "
			+ "sm_subject_org.rulepar from sm_subject_org where "
			+ "sm_subject_org.subjectid in  ("
			+ VALID_ROLEWITHFUNCODE_WITHOUTGROUP_SQL
			+ ") and sm_subject_org.isrule = 'Y'";

	/**
	 * Every rule row of the user's valid roles, with no group or function limit.
	 */
	public static String QUERY_ALLORGRULES_WITHOUTGROUP_USERPERM_SQL = "select "
			+ "sm_subject_org.subjectid, sm_subject_org.pk_org, "
			+ "sm_subject_org.isrule, sm_subject_org.pk_subject_org, "
			+ "sm_subject_org.rulepar "
			+ "from sm_subject_org where  sm_subject_org.subjectid in  "
			+ VALID_ROLEBYUSER_SQL + " and sm_subject_org.isrule = 'Y'";

	/**
	 * 查询主体的功能权限
	 */
	public static String QUERY_PERM_ROW_SQL = "select "
			+ "respfunc.busi_pk,permfunc.subjectid "
			+ "from sm_resp_func respfunc,sm_perm_func permfunc where "
			+ "respfunc.pk_responsibility=permfunc.ruleid  "
			+ "and respfunc.type={type} " + "and permfunc.pk_group='{pk_group}' "
			+ "and respfunc.busi_pk like '{func_busi_pk}' escape '\\'  "
			+ "and permfunc.subjectid in ";

	// 查询数据权限规则SQL
	public static String QUERY_DATAPERMISSION_RULESQL = "select pd.ruleid as "
			+ "pk_rule,rt.rulefactoryclass  from sm_perm_data pd  "
			+ "left outer join sm_permission_rule pr on pd.ruleid = pr.pk_rule  "
			+ "left outer join sm_rule_type rt on pr.ruletype = pk_rule_type  "
			+ "where pd.resourceid = ? and pd.operationcode = ? and "
			+ "pd.subjectid = ? and pd.pk_group = ?";

	/**
	 * The left outer join keeps permissions that have no script row, returning rule_script as
	 * null. Ordering by the permission's ruleid keeps the rows of each rule together.
	 */
	public static String DATAPERMISSION_RULE_SQL = new StringBuilder()
			.append("select pm_rule.rule_script, pm_data.operationcode, "
					+ "pm_data.ruleid "
					+ " from sm_perm_data pm_data "
					+ " left outer join sm_metadata_rule pm_rule "
					+ " on pm_data.ruleid = pm_rule.permissionruleid "
					+ " where pm_data.subjectid in  ").append(VALID_ROLEBYUSER_SQL)
			.append(" and pm_data.pk_group = {pk_group?} ")
			.append(" and pm_data.resourceid = {resourceid?} ")
			// 按规则排序
			.append(" order by pm_data.ruleid").toString();

	//无规则脚本的数据权限
	public static String DATAPERMISSION_RULE_NOSCRIPT_SQL = new StringBuilder()
			.append("select '' rule_script, pm_data.operationcode, "
					+ "pm_data.ruleid "
					+ " from sm_perm_data pm_data "
					+ " where pm_data.subjectid in  ").append(VALID_ROLEBYUSER_SQL)
			.append(" and pm_data.pk_group = {pk_group?} ")
			.append(" and pm_data.resourceid = {resourceid?} ").toString();

	// 查找主管所管部门下的用户
	public static String QUERY_DIRECTOR_SQL = "select usr.cuserid from bd_psnjob "
			+ "as psnjob,org_orgmanager as om,sm_user as usr where "
			+ "psnjob.pk_dept = om.pk_org  and usr.pk_base_doc "
			+ "= psnjob.pk_psndoc  and om.cuserid = {cuserid?}  "
			+ "and om.pk_group ={pk_group?} and usr.cuserid <> {cuserid?}";

	// 查找下级组织的主管
	public static String QUERY_SUBDIRECTOR_SQL = "select om.cuserid from "
			+ "org_orgmanager as om  where om.pk_org in  (select pk_org "
			+ "from org_orgs org where (org.pk_fatherorg in {fatherorg} "
			+ "or ( isnull(org.pk_fatherorg,'~') = '~' and pk_ownorg in "
			+ "{fatherorg})) and (isbusinessunit = 'Y' or orgtype3 = 'Y')  and enablestate=2 and "
			+ "isnull(org.islastversion,'Y') = 'Y' ) and om.pk_group ={pk_group?} ";

	// 查询所有菜单节点对应的功能节点
	public static String QUERY_ALL_MENUITEMS_SQL = "select func.funcode "
			+ "busi_pk,menu.menuitemcode as code,menu.menuitemname as name,"
			+ "func.cfunid pk_busifunc,menu.ismenutype,func.funtype,"
			+ "func.isbuttonpower,menu.resid,menu.nodeorder from (select item.funcode,"
			+ "item.menuitemcode,item.menuitemname,item.ismenutype,"
			+ "item.resid ,item.nodeorder from sm_menuitemreg item,"
			+ "sm_menuregister mg where item.pk_menu = mg.pk_menu and "
			+ "mg.isenable = 'Y') menu  left join (select funcode,cfunid,"
			+ "funtype,isbuttonpower from sm_funcregister where fun_property "
			+ "in (?,?,?) and isenable='Y' and own_module in (select "
			+ "funccode from sm_createcorp where pk_org = ?)  "
			+ "and (isnull(pk_group,'~') = '~' or pk_group = ?)) func  on "
			+ "menu.funcode=func.funcode order by code";

	//各系统菜单查询
    public static String QUERY_ALLSYS_MENUITEMS_SQL = "select '$systype' systype, "
        + "func.funcode "
        + "busi_pk,menu.menuitemcode as code,menu.menuitemname as name,"
        + "func.cfunid pk_busifunc,menu.ismenutype,func.funtype,"
        + "func.isbuttonpower,menu.resid,menu.nodeorder from (select item.funcode,"
        + "item.menuitemcode,item.menuitemname,item.ismenutype,"
        + "item.resid,item.nodeorder from sm_menuitemreg item,"
        + "sm_menuregister mg where item.pk_menu = mg.pk_menu and "
        + "mg.isenable = 'Y') menu  left join (select funcode,cfunid,"
        + "funtype,isbuttonpower from sm_funcregister where fun_property "
        + "in (?,?,?) and isenable='Y' and own_module in (select "
        + "funccode from sm_createcorp where pk_org = ?)  "
        + "and (isnull(pk_group,'~') = '~' or pk_group = ?)) func  on "
        + "menu.funcode=func.funcode order by code";

	// （rbac）所有页面节点查询
	public static String QUERY_ALL_PAGE_SQL = "select page.busi_pk,page.pagecode as code,"
			+ "page.pagename as name,page.pk_page pk_busifunc,page.parentid,"
			+ "page.isbuttonpower,page.resid from "
			+ "sm_pageregister page order by page.pagecode";

	// （rbac）所有商业活动节点查询
	public static String QUERY_ALL_BUSIACTIVE_SQL = "select busiac.busi_pk,"
			+ "busiac.code,busiac.name,busiac.pk_busiactive pk_busifunc,"
			+ "busiac.parent_id parentid,busiac.resid from sm_busiactivereg busiac where busiac."
			+ "parent_id in {parentids} order by busiac.code";

	// 查询职责所对应的菜单和功能节点
	public static String QUERY_MENUITEMS_BY_RESP_SQL = "select respfunc.busi_pk,"
			+ "menu.menuitemcode as code,menu.menuitemname as name,"
			+ "menu.cfunid pk_busifunc,respfunc.type,menu.ismenutype, "
			+ "respfunc.pk_resp_func,menu.funtype,respfunc.creator,"
			+ "respfunc.creationtime,respfunc.ts,menu.isbuttonpower,menu.resid, menu.nodeorder "
			+ " from (select menureg.menuitemcode,menureg.menuitemname,"
			+ "func.cfunid,func.funcode,menureg.ismenutype,func.funtype,"
			+ "func.isbuttonpower,func.isenable as funcenable,menureg.resid, menureg.nodeorder from "
			+ " (select item.funcode,item.menuitemcode,item.menuitemname,"
			+ "item.ismenutype,item.resid,item.nodeorder from sm_menuitemreg item,"
			+ "sm_menuregister mg where item.pk_menu=mg.pk_menu and mg.isenable = 'Y') menureg "
			+ "                left join "
			+ " sm_funcregister func "
			+ " on menureg.funcode=func.funcode and (isnull(func.pk_group,'~') "
			+ "= '~' or func.pk_group = {pk_group?})) menu   "
			+ " left join (select busi_pk,type,pk_resp_func,"
			+ "creator,creationtime,ts from sm_resp_func where "
			+ "pk_responsibility ={pk_resp?} and systype ={systype?}) respfunc "
			+ " on menu.funcode=respfunc.busi_pk "
			+ " where isnull(menu.funcenable,'Y') = 'Y' order by code, menu.nodeorder desc ";

	// 查询role所对应的菜单和功能节点
		public static String QUERY_MENUITEMS_BY_ROLE_SQL = "select adminfunc.busi_pk, '$systype' systype,"
	                + "menu.menuitemcode as code,menu.menuitemname as name,"
	                + "menu.cfunid pk_busifunc,menu.ismenutype, "
	                + "menu.funtype,adminfunc.ts,menu.isbuttonpower,menu.resid ,menu.nodeorder "
	                + " from (select menureg.menuitemcode,menureg.menuitemname,"
	                + "func.cfunid,func.funcode,menureg.ismenutype,func.funtype,"
	                + "func.isbuttonpower,func.isenable as funcenable,menureg.resid,menureg.nodeorder from "
	                + " (select item.funcode,item.menuitemcode,item.menuitemname,"
	                + "item.ismenutype,item.resid,item.nodeorder from sm_menuitemreg item,"
	                + "sm_menuregister mg where item.pk_menu=mg.pk_menu and mg.isenable = 'Y') menureg "
	                + "                left join "
	                + " sm_funcregister func "
	                + " on menureg.funcode=func.funcode and (isnull(func.pk_group,'~') "
	                + "= '~' or func.pk_group = {pk_group?})) menu   "
	                + " left join (select func_id busi_pk, systype, ts from"
	                + " sm_admin_func where admin_role_id ={pk_role?} and systype ={systype?}) adminfunc "
	                + " on menu.funcode=adminfunc.busi_pk "
	                + " where isnull(menu.funcenable,'Y') = 'Y' order by code,menu.nodeorder desc ";

	// 查询职责所对应的页面节点
	public static String QUERY_PAGE_BY_RESP_SQL = "select respfunc.busi_pk,"
			+ "page.pagecode as code,page.pagename as name,page.pk_page pk_busifunc,page.parentid,"
			+ "respfunc.type, "
			+ " respfunc.pk_resp_func,respfunc.creator,respfunc.creationtime,respfunc.ts ,page.isbuttonpower,page.resid  "
			+ "from sm_resp_func respfunc,sm_pageregister page "
			+ "  where respfunc.busi_pk=page.busi_pk and respfunc.pk_responsibility={pk_resp?} "
			+ "and systype ={systype?} order by page.pagecode";

	// 查询职责所对应的商业活动节点
	public static String QUERY_BUSIACTIVE_BY_RESP_SQL = " select respfunc.busi_pk,"
			+ "busiac.code,busiac.name,busiac.pk_busiactive pk_busifunc,busiac.parent_id parentid,"
			+ "respfunc.type, "
			+ " respfunc.pk_resp_func,respfunc.creator,respfunc.creationtime,respfunc.ts,busiac.resid "
			+ "from sm_resp_func respfunc,sm_busiactivereg busiac "
			+ "  where respfunc.busi_pk=busiac.busi_pk and respfunc.pk_responsibility={pk_resp?} "
			+ "and systype ={systype?} order by busiac.code";

	// 查询所有功能类型
	public static String QUERY_FUNCTYPE_SQL = " select code, name, javaclass, nodeorder "
			+ "from sm_func_type where busicode = 'rbac' order by nodeorder";

	// 查询业务操作以及数据权限资源的操作码对应关系
	public static String BUSI_OPANDPERM_OP_RELATION = "select busiop.name "
			+ "as busiopname,res_op.operationcode as opcode from sm_res_operation res_op,"
			+ "sm_permission_res res,md_busiop busiop,sm_op_busiop op_busiop where "
			+ "res_op.resourceid = res.pk_permission_res and op_busiop.pk_operation = "
			+ "res_op.pk_res_operation and op_busiop.pk_busiop = busiop.id and res.mdid ="
			+ " busiop.ownerType and res.pk_permission_res = {resourceid?}";

	/**
	 * Functions granted to a group administrator. The user must be listed in org_uagroup for
	 * {pk_group?}, the function must be enabled, and its module must be opened for that group
	 * through sm_createcorp. Functions with no group, or with this group, pass.
	 */
	public static final String QUERY_ADMINFUNCNODE_SQL = "select "
			+ "distinct func.funcode as code ,func.orgtypecode as orgType,func.isbuttonpower as isNeedButtonPower"
			+ "  from sm_gm_func gf ,sm_funcregister func,"
			+ "sm_createcorp ct,org_uagroup ug  where gf.funcode = func.funcode   and ct.funccode = "
			+ "func.own_module  and ct.pk_org = ug.pk_group  and func.isEnable = 'Y' and"
			+ " (isnull(func.pk_group,'~') = '~' or func.pk_group = {pk_group?})  and "
			+ "ug.cuserid = {cuserid?}  and ug.pk_group = {pk_group?}";

	/**
	 * Roles with permission on organisation {pk_org?} that also hold {funcode?} in {pk_group?}.
	 * The sm_role check keeps only subjects that are roles, because sm_subject_org rows can also
	 * name users directly.
	 */
	public static final String QUERYPKROLES_WITHORGPERMISSION_SQL = "select "
			+ "distinct subjectid from sm_subject_org where pk_org= {pk_org?} and subjectid in"
			+ " (select pk_role from sm_role) and subjectid in ("
			+ ROLE_WITHFUNCPERM_GROUP_SQL + ")";

	/**
	 * Users reaching {pk_org?} through a role that holds the function in the group. The date rule
	 * is applied to the user-role row itself, so an expired assignment removes the user even when
	 * the role still has the permission.
	 */
	public static final String QUERYPKUSER_WITHORGPERMISSION_SQL = new StringBuilder().append(
			"select distinct ur.cuserid from sm_user_role ur,"
					+ "sm_subject_org subjectorg where "
					+ "ur.pk_role = subjectorg.subjectid  and "
					+ "subjectorg.pk_org = {pk_org?} and ur.pk_role in (").append(
			ROLE_WITHFUNCPERM_GROUP_SQL).append(")").append(" and ur.enabledate <= {nowtime?} ")
			.append(
					"and (ur.disabledate > {nowtime?} "
							+ "or isnull(cast(ur.disabledate as char),'~') = '~')")
			.toString();

	/**
	 * {respPKs} carries no question mark and follows "in", so the caller must supply a whole
	 * parenthesised key list. The inner joins yield one row per matching function, so a
	 * responsibility with two such functions appears twice.
	 */
	public static String RESP_HASCAFUNC_SQL = "select r.pk_responsibility as pk_responsibility,"
			+ "r.code as code, r.name as name from sm_responsibility r  "
			+ "inner join sm_resp_func rf on r.pk_responsibility = rf.pk_responsibility  "
			+ "inner join sm_funcregister f on rf.busi_pk = f.funcode  "
			+ "where rf.type = 0 and f.iscauserusable = 'Y' and r.pk_group = {pk_group?} "
			+ "and r.pk_responsibility in {respPKs}";

	/**
	 * Each of the seven statements returns a single max(ts) and binds exactly one ? parameter. The
	 * fifth and sixth match subjects by role or by the user key itself. The seventh reaches
	 * responsibilities through both paths, joined with union all, before taking the newest
	 * sm_resp_func timestamp.
	 */
	public static final String[] QUERY_PERM_TSVEERSION_SQLS = new String[] {
			"select max(ts) as ts from sm_funcregister where 1=1 "
					+ "or cfunid = ?",
			"select max(ts) as ts from sm_user where cuserid = ?",
			"select max(ts) as ts from sm_user_role where cuserid = ?",
			"select max(ts) as ts from sm_keyfunc where 1=1 or pk_group = ?",
			"select max(sm_perm_func.ts) as ts from sm_user_role,sm_perm_func "
					+ "where (sm_user_role.pk_role = sm_perm_func.subjectid "
					+ "or sm_user_role.cuserid = sm_perm_func.subjectid) and "
					+ "sm_user_role.cuserid = ?",
			"select max(sm_subject_org.ts) as ts from sm_user_role,sm_subject_org "
					+ "where (sm_user_role.pk_role = sm_subject_org.subjectid "
					+ "or sm_user_role.cuserid = sm_subject_org.subjectid)  "
					+ "and sm_user_role.cuserid = ? ",
			"select max(sm_resp_func.ts) ts  " +
					 " from (select sm_user_role.cuserid, "
					+ "              sm_perm_func.ruleid " +
					 "          from sm_user_role,sm_perm_func " +
					 "         where sm_user_role.pk_role = "
					+ "               sm_perm_func.subjectid  "
					+ "        union all        "
					+ " select sm_user_role.cuserid, "
					+ "                sm_perm_func.ruleid " +
					 "          from sm_user_role,sm_perm_func "
					+ "         where sm_user_role.cuserid = "
					+ "               sm_perm_func.subjectid) t,       "
					+ " sm_resp_func where t.cuserid = ? " +
							"   and t.ruleid = "
					+ "sm_resp_func.pk_responsibility" };

	/**
	 * No placeholders and no group filter, so it lists every enabled function present in
	 * sm_gm_func.
	 */
	public static final String QUERY_GROUPADMIN_FUNCNODE_SQL = "select "
			+ "gf.funcode from sm_gm_func gf ,sm_funcregister func where gf.funcode = func.funcode and func.isEnable = 'Y'";

	/**
	 * Batch form of the valid-role rule for many users. {cuserids} must be a parenthesised list,
	 * and '{nowtime}' already sits inside quotes, so the caller inserts the bare time text.
	 * Without distinct, a role held by two users is returned twice.
	 */
	public static final String BATCH_VALIDROLES_BYUSERS = "select pk_role from "
			+ "sm_user_role where cuserid in {cuserids} "
			+ "and enabledate<='{nowtime}' and (isnull(cast(disabledate as char),'~')='~' or disabledate>'{nowtime}')";

	/**
	 * The same text wrapped in parentheses with surrounding spaces, so it can be appended straight
	 * after "in" inside a larger statement.
	 */
	public static final String BATCH_VALIDROLES_INNTER = " (select pk_role from "
			+ "sm_user_role where cuserid in {cuserids} "
			+ "and enabledate<='{nowtime}' and (isnull(cast(disabledate as char),'~')='~' or disabledate>'{nowtime}')) ";

	/**
	 * Builds a probe that returns at most one constant row when any row of tableName satisfies
	 * whereCond. The caller then tests for a row instead of counting.
	 */
	public static String getJudgeExistSQL(String tableName, String whereCond) {
		// StringUtils.isBlank rejects null, empty and whitespace-only conditions, so a missing
		// condition raises an exception instead of probing the whole table. tableName is not
		// checked.
		if (StringUtils.isBlank(whereCond))
			throw new IllegalArgumentException(NCLangRes4VoTransl.getNCLangRes()
					.getStrByID("rbac", "0RBAC0028"));

		StringBuilder sqlSB = new StringBuilder();
		// "top 1" is SQL Server row-limiting syntax. For example, ("sm_user", "cuserid='u1'")
		// gives "select top 1 'abc'  from sm_user where cuserid='u1'", with the double space kept.
		sqlSB.append("select top 1 'abc'  from ").append(tableName).append(" where ");
		sqlSB.append(whereCond);

		return sqlSB.toString();
	}

	/**
	 * Reports whether the whole string is the always-true condition 1=1, allowing spaces and any
	 * run of brackets.
	 */
	public static boolean isAllSQL(String sql) {
		// Input that StringUtil.isEmptyWithTrim reports as empty returns false before any regex
		// work, so no condition at all is not treated as "all rows".
		if (StringUtil.isEmptyWithTrim(sql))
			return false;
		// Brackets are not paired: "((1=1)" and "1=1))" both match. Whitespace is only allowed
		// after the opening brackets, so " 1 = 1" matches but " (1=1)" and "(1=1) " do not.
		String pattern = "\\(*\\s*1\\s*=\\s*1\\s*\\)*";
		// matches() needs the entire string to fit, so "1=1 and x=2" returns false. The pattern is
		// compiled anew on every call.
		return Pattern.compile(pattern).matcher(sql).matches();
	}

	/**
	 * Mirror of isAllSQL for the always-false condition 1<>1, which stands for "no rows".
	 */
	public static boolean isNoneSQL(String sql) {
		// Empty or whitespace-only input yields false here as well, so an empty string is neither
		// "all" nor "none".
		if (StringUtil.isEmptyWithTrim(sql))
			return false;
		// Same bracket and whitespace rules as isAllSQL. For example, "( 1 <> 1 )" matches, but "1
		// != 1" does not, because only the <> operator is accepted.
		String pattern = "\\(*\\s*1\\s*<>\\s*1\\s*\\)*";
		return Pattern.compile(pattern).matcher(sql).matches();
	}

}
