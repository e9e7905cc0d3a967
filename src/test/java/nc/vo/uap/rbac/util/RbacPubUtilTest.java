/*
 * Exercises the shared RBAC helpers: primary-key queries over long key lists, and subtraction and
 * intersection of VO arrays keyed by primary key. It also covers string-array subtraction,
 * IN-clause building and multi-language field lookup. The last group is org-type naming and
 * virtual-org-sort filtering in RbacRelateOrgUtil. Tests that touch the database start from
 * TestDb.fresh(). The multi-language test changes the current language sequence, so resetLanguage
 * sets it back to 1 after every test.
 */
package nc.vo.uap.rbac.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import nc.bs.dao.BaseDAO;
import nc.test.TestDb;
import nc.vo.ml.MultiLangUtil;
import nc.vo.org.OrgByAssignVO;
import nc.vo.org.OrgVO;
import nc.vo.pub.BusinessException;
import nc.vo.pub.SuperVO;
import nc.vo.uap.rbac.role.RoleVO;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * 通用工具：按主键分批查询、VO 与字符串集合运算、多语字段、组织类型与虚拟组织分类
 */
class RbacPubUtilTest {

	@AfterEach
	void resetLanguage() {
		MultiLangUtil.setCurrentLangSeq(1);
	}

	@Test
	void queryVOsByPKsCollectsEveryBatch() throws Exception {
		// The two real keys sit at the two ends of the list with 250 misses between them. Both
		// roles must come back, so the first and last keys are each queried.
		TestDb.fresh();
		List<String> pks = new ArrayList<String>();
		pks.add("RA1");
		for (int i = 0; i < 250; i++)
			pks.add("NONE" + i);
		pks.add("RB1");
		List<RoleVO> roles = RbacPubQueryUtil.queryVOsByPKList(RoleVO.class, pks);
		// The codes go through a TreeSet because the order of the returned roles is not asserted.
		assertEquals("[ra1, rb1]", new TreeSet<String>(Arrays.asList(roles.get(0).getRole_code(), roles.get(1).getRole_code())).toString());
		assertEquals(2, roles.size());
		// An empty key list must raise BusinessException rather than return an empty list.
		assertThrows(BusinessException.class, () -> RbacPubQueryUtil.queryVOsByPKList(RoleVO.class, new ArrayList<String>()));
	}

	private static RoleVO role(String pk, String code) {
		RoleVO role = new RoleVO(pk);
		role.setRole_code(code);
		return role;
	}

	@Test
	void voAndStringSetOperations() {
		// Origin and target share keys void1 and R3 but carry different codes. The expected
		// results show that matching is by primary key, not by code.
		SuperVO[] origin = { role("R1", "a"), role("void1", "b"), role("R3", "c") };
		SuperVO[] target = { role("void1", "x"), role("R3", "y") };
		// Plain subtraction removes void1 and R3 and leaves only R1.
		assertEquals(1, RbacPubUtil.subtractMap(origin, target, RoleVO.class).length);
		// With exceptVirtualSortFilter, void1 is kept even though target holds it. The result is
		// R1 then void1 in origin order, and R3 is still removed.
		RoleVO[] kept = RbacPubUtil.subtractMap(origin, target, RoleVO.class, RbacRelateOrgUtil.exceptVirtualSortFilter);
		assertEquals("R1 void1", kept[0].getPk_role() + " " + kept[1].getPk_role());
		// The key maps of the two arrays intersect in R3 and void1, and the filter plays no part
		// here.
		assertEquals("[R3, void1]", new TreeSet<String>(RbacPubUtil.getIntersectionMap(RbacPubUtil.<SuperVO>getHashMapVO(origin),
				RbacPubUtil.<SuperVO>getHashMapVO(target)).keySet()).toString());
		// Keyed through a SuperVOMappingMetaAdaptor, role R1 with code a maps to the key R1a0, not
		// to its bare primary key.
		assertEquals("[R1a0]", RbacPubUtil.getHashMapVO(new SuperVO[] { role("R1", "a") }, new SuperVOMappingMetaAdaptor(new RoleVO())).keySet().toString());
		// Each value is quoted and an embedded quote doubled, so b'c becomes 'b''c'.
		assertEquals("('a','b''c')", RbacPubUtil.getInSqlWhere(new String[] { "a", "b'c" }));
		// An empty array gives null rather than an empty clause.
		assertNull(RbacPubUtil.getInSqlWhere(new String[0]));
		// Every copy of a is dropped, and b and c keep their input order.
		assertArrayEquals(new String[] { "b", "c" }, RbacPubUtil.subtractStrArray(new String[] { "a", "b", "a", "c" }, new String[] { "a" }));
		// The blank code " " is skipped, so only a and c are extracted.
		assertEquals("[a, c]", RbacPubUtil.extractStringFieldValue(new SuperVO[] { role("R1", "a"), role("R2", " "), role("R3", "c") }, "role_code").toString());
	}

