/*
 * Runs the two permission-exclusion validators against a fresh test database for each test. The
 * direct validator takes loaded role or responsibility VOs. The inherited one takes primary keys
 * plus a VO type name. Each test first seeds what user U5 already holds, through rows in
 * sm_user_role, sm_perm_func or the sm_userperm_pf tables. It then expects either silent
 * acceptance or a BusinessException whose message is compared exactly. Roles and responsibilities
 * are read through the dao that setUp creates, so the helpers only work after setUp has run.
 */
package nc.bs.uap.rbac.permexclude;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import nc.bs.dao.BaseDAO;
import nc.test.TestDb;
import nc.vo.pub.BusinessException;
import nc.vo.pub.SuperVO;
import nc.vo.uap.rbac.ResponsibilityVO;
import nc.vo.uap.rbac.role.RoleVO;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * 权限互斥：分配的角色、职责不得混合管理员类与业务类，也不得与用户已有的（直接或继承的）相反，角色不得重复分配
 */
class PermExcludeValidatorTest {

	private BaseDAO dao;

	private final AssignResToUserPermExcludeValidator direct = new AssignResToUserPermExcludeValidator();

	private final AssignResToUserPermPFExcludeValidator inherited = new AssignResToUserPermPFExcludeValidator();

	@BeforeEach
	void setUp() throws Exception {
		dao = TestDb.fresh();
	}

	/**
	 * Builds the array that the direct validator expects: one RoleVO per key, in argument order,
	 * read from the current test database.
	 */
	private SuperVO[] roles(String... pks) throws Exception {
		SuperVO[] roles = new SuperVO[pks.length];
		for (int i = 0; i < pks.length; i++)
			roles[i] = (SuperVO) dao.retrieveByPK(RoleVO.class, pks[i]);
		return roles;
	}

	/**
	 * Same as roles, but reads ResponsibilityVO rows, so the validator sees responsibilities
	 * instead of roles.
	 */
	private SuperVO[] resps(String... pks) throws Exception {
		SuperVO[] resps = new SuperVO[pks.length];
		for (int i = 0; i < pks.length; i++)
			resps[i] = (SuperVO) dao.retrieveByPK(ResponsibilityVO.class, pks[i]);
		return resps;
	}

	/**
	 * Fails the test unless the check throws BusinessException, and returns that exception's
	 * message for an exact comparison.
	 */
	private static String rejection(org.junit.jupiter.api.function.Executable check) {
		return assertThrows(BusinessException.class, check).getMessage();
	}

	/**
	 * Gives U5 a direct role by inserting an sm_user_role row with the role key bound as a
	 * parameter.
	 */
	private static void holdRole(String pk_role) throws Exception {
		TestDb.exec("insert into sm_user_role (cuserid, pk_role, enabledate) values ('U5', ?, '2020-01-01 00:00:00')", pk_role);
	}

	@Test
	void userWithoutRolesMayTakeOneKindOnly() throws Exception {
		// With no holdings, RB1 and RB2 pass together, but RA1 with RB1 is rejected for mixing
		// kinds; responsibilities PB and PB2 pass, while PA with PB is rejected the same way.
		direct.validate("U5", roles("RB1", "RB2"));
		assertEquals("[RBAC011]0RBAC00800RBAC0081ra1; ]0RBAC0082rb1; ]", rejection(() -> direct.validate("U5", roles("RA1", "RB1"))));
		direct.validate("U5", resps("PB", "PB2"));
		assertEquals("[RBAC011]0RBAC00840RBAC0085pa; ]0RBAC0086pb; ]", rejection(() -> direct.validate("U5", resps("PA", "PB"))));
		// An unknown user with a mixed choice is not rejected, and an empty array passes.
		direct.validate("NOBODY", roles("RA1", "RB1"));
		direct.validate("U5", new SuperVO[0]);
	}

	@Test
	void choiceMustMatchTheKindTheUserHolds() throws Exception {
		// Once U5 holds RB1, another role of that kind passes. RA1 is rejected even when paired
		// with RB2, and so is responsibility PA. Assigning RB1 again gives the duplicate message,
		// which lists the user and role codes.
		holdRole("RB1");
		direct.validate("U5", roles("RB2"));
		assertEquals("[RBAC011]\n0RBAC0076u50RBAC0077UCMD1-0005250RBAC0078ra10RBAC0079", rejection(() -> direct.validate("U5", roles("RA1", "RB2"))));
		direct.validate("U5", resps("PB"));
		assertEquals("[RBAC011]\n0RBAC0076u50RBAC0077UCMD1-0005250RBAC0083pa0RBAC0079", rejection(() -> direct.validate("U5", resps("PA"))));
		assertEquals("[RBAC011]\n0RBAC0187[u5, rb1]\n", rejection(() -> direct.validate("U5", roles("RB1"))));
	}

