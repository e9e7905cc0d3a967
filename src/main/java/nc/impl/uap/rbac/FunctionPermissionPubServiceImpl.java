/*
 * Builds a user's function permission profile for one group. Shared queries for valid roles,
 * function nodes, organizations and organization rules all run with the same named parameters, and
 * every result row is grouped by role key. Rule rows are expanded into organization sets by
 * instantiating the rule's strategy class. A timestamp version string and the profile's rule
 * version are compared with the caller's per-group versions, so an unchanged profile is not
 * returned. The second method lists, for each role holding a function node, the business activity
 * codes it has there.
 */
package nc.impl.uap.rbac;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.common.InvocationInfoProxy;
import nc.bs.framework.common.NCLocator;
import nc.bs.framework.core.util.ObjectCreator;
import nc.itf.uap.rbac.IUserManageQuery;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.ColumnListProcessor;
import nc.jdbc.framework.processor.MapListProcessor;
import nc.jdbc.framework.processor.ResultSetProcessor;
import nc.pubitf.rbac.IFunctionPermissionPubService;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDateTime;
import nc.vo.sm.UserVO;
import nc.vo.uap.rbac.profile.FuncNodeDetailPermInfo;
import nc.vo.uap.rbac.profile.FuncNodeInfo;
import nc.vo.uap.rbac.profile.FuncNodePermInfoWrapper;
import nc.vo.uap.rbac.profile.FunctionPermProfileImpl;
import nc.vo.uap.rbac.profile.IFunctionPermProfile;
import nc.vo.uap.rbac.profile.SubjectPermInfo;
import nc.vo.uap.rbac.rule.RbacRuleVO;
import nc.vo.uap.rbac.rule.orgrule.IOrgRuleStrategy;
import nc.vo.uap.rbac.rule.orgrule.OrgRuleContext;
import nc.vo.uap.rbac.util.RbacSqlUtils;
import nc.vo.util.innercode.NamedParamUtil;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 功能权限公共服务的实现：按用户当前有效的角色组装功能权限 Profile
 */
public class FunctionPermissionPubServiceImpl implements IFunctionPermissionPubService {

	/** 角色经职责拥有的某功能下的业务活动编码 */
	private static final String ROLE_BUSIACTIVE_SQL = "select distinct ba.code from sm_busiactivereg ba, sm_funcregister func,"
			+ " sm_resp_func rf, sm_perm_func pf where ba.parent_id = func.cfunid and func.funcode = ?"
			+ " and rf.busi_pk = ba.busi_pk and rf.pk_responsibility = pf.ruleid and pf.subjectid = ? and pf.pk_group = ?";

