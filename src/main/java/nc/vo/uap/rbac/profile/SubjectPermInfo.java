/*
 * Holds one subject's permissions: its id, its function node infos, the org PKs granted directly,
 * the org PKs grouped by rule, and a map from function code to detail permission info. getPkorgs
 * merges the direct and rule orgs into one deduplicated array and caches it in allPkOrgs until
 * setAllPkOrgs(null) clears it. FunctionPermProfileManager does that when it swaps in new rule
 * orgs.
 */
package nc.vo.uap.rbac.profile;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import nc.vo.pub.ValidationException;
import nc.vo.pub.ValueObject;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

public class SubjectPermInfo extends ValueObject {
	private static final long serialVersionUID = -4354292983550661668L;

	private java.lang.String subjectid;

	private FuncNodeInfo[] funcNodeInfos;

	private String[] pkorgs;

	private java.util.Map<String, java.util.Set<String>> pkOrgsByRule = null;

	/**
	 * Cached union returned by getPkorgs. setPkorgs and setPkOrgsByRule do not reset it, so a
	 * caller that changes either must call setAllPkOrgs(null) to see the change.
	 */
	private String[] allPkOrgs;

	private boolean isNeedCheckOrgRule = false;

	/**
	 * 功能节点编码到节点详细权限信息的映射
	 */
	private Map<String, FuncNodeDetailPermInfo> funcode_nodepermDetailInfo_map = new HashMap<String, FuncNodeDetailPermInfo>();

	public FuncNodeDetailPermInfo getFuncNodeDetailPermInfo(String funcode) {
		return funcode_nodepermDetailInfo_map.get(funcode);
	}

	/**
	 * Matches codes case-insensitively, and the first match wins. A null array gives a length of 0
	 * and so returns null.
	 */
	public FuncNodeInfo getFuncNodeInfo(String funcode) {
		int iLen = ArrayUtils.getLength(funcNodeInfos);
		for (int i = 0; i < iLen; i++) {
			String code = funcNodeInfos[i].getCode();
			if (StringUtils.equalsIgnoreCase(code, funcode))
				return funcNodeInfos[i];
		}
		return null;
	}

	/**
	 * Stores the detail under the exact funcode but finds the node case-insensitively. When both
	 * node infos exist, the detail's key-button map replaces the node's.
	 */
	public void setFuncNodeDetailPermInfo(String funcode,
			FuncNodeDetailPermInfo funcNodeDetailPermInfo) {
		funcode_nodepermDetailInfo_map.put(funcode, funcNodeDetailPermInfo);
		FuncNodeInfo nodeinfo = getFuncNodeInfo(funcode);
		FuncNodeInfo newNodeInfo = funcNodeDetailPermInfo.getFuncNodeInfo();
		if (nodeinfo != null && newNodeInfo != null)
			nodeinfo.setKeyButtonMap(newNodeInfo.getKeyButtonMap());
	}

	public String getEntityName() {
		return null;
	}

	public void validate() throws ValidationException {

	}

	public java.lang.String getSubjectid() {
		return subjectid;
	}

	public void setSubjectid(java.lang.String subjectid) {
		this.subjectid = subjectid;
	}

	public FuncNodeInfo[] getFuncNodeInfos() {
		return funcNodeInfos;
	}

	public void setFuncNodeInfos(FuncNodeInfo[] funcNodeInfos) {
		this.funcNodeInfos = funcNodeInfos;
	}

	public void setPkorgs(String[] pkorgs) {
		this.pkorgs = pkorgs;
	}

	public java.util.Map<String, java.util.Set<String>> getPkOrgsByRule() {
		return pkOrgsByRule;
	}

	public void setPkOrgsByRule(
			java.util.Map<String, java.util.Set<String>> pkOrgsByRule) {
		this.pkOrgsByRule = pkOrgsByRule;
	}

	public String[] getPkorgs() {
		// Built only when no union is cached. For example, direct orgs {A,B} and rule r1={B,C}
		// give {A,B,C} in set order. If both sources are null, the result is a zero-length array,
		// which is then cached.
		if (allPkOrgs == null) {
			java.util.Set<String> allOrgs = new java.util.HashSet<String>();
			if (pkorgs != null)
				allOrgs.addAll(Arrays.asList(pkorgs));
			if (pkOrgsByRule != null) {
				for (java.util.Set<String> ruleOrgs : pkOrgsByRule.values())
					allOrgs.addAll(ruleOrgs);
			}
			allPkOrgs = allOrgs.toArray(new String[0]);
		}
		return allPkOrgs;
	}

	public void setAllPkOrgs(String[] allPkOrgs) {
		this.allPkOrgs = allPkOrgs;
	}

}
