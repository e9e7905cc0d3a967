/*
 * Checks RBAC parameter lookups against rows stored in pub_sysinit, and the identity rule for
 * relating roles to users. A stored value must override the default passed in, and one org's value
 * must not apply to another org. Once RBAC001 is stored as Y under the key GLOBLE00000000000000,
 * relating roles to U2 must fail with key 010120USRM0002, while U1, U3 and a null user must pass.
 * Each test starts from the DAO returned by TestDb.fresh().
 */
package nc.vo.uap.rbac.util;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import nc.bs.dao.BaseDAO;
import nc.test.TestDb;
import nc.vo.pub.BusinessException;
import nc.vo.sm.UserVO;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * 权限参数：存储值、缺省值，以及用户身份绑定检查
 */
class RbacParamUtilsTest {

	/**
	 * Replaced before every test, and used by user() to load UserVO rows.
	 */
	private BaseDAO dao;

	@BeforeEach
	void setUp() throws Exception {
		dao = TestDb.fresh();
	}

	/**
	 * Gives null when no such user row exists, because BaseDAO.retrieveByPK returns null for an
	 * empty result.
	 */
	private UserVO user(String cuserid) throws Exception {
		return (UserVO) dao.retrieveByPK(UserVO.class, cuserid);
	}

	@Test
	void storedValuesWinOverDefaults() throws Exception {
		// With no stored row, the approval flag must read false, and getRBACParamEnabled must hand
		// back the default true that it was given.
		assertFalse(RbacParamUtils.isPermAppovedParamEnabled("G1"));
		assertTrue(RbacParamUtils.getRBACParamEnabled("G1", "RBAC010", true));
		// Both values are stored for G1 only. G2 keeps reading false, and the stored N for RBAC002
		// must beat the default true.
		TestDb.exec("insert into pub_sysinit (pk_org, initcode, initvalue) values ('G1', 'RBAC010', 'Y'), ('G1', 'RBAC002', 'N')");
		assertTrue(RbacParamUtils.isPermAppovedParamEnabled("G1"));
		assertFalse(RbacParamUtils.isPermAppovedParamEnabled("G2"));
		assertFalse(RbacParamUtils.getRBACParamEnabled("G1", "RBAC002", true));
	}

	@Test
	void unboundPersonCannotBeGivenRolesWhenIdentityParamIsOn() throws Exception {
		// Before RBAC001 is stored, U2 passes the check.
		assertDoesNotThrow(() -> RbacParamUtils.checkUserCanBeRelatedRoleByParam(user("U2")));
		// isRBACSureIdentityParamEnabled takes no org, and the test expects it to read this row.
		TestDb.exec("insert into pub_sysinit (pk_org, initcode, initvalue) values ('GLOBLE00000000000000', 'RBAC001', 'Y')");
		assertTrue(RbacParamUtils.isRBACSureIdentityParamEnabled());
		BusinessException e = assertThrows(BusinessException.class, () -> RbacParamUtils.checkUserCanBeRelatedRoleByParam(user("U2")));
		assertEquals("010120USRM0002", e.getMessage());
		// U1, U3 and a null user must go through without an exception.
		RbacParamUtils.checkUserCanBeRelatedRoleByParam(user("U1"));
		RbacParamUtils.checkUserCanBeRelatedRoleByParam(user("U3"));
		RbacParamUtils.checkUserCanBeRelatedRoleByParam((UserVO) null);
		// The array form collects every failing user instead of stopping at the first one. The
		// message is one RbacParamUtils-000000[code, key] block per failure: u2 then u5 in input
		// order, with nothing for U1.
		e = assertThrows(BusinessException.class,
				() -> RbacParamUtils.checkUserCanBeRelatedRoleByParam(new UserVO[] { user("U1"), user("U2"), user("U5") }));
		assertEquals("RbacParamUtils-000000[u2, 010120USRM0002]RbacParamUtils-000000[u5, 010120USRM0002]", e.getMessage());
	}
}
