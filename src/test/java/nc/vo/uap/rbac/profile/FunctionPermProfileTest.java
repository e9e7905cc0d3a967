/*
 * Exercises FunctionPermProfileManager and the profile it builds for user u1 of group G1 in a
 * fresh database. load clears the manager's inited flag, asks for an update, and reads the profile
 * back; the later getProfile returns the loaded profile or rethrows the load's failure. The tests
 * check which subjects, function nodes and orgs the profile holds. They also check how later loads
 * keep, patch or replace the cached profile, and the function and org queries the profile answers.
 */
package nc.vo.uap.rbac.profile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;
import java.util.Arrays;
import java.util.TreeSet;

import nc.test.TestDb;
import nc.vo.org.OrgVO;
import nc.vo.uap.rbac.FuncSubInfo;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * 功能权限 Profile：管理器在后台经功能权限服务加载、按版本更新，以及 Profile 上的各项查询
 */
class FunctionPermProfileTest {

	/**
	 * The manager is a process-wide singleton, so its cache outlives each test; load clears the
	 * inited flag so the profile is rebuilt against the test's own database.
	 */
	private FunctionPermProfileManager manager;

	@BeforeEach
	void setUp() throws Exception {
		TestDb.fresh();
		manager = FunctionPermProfileManager.getInstance();
	}

	private FunctionPermProfileImpl load() {
		manager.setInited(false);
		manager.updateProfile("G1", "u1", new SimpleFunctionPermProfile());
		return (FunctionPermProfileImpl) manager.getProfile("u1");
	}

	/**
	 * Sorts the values into a set string, so comparisons ignore order and duplicates; null input
	 * stays null.
	 */
	private static String sorted(Object[] values) {
		return values == null ? null : new TreeSet<Object>(Arrays.asList(values)).toString();
	}

	private static SubjectPermInfo subject(FunctionPermProfileImpl profile, String subjectid) {
		return subject(profile.getSubjectPermInfos(), subjectid);
	}

	/**
	 * Linear search by subject id; returns null when no entry has that id.
	 */
	private static SubjectPermInfo subject(SubjectPermInfo[] infos, String subjectid) {
		for (SubjectPermInfo info : infos)
			if (info.getSubjectid().equals(subjectid))
				return info;
		return null;
	}

	@Test
	void managerLoadsTheFullProfileOfTheValidRoles() {
		FunctionPermProfileImpl profile = load();
		assertEquals("U1 u1 G1", profile.getOwnerUserID() + " " + profile.getOwnerUserCode() + " " + profile.getPk_group());
		// Two subject entries come back, RB1 and RB2.
		assertEquals(2, profile.getSubjectPermInfos().length);
		StringBuilder codes = new StringBuilder();
		for (FuncNodeInfo node : subject(profile, "RB1").getFuncNodeInfos())
			codes.append(node.getCode()).append(' ');
		// RB1's nodes include the approval node, even though the function-code query leaves it out
		// until the system parameter is set.
		assertEquals("[1001, 10120PERMAPPROVE]", sorted(codes.toString().split(" ")));
		// The rule-org key joins the sm_subject_org key and a ts with '@'. RB1 has one rule entry
		// with three orgs, and its full org list adds its direct org ORG2.
		assertEquals("{SO2@2026-01-03 00:00:00=[ORG1, ORG11, ORG12]}", "{" + subject(profile, "RB1").getPkOrgsByRule().keySet().iterator().next() + "="
				+ sorted(subject(profile, "RB1").getPkOrgsByRule().values().iterator().next().toArray()) + "}");
		assertEquals("[ORG1, ORG11, ORG12, ORG2]", sorted(subject(profile, "RB1").getPkorgs()));
		assertEquals("[ORG11]", sorted(subject(profile, "RB2").getPkorgs()));
		// Version strings are written as group=value; pairs, and each rule key in the rule version
		// ends with a comma. A user with no profile gets an empty string.
		assertEquals("G1=" + profile.getVersion() + ";", manager.getProfileVersion("u1"));
		assertEquals("G1=SO2@2026-01-03 00:00:00,;", manager.getProfileRuleVersion("u1"));
		assertEquals("", manager.getProfileVersion("u3"));
	}

	@Test
	void reloadsKeepOrMergeOrReplaceTheCachedProfile() throws Exception {
		FunctionPermProfileImpl profile = load();
		// With nothing changed, a reload returns the very same cached profile object.
		assertSame(profile, load());

		// Changing an org's ts only re-keys RB1's rule entry with the new ts. The same profile
		// object is kept, and RB2's entry object is left untouched.
		TestDb.exec("update org_orgs set ts = '2026-03-01 00:00:00' where pk_org = 'ORG12'");
		SubjectPermInfo rb2 = subject(profile, "RB2");
		assertSame(profile, load());
		assertEquals("[SO2@2026-03-01 00:00:00]", subject(profile, "RB1").getPkOrgsByRule().keySet().toString());
		assertSame(rb2, subject(profile, "RB2"));

		// A new non-rule org row for RB2 makes the next load replace the profile with a new object
		// that includes ORG2.
		TestDb.exec("insert into sm_subject_org (pk_subject_org, subjectid, pk_org, isrule, pk_group, ts) values ('SO4', 'RB2', 'ORG2', 'N', 'G1', '2026-04-01 00:00:00')");
		FunctionPermProfileImpl replaced = load();
		assertNotSame(profile, replaced);
		assertEquals("[ORG11, ORG2]", sorted(subject(replaced, "RB2").getPkorgs()));
	}