	@Test
	void heldAdminResponsibilityRequiresAdminRoles() throws Exception {
		// A held responsibility PA sets U5's kind too, so RA1 passes and RB1 is rejected.
		TestDb.exec("insert into sm_perm_func (subjectid, ruleid, pk_group) values ('U5', 'PA', 'G1')");
		direct.validate("U5", roles("RA1"));
		assertEquals("[RBAC011]\n0RBAC0076u50RBAC00770RBAC00750RBAC0078rb10RBAC0079", rejection(() -> direct.validate("U5", roles("RB1"))));
	}

	@Test
	void userWhoseHoldingsConflictIsRejected() throws Exception {
		// Holding roles of both kinds rejects even RB2 with the holdings message. Replacing RB1 by
		// responsibility PB reproduces the same rejection for PB2.
		holdRole("RA1");
		holdRole("RB1");
		assertEquals("[RBAC011]0RBAC0073u50RBAC0074", rejection(() -> direct.validate("U5", roles("RB2"))));
		TestDb.exec("delete from sm_user_role where pk_role = 'RB1'");
		TestDb.exec("insert into sm_perm_func (subjectid, ruleid, pk_group) values ('U5', 'PB', 'G1')");
		assertEquals("[RBAC011]0RBAC0073u50RBAC0074", rejection(() -> direct.validate("U5", resps("PB2"))));
	}

	@Test
	void inheritedPermissionsAreCheckedByPk() throws Exception {
		// U5 inherits RB1 through profile UP1; the sm_uppf_rolesub row refers to the
		// sm_userperm_pf row through pfsubinfo.
		TestDb.exec("insert into sm_userperm_pf (pk_urperm_pf, cuserid) values ('UP1', 'U5')");
		TestDb.exec("insert into sm_uppf_rolesub (pfsubinfo, pk_role) values ('UP1', 'RB1')");
		// Inherited holdings count like direct ones: same-kind keys pass, and the other kind is
		// rejected for both roles and responsibilities.
		inherited.validate("U5", new String[] { "RB2" }, "RoleVO");
		inherited.validate("U5", new String[] { "PB" }, "ResponsibilityVO");
		assertEquals("[RBAC011]\n0RBAC0076u50RBAC0077UCMD1-0005250RBAC0078ra10RBAC0079",
				rejection(() -> inherited.validate("U5", new String[] { "RA1" }, "RoleVO")));
		assertEquals("[RBAC011]\n0RBAC0076u50RBAC0077UCMD1-0005250RBAC0083pa0RBAC0079",
				rejection(() -> inherited.validate("U5", new String[] { "PA" }, "ResponsibilityVO")));
		// A direct holding of RB2 turns a new assignment of RB2 into the duplicate rejection, even
		// through the inherited validator.
		holdRole("RB2");
		assertEquals("[RBAC011]\n0RBAC0187[u5, rb2]\n", rejection(() -> inherited.validate("U5", new String[] { "RB2" }, "RoleVO")));
		// Inherited PA on top of inherited RB1 gives U5 holdings of both kinds, so even RB1 is
		// rejected. An empty key array for U1 passes.
		TestDb.exec("insert into sm_uppf_respsub (pfrespsubinfo, pk_responsibility) values ('UP1', 'PA')");
		assertEquals("[RBAC011]0RBAC0073u50RBAC0074", rejection(() -> inherited.validate("U5", new String[] { "RB1" }, "RoleVO")));
		inherited.validate("U1", new String[0], "RoleVO");
	}

	@Test
	void inheritedChoiceMixingKindsIsRejected() throws Exception {
		// Mixed keys are rejected without any holdings. A lone PA passes because U5 holds nothing
		// in this test, and an unknown user is not rejected.
		assertEquals("[RBAC011]0RBAC00800RBAC0081ra1; ]0RBAC0082rb1; ]",
				rejection(() -> inherited.validate("U5", new String[] { "RA1", "RB1" }, "RoleVO")));
		inherited.validate("U5", new String[] { "PA" }, "ResponsibilityVO");
		inherited.validate("NOBODY", new String[] { "RA1", "RB1" }, "RoleVO");
	}
}