	@Override
	@SuppressWarnings("unchecked")
	public IFunctionPermProfile getFunctionPermProfile(String cuserid, String profileVersion, String profileRuleVersion)
			throws BusinessException {
		BaseDAO dao = new BaseDAO();
		UserVO user = (UserVO) dao.retrieveByPK(UserVO.class, cuserid);
		// An unknown user key returns null before any permission query runs.
		if (user == null)
			return null;
		// The group on the current invocation wins; the user's own group is used only when none is
		// set.
		String pk_group = InvocationInfoProxy.getInstance().getGroupId();
		if (pk_group == null)
			pk_group = user.getPk_group();
		// These named parameters are reused for every query run through query and rows below.
		NamedParamUtil params = new NamedParamUtil();
		params.addNamedParam("cuserid", cuserid);
		params.addNamedParam("nowtime", new UFDateTime().toString());
		params.addNamedParam("pk_group", pk_group);

		FunctionPermProfileImpl profile = new FunctionPermProfileImpl();
		profile.setOwnerUserID(cuserid);
		profile.setOwnerUserCode(user.getUser_code());
		profile.setPk_group(pk_group);
		profile.setVersion(queryVersion(dao, cuserid));

		// LinkedHashMap keeps roles in the order the valid-role query returned them, and that
		// order becomes the order of the profile's subject array.
		Map<String, SubjectPermInfo> subjects = new LinkedHashMap<String, SubjectPermInfo>();
		Map<String, List<FuncNodeInfo>> nodes = new HashMap<String, List<FuncNodeInfo>>();
		Map<String, List<String>> orgs = new HashMap<String, List<String>>();
		Map<String, Map<String, Set<String>>> ruleOrgs = new HashMap<String, Map<String, Set<String>>>();
		// Each valid role gets an entry in all four maps first. The later loops call get with a
		// row's subjectid and rely on it being one of these roles; any other key gives null and
		// add throws a NullPointerException.
		for (String pk_role : (List<String>) query(dao, params, RbacSqlUtils.VALID_ROLE_SQL, new ColumnListProcessor())) {
			SubjectPermInfo subject = new SubjectPermInfo();
			subject.setSubjectid(pk_role);
			subjects.put(pk_role, subject);
			nodes.put(pk_role, new ArrayList<FuncNodeInfo>());
			orgs.put(pk_role, new ArrayList<String>());
			ruleOrgs.put(pk_role, new HashMap<String, Set<String>>());
		}
		for (Map<String, Object> row : rows(dao, params, RbacSqlUtils.QUERY_PERM_FUNCINFO_SQL)) {
			FuncNodeInfo node = new FuncNodeInfo();
			node.setCode((String) row.get("code"));
			// Only the code is set here; keyButtonMap stays unset in the profile.
			nodes.get(row.get("subjectid")).add(node);
		}
		for (Map<String, Object> row : rows(dao, params, RbacSqlUtils.QUERY_ALLORGPKS_USERPERM_SQL))
			orgs.get(row.get("subjectid")).add((String) row.get("pk_org"));
		for (Map<String, Object> row : rows(dao, params, RbacSqlUtils.QUERY_ALLORGRULES_USERPERM_SQL)) {
			// 规则授权的 pk_org 是 sm_rule 的主键，ruleclass 为组织规则策略
			RbacRuleVO rule = (RbacRuleVO) dao.retrieveByPK(RbacRuleVO.class, (String) row.get("pk_org"));
			// A rule row whose rule record no longer exists is skipped.
			if (rule == null)
				continue;
			// The rule's strategy is created for each row and receives the row's rulepar only when
			// it asks for one. It is then evaluated with a context that carries the user.
			IOrgRuleStrategy strategy = (IOrgRuleStrategy) ObjectCreator.newInstance(rule.getRuleclass());
			if (strategy.isNeedPar())
				strategy.setPar(row.get("rulepar"));
			OrgRuleContext context = new OrgRuleContext();
			context.setUservo(user);
			Set<String> ruleOrgPks = new HashSet<String>(strategy.getOrgs(context));
			// The key is pk_subject_org@ts, using the context timestamp read after getOrgs, or ~
			// when it is null (for example "ORG1@~"). A repeated key for the same role overwrites
			// the earlier set.
			ruleOrgs.get(row.get("subjectid")).put(row.get("pk_subject_org") + "@" + (context.getTs() == null ? "~" : context.getTs()), ruleOrgPks);
		}
		for (SubjectPermInfo subject : subjects.values()) {
			subject.setFuncNodeInfos(nodes.get(subject.getSubjectid()).toArray(new FuncNodeInfo[0]));
			subject.setPkorgs(orgs.get(subject.getSubjectid()).toArray(new String[0]));
			subject.setPkOrgsByRule(ruleOrgs.get(subject.getSubjectid()));
		}
		profile.setSubjectPermInfo(subjects.values().toArray(new SubjectPermInfo[0]));

		// versionOfGroup gives null when the caller sent no entry for this group, and equals(null)
		// is false. So the first call for a group always yields a profile.
		boolean sameVersion = profile.getVersion().equals(versionOfGroup(profileVersion, pk_group));
		boolean sameRuleVersion = profile.getRuleVersion().equals(versionOfGroup(profileRuleVersion, pk_group));
		if (sameVersion && sameRuleVersion)
			return null;
		// The function version matched, so only the rule version differs; the profile is flagged
		// as a rule-only update.
		profile.setIsOnlyRuleUpdate(sameVersion);
		return profile;
	}

	/**
	 * 用户相关各表的最大时间戳，逗号连接
	 */
	@SuppressWarnings("unchecked")
	private String queryVersion(BaseDAO dao, String cuserid) throws BusinessException {
		// Every timestamp query receives the same single parameter, the user key.
		SQLParameter param = new SQLParameter();
		param.addParam(cuserid);
		StringBuilder version = new StringBuilder();
		for (String sql : RbacSqlUtils.QUERY_PERM_TSVEERSION_SQLS) {
			List<Object> ts = (List<Object>) dao.executeQuery(sql, param, new ColumnListProcessor());
			// Appends each query's first value trimmed, or ~ when there is no row or the value is
			// null, followed by a comma; for example, results t1 and nothing give "t1,~,".
			version.append(ts.isEmpty() || ts.get(0) == null ? "~" : ts.get(0).toString().trim()).append(',');
		}
		return version.toString();
	}