	@Test
	void multiLangFieldFallsBackOnlyWhenTheTranslationIsMissing() {
		RoleVO role = role("R1", "a");
		role.setRole_name("base");
		role.setAttributeValue("role_name3", "third");
		// At language 3 the role_name3 value is returned.
		MultiLangUtil.setCurrentLangSeq(3);
		assertEquals("third", RbacPubUtil.getNameByMultiLang(role, "role_name"));
		// At language 2 no role_name2 is set, so the base role_name is used instead.
		MultiLangUtil.setCurrentLangSeq(2);
		assertEquals("base", RbacPubUtil.getNameByMultiLang(role, "role_name"));
		assertEquals(true, RbacPubUtil.isContainChinese("角色a"));
	}

	@Test
	void assignableOrgTypesComeFromTheOrgModel() throws Exception {
		BaseDAO dao = TestDb.fresh();
		// The assignable org types must be exactly these two, compared after sorting. The
		// authorizable types are checked only by count.
		assertEquals("[BUSINESSUNIT00000000, HRORGTYPE00000000000]", new TreeSet<String>(Arrays.asList(RbacRelateOrgUtil.getUserCanAssignOrgTypes())).toString());
		assertEquals(2, RbacRelateOrgUtil.getUserCanAuthOrgTypes().length);
		// ORG11, ORG1, G1 and ORG12 must each map to a different multi-language key.
		assertEquals("0rbac0264", RbacRelateOrgUtil.getOrgTypeMultiNameByOrgVO((OrgVO) dao.retrieveByPK(OrgVO.class, "ORG11")));
		assertEquals("0rbac0244", RbacRelateOrgUtil.getOrgTypeMultiNameByOrgVO((OrgVO) dao.retrieveByPK(OrgVO.class, "ORG1")));
		assertEquals("UserMigrateDialog-0001", RbacRelateOrgUtil.getOrgTypeMultiNameByOrgVO((OrgVO) dao.retrieveByPK(OrgVO.class, "G1")));
		assertEquals("0rbac0265", RbacRelateOrgUtil.getOrgTypeMultiNameByOrgVO((OrgVO) dao.retrieveByPK(OrgVO.class, "ORG12")));
	}

	/**
	 * Builds an assignable org whose code is c- plus the key; the father and the type may be null.
	 */
	private static OrgByAssignVO org(String pk, String father, String type) {
		OrgByAssignVO org = new OrgByAssignVO();
		org.setAttributeValue("pk_org", pk);
		org.setAttributeValue("code", "c-" + pk);
		org.setAttributeValue("pk_fatherorg", father);
		org.setAttributeValue("pk_orgtype", type);
		return org;
	}

	/**
	 * Joins the primary keys with spaces so that a result array can be compared as one string.
	 */
	private static String pks(OrgByAssignVO[] orgs) {
		StringBuilder sb = new StringBuilder();
		for (OrgByAssignVO org : orgs)
			sb.append(org.getPrimaryKey()).append(' ');
		return sb.toString().trim();
	}

	@Test
	void virtualOrgSortsAreKeptOnlyAboveRealOrgs() {
		// void1 is the father of O1. void2 has only void3 beneath it, and none of the three void
		// keys has a type. G1 has the type GROUPORGTYPE00000000.
		OrgByAssignVO[] orgs = { org("O1", "void1", "T"), org("void1", null, null), org("void2", null, null), org("void3", "void2", null),
				org("G1", null, "GROUPORGTYPE00000000") };
		// void1 stays because the real org O1 sits under it, while void2 and void3 are dropped.
		// Input order is kept.
		assertEquals("O1 void1 G1", pks(RbacRelateOrgUtil.filterVirtualOrgSortWithoutChildren(orgs)));
		// The full filter drops every void key and keeps O1 and G1.
		assertEquals("O1 G1", pks(RbacRelateOrgUtil.filterVirtualOrgSort(orgs)));
		// Only G1, the org of type GROUPORGTYPE00000000, is left out, and the void keys stay in
		// input order.
		assertEquals("[O1, void1, void2, void3]", Arrays.toString(RbacRelateOrgUtil.getOrgPKsFilterGroup(orgs)));
		// The conversion carries the code across, so the first OrgVO has c-O1.
		assertEquals("c-O1", RbacRelateOrgUtil.convertFromOrgAssignVOsToOrgVOs(orgs)[0].getCode());
	}
}
