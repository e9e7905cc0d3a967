/*
 * Checks how several RBAC value objects render and compare. Names are chosen by the current
 * language sequence. PermissionRuleVO equality includes its rule detail. The file also covers rule
 * names and language keys, the org key read by RuleVOAdaptor, and how SubjectPermInfo merges
 * directly set orgs with rule-derived ones. The language sequence is global state, so it is reset
 * after each test.
 */
package nc.vo.uap.rbac;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import nc.vo.ml.MultiLangUtil;
import nc.vo.uap.rbac.orgrule.RuleVOAdaptor;
import nc.vo.uap.rbac.permissionresource.PermissionResourceVO;
import nc.vo.uap.rbac.profile.SubjectPermInfo;
import nc.vo.uap.rbac.role.RoleGroupVO;
import nc.vo.uap.rbac.role.RoleVO;
import nc.vo.uap.rbac.rule.MetaDataRuleVO;
import nc.vo.uap.rbac.rule.PermissionRuleVO;
import nc.vo.uap.rbac.rule.RbacRuleVO;
import nc.vo.uap.rbac.rule.RuleTypeLangConst;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * VO 的显示名称（按语种）、相等性与规则明细
 */
class VODisplayTest {

	/**
	 * Later tests expect sequence 1; without this reset, a test that fails midway would leave its
	 * language in place.
	 */
	@AfterEach
	void resetLanguage() {
		MultiLangUtil.setCurrentLangSeq(1);
	}

	@Test
	void namesFollowTheLanguageSequence() {
		RoleVO role = new RoleVO("R1");
		role.setRole_code("r1");
		role.setRole_name("Admin");
		// role_name2 is the name picked once the sequence is 2.
		role.setAttributeValue("role_name2", "Verwalter");
		RoleGroupVO group = new RoleGroupVO();
		// The code is trimmed on output, so the padded " g1 " renders as g1.
		group.setAttributeValue("group_code", " g1 ");
		group.setAttributeValue("group_name", "Sales");
		PermissionResourceVO resource = new PermissionResourceVO();
		// At sequence 3 the blank third name falls back to the first name. The expected text keeps
		// the leading space and drops the trailing one.
		resource.setAttributeValue("resourcename", " Res ");
		resource.setAttributeValue("resourcename3", " ");
		assertEquals("r1 Admin", role.toString());
		MultiLangUtil.setCurrentLangSeq(2);
		assertEquals("r1 Verwalter", role.toString());
		assertEquals("g1 Sales", group.toString());
		MultiLangUtil.setCurrentLangSeq(3);
		assertEquals(" Res", resource.toString());
		// A sequence with no matching name field falls back to the first name.
		MultiLangUtil.setCurrentLangSeq(7);
		assertEquals("r1 Admin", role.toString());
	}

	@Test
	void permissionRuleIdentity() {
		PermissionRuleVO all = new PermissionRuleVO();
		// The all-rules key renders as a resource key instead of a description.
		all.setPk_rule("#ALL000000000000000#");
		assertEquals("0RBAC0023", all.toString());
		PermissionRuleVO rule = new PermissionRuleVO();
		rule.setPk_rule("P1");
		rule.setRuledesc("desc");
		PermissionRuleVO same = new PermissionRuleVO();
		same.setPk_rule("P1");
		same.setRuledesc("desc");
		assertTrue(rule.equals(same));
		MetaDataRuleVO detail = new MetaDataRuleVO();
		detail.setSql_script("pk_org = 'O1'");
		detail.setRule_script("<rule/>");
		detail.setPermissionruleid("P1");
		rule.setRuleDetail(detail);
		// The detail takes part in equality: setting it on one side breaks equality until the
		// other side gets the same detail, and then the hash codes agree as well.
		assertFalse(rule.equals(same));
		same.setRuleDetail(detail);
		assertTrue(rule.equals(same));
		assertEquals(rule.hashCode(), same.hashCode());
		assertEquals("pk_org = 'O1' <rule/> P1", detail.getPermissionScript() + " " + detail.getRuleDetailData() + " " + detail.getPermissionruleid());
	}

	@Test
	void ruleNamesAndKeys() {
		RbacRuleVO rule = new RbacRuleVO();
		rule.setRulecode("R01");
		rule.setRulename("children");
		assertEquals("children", rule.getCurrentName());
		// A known rule-type key maps to its resource key; an unknown key gives null.
		assertEquals("0rbac0228", RuleTypeLangConst.getLangRes("md_rule_type"));
		assertNull(RuleTypeLangConst.getLangRes("unknown"));
		RoleVO role = new RoleVO("R1");
		role.setPk_org("ORG1");
		// The adaptor returns the role's pk_org, or null when none is set.
		assertEquals("ORG1", new RuleVOAdaptor().getPk_rule(role));
		assertNull(new RuleVOAdaptor().getPk_rule(new RoleVO("R2")));
	}

	@Test
	void subjectOrgsMergeDirectAndRuleOrgs() {
		SubjectPermInfo info = new SubjectPermInfo();
		// getPkorgs returns the union of the direct orgs and every rule-derived set: A, B plus B,
		// C gives three distinct orgs.
		info.setPkorgs(new String[] { "A", "B" });
		info.setPkOrgsByRule(Collections.singletonMap("SO1@~", (Set<String>) new HashSet<String>(Arrays.asList("B", "C"))));
		assertEquals("[A, B, C]", new TreeSet<String>(Arrays.asList(info.getPkorgs())).toString());
		// Once merged, the result is kept: replacing the direct orgs with D still yields three
		// entries. Only after setAllPkOrgs(null) does the union recompute, to D plus the rule orgs
		// B and C.
		info.setPkorgs(new String[] { "D" });
		assertEquals(3, info.getPkorgs().length);
		info.setAllPkOrgs(null);
		assertEquals("[B, C, D]", new TreeSet<String>(Arrays.asList(info.getPkorgs())).toString());
	}
}