	/**
	 * 从 "集团=版本;" 形式的串中取出该集团的版本
	 */
	private String versionOfGroup(String versions, String pk_group) {
		// A null string becomes empty and yields no entries. Matching on the group plus "=" keeps
		// G1 from matching "G10=v"; for example, "G1=v1;G2=v2" with G2 gives "v2".
		for (String entry : StringUtils.split(StringUtils.defaultString(versions), ';'))
			if (entry.startsWith(pk_group + "="))
				return entry.substring(pk_group.length() + 1);
		return null;
	}

	/**
	 * A fresh SQLParameter per call means each query gets only the values bound from its own named
	 * parameters.
	 */
	private Object query(BaseDAO dao, NamedParamUtil params, String sql, ResultSetProcessor processor) throws BusinessException {
		SQLParameter param = new SQLParameter();
		String boundSql = params.format(sql, param);
		return dao.executeQuery(boundSql, param, processor);
	}

	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> rows(BaseDAO dao, NamedParamUtil params, String sql) throws BusinessException {
		// Each row is a map from column to value, which callers read with keys such as subjectid
		// and pk_org.
		return (List<Map<String, Object>>) query(dao, params, sql, new MapListProcessor());
	}

	@Override
	@SuppressWarnings("unchecked")
	public FuncNodePermInfoWrapper queryFuncNodeDetailPermInfo(String userCode, String funcode, String pk_group,
			String[] busiActiveCodes) throws BusinessException {
		FuncNodePermInfoWrapper wrapper = new FuncNodePermInfoWrapper();
		UserVO user = NCLocator.getInstance().lookup(IUserManageQuery.class)
				.findUserByCode(userCode, InvocationInfoProxy.getInstance().getUserDataSource());
		// An unknown user code gives an empty wrapper, not null.
		if (user == null)
			return wrapper;
		BaseDAO dao = new BaseDAO();
		NamedParamUtil params = new NamedParamUtil();
		params.addNamedParam("cuserid", user.getCuserid());
		params.addNamedParam("nowtime", new UFDateTime().toString());
		params.addNamedParam("funcode", funcode);
		params.addNamedParam("pk_group", pk_group);
		// A null list means no filter, so every code the role has is kept.
		List<String> wanted = ArrayUtils.isEmpty(busiActiveCodes) ? null : Arrays.asList(busiActiveCodes);
		// The roles come from a query that also binds funcode. Each role then gets a positional
		// query whose values are added in the order funcode, role, group, matching the
		// placeholders in ROLE_BUSIACTIVE_SQL.
		for (String pk_role : (List<String>) query(dao, params, RbacSqlUtils.VALID_ROLEWITHFUNCODE_SQL, new ColumnListProcessor())) {
			SQLParameter param = new SQLParameter();
			param.addParam(funcode);
			param.addParam(pk_role);
			param.addParam(pk_group);
			Map<String, UFBoolean> keyButtonMap = new HashMap<String, UFBoolean>();
			// Each kept code maps to TRUE; codes the role lacks are absent rather than FALSE.
			for (String code : (List<String>) dao.executeQuery(ROLE_BUSIACTIVE_SQL, param, new ColumnListProcessor()))
				if (wanted == null || wanted.contains(code))
					keyButtonMap.put(code, UFBoolean.TRUE);
			// With a filter, a role that has none of the requested codes is left out. Without a
			// filter, a role with no codes still gets an entry with an empty map.
			if (wanted != null && keyButtonMap.isEmpty())
				continue;
			FuncNodeInfo node = new FuncNodeInfo();
			node.setCode(funcode);
			node.setKeyButtonMap(keyButtonMap);
			FuncNodeDetailPermInfo detail = new FuncNodeDetailPermInfo();
			detail.setFuncode(funcode);
			detail.setFuncNodeInfo(node);
			// Entries are keyed by role, so a role returned twice replaces its earlier entry.
			wrapper.setFuncNodeDetailPermInfo(pk_role, detail);
		}
		return wrapper;
	}
}