	@Test
	void failedBackgroundLoadIsReportedToEveryLaterCaller() throws Exception {
		// The rule now names a class that cannot be loaded, so the background load fails. The
		// first getProfile throws with the class name as its message, and a second call throws
		// again. The timeout stops either call from hanging the test.
		TestDb.exec("update sm_rule set ruleclass = 'nc.missing.RuleStrategy' where pk_rule = 'RULE1'");
		manager.setInited(false);
		manager.updateProfile("G1", "u1", new SimpleFunctionPermProfile());
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> {
			assertEquals("nc.missing.RuleStrategy", assertThrows(RuntimeException.class, () -> manager.getProfile("u1")).getMessage());
			assertThrows(RuntimeException.class, () -> manager.getProfile("u1"));
		});
	}

	@Test
	void usersOfType2And3GetNoProfile() {
		// These users get null without a load being started, so inited stays false.
		assertNull(manager.getProfile("u2"));
		assertNull(manager.getProfile("u3"));
		assertFalse(manager.isInited());
	}

	@Test
	void profileAnswersFunctionAndOrgQueries() throws Exception {
		FunctionPermProfileImpl profile = load();
		// RB1 holds the approval node, but it is left out of the permitted codes until pub_sysinit
		// parameter RBAC010 is Y for the group. The same profile object picks up the setting on
		// the next query.
		assertEquals("[1001, 1002]", sorted(profile.getPermFuncodes()));
		assertTrue(profile.hasPermissionOfFuncode("1002"));
		assertFalse(profile.hasPermissionOfFuncode("10120PERMAPPROVE"));
		assertFalse(profile.hasPermissionOfFuncode("1003"));
		TestDb.exec("insert into pub_sysinit (pk_org, initcode, initvalue) values ('G1', 'RBAC010', 'Y')");
		assertEquals("[1001, 1002, 10120PERMAPPROVE]", sorted(profile.getPermFuncodes()));
		assertTrue(profile.hasPermissionOfFuncode("10120PERMAPPROVE"));

		assertEquals("[ORG1, ORG11, ORG12, ORG2]", sorted(profile.getPermPkorgs()));
		assertEquals(4, profile.getPermOrgs().length);
		// Org queries filter by org-type key. ORG11 matches both types passed, so asking for both
		// gives three distinct orgs, not four.
		assertEquals("[ORG1, ORG11, ORG2]", sorted(profile.getPermOrgPKsByType(new String[] { "BUSINESSUNIT00000000" })));
		OrgVO[] orgs = profile.getPermOrgsByType(new String[] { "HRORGTYPE00000000000", "BUSINESSUNIT00000000" });
		assertEquals(3, orgs.length);
		assertEquals("ORG11", profile.getPermOrgsByType(new String[] { "HRORGTYPE00000000000" })[0].getPk_org());
		assertEquals("SO2@2026-01-03 00:00:00,", profile.getRuleVersion());
		// The added org shows up in RB2's org list.
		profile.addPermPkorgs(new String[] { "ORG111" });
		assertEquals("[ORG11, ORG111]", sorted(subject(profile, "RB2").getPkorgs()));
	}

	@Test
	void funcSubInfoCarriesTheKeyButtonsOfEachRole() {
		FunctionPermProfileImpl profile = load();
		// Sub-info is built lazily: it is unavailable before the first getFuncSubInfo, and
		// afterwards the same object is returned.
		assertFalse(profile.isFuncSubInfoavailable("1001"));
		FuncSubInfo info = profile.getFuncSubInfo("1001");
		assertSame(info, profile.getFuncSubInfo("1001"));
		assertTrue(profile.isFuncSubInfoavailable("1001"));
		assertEquals("{approve=Y}", subject(profile, "RB1").getFuncNodeInfo("1001").getKeyButtonMap().toString());
		assertEquals("{reject=Y}", subject(profile, "RB2").getFuncNodeInfo("1001").getKeyButtonMap().toString());

		// Filtering by the approve button keeps a copied RB1 entry for 1001 and drops RB2's node,
		// whose button is reject. An equal button list returns the same cached result.
		FuncSubInfo approve = profile.getFuncSubInfo("1001", new String[] { "approve" });
		assertSame(approve, profile.getFuncSubInfo("1001", new String[] { "approve" }));
		assertEquals("[approve]", Arrays.toString(approve.getBusiActiveCodes()));
		SubjectPermInfo[] copies = approve.getSubjectPermInfos();
		assertEquals("{approve=Y}", subject(copies, "RB1").getFuncNodeDetailPermInfo("1001").getFuncNodeInfo().getKeyButtonMap().toString());
		assertNull(subject(copies, "RB2").getFuncNodeDetailPermInfo("1001"));
		assertTrue(profile.isFuncSubInfoavailable("1001", new String[] { "approve" }));
		// No subject has approve on node 1002, so no filtered sub-info is available for it.
		assertFalse(profile.isFuncSubInfoavailable("1002", new String[] { "approve" }));
		// A null entry in the button list gives the same filtering as approve alone.
		FuncSubInfo withBlank = profile.getFuncSubInfo("1001", new String[] { "approve", null });
		assertEquals("{approve=Y}", subject(withBlank.getSubjectPermInfos(), "RB1").getFuncNodeDetailPermInfo("1001").getFuncNodeInfo().getKeyButtonMap().toString());
	}
}
