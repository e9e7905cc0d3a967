/*
 * Builds select statements with JoinCondHelper from a VO, from a mapping adaptor and from a plain
 * field list. Each statement is run on the test database and its rows are checked. Then the file
 * checks RbacSqlUtils: its row-existence query, and how it recognises filters that are always true
 * or always false.
 */
package nc.vo.uap.rbac.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import nc.bs.dao.BaseDAO;
import nc.jdbc.framework.processor.ColumnListProcessor;
import nc.jdbc.framework.processor.MapListProcessor;
import nc.test.TestDb;
import nc.vo.uap.rbac.rule.RuleRefDocVO;

import org.junit.jupiter.api.Test;

/**
 * JoinCondHelper 拼出的查询与 RbacSqlUtils 的存在性查询、恒真恒假判断
 */
class SqlHelperTest {

	@Test
	@SuppressWarnings("unchecked")
	void joinCondHelperBuildsARunnableJoin() throws Exception {
		BaseDAO dao = TestDb.fresh();
		// The test expects exactly one joined row, so sm_rule must hold RULE1 with rulecode R01
		// after TestDb.fresh().
		TestDb.exec("insert into sm_rule_ref (pk_rule_ref, pk_rule, refdoc, dr) values ('REF1', 'RULE1', 'doc', 0)");
		JoinCondHelper helper = new JoinCondHelper(new RuleRefDocVO());
		helper.appendTable("sm_rule_ref", "r");
		helper.appendTable("sm_rule", "s");
		helper.appendJoinCond("r.pk_rule = s.pk_rule");
		// The second condition carries its own leading and, so the helper is not relied on to add
		// one.
		helper.appendJoinCond(" and s.rulecode = 'R01'");
		helper.setDistinct(true);
		// Excluding dr and ts leaves three columns, each qualified with the first alias r.
		helper.setExcludeFields(new String[] { "dr", "ts" });
		String sql = helper.getSQLScript();
		// Only the prefix is asserted, and that prefix includes the double space before distinct.
		assertTrue(sql.startsWith("select  distinct r.pk_rule_ref,r.pk_rule,r.refdoc from "), sql);
		List<Map<String, Object>> rows = (List<Map<String, Object>>) dao.executeQuery(sql, new MapListProcessor());
		assertEquals(1, rows.size());
		assertEquals("doc", rows.get(0).get("refdoc"));

		// With an adaptor and no exclusions, the query must return the key REF1 and the dr = 0
		// filter must keep it.
		JoinCondHelper byMeta = new JoinCondHelper(new SuperVOMappingMetaAdaptor(new RuleRefDocVO()));
		byMeta.appendTable("sm_rule_ref", "t");
		byMeta.appendJoinCond("t.dr = 0");
		assertEquals("[REF1]", dao.executeQuery(byMeta.getSQLScript(), new ColumnListProcessor()).toString());

		// The listed fields keep their aliases, and the test expects rulename children for the
		// joined rule.
		JoinCondHelper byFields = new JoinCondHelper(new String[] { "s.rulename", "r.refdoc" });
		byFields.appendTable("sm_rule_ref", "r");
		byFields.appendTable("sm_rule", "s");
		byFields.appendJoinCond("r.pk_rule = s.pk_rule");
		assertEquals("[children]", dao.executeQuery(byFields.getSQLScript(), new ColumnListProcessor()).toString());
	}

	@Test
	void judgeExistSqlProbesForARow() throws Exception {
		BaseDAO dao = TestDb.fresh();
		// The probe returns the single value abc when a row matches the condition, and no rows
		// when none does.
		assertEquals("[abc]", dao.executeQuery(RbacSqlUtils.getJudgeExistSQL("sm_role", "role_type = 0"), new ColumnListProcessor()).toString());
		assertEquals("[]", dao.executeQuery(RbacSqlUtils.getJudgeExistSQL("sm_role", "role_type = 9"), new ColumnListProcessor()).toString());
		// A blank condition is rejected with IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> RbacSqlUtils.getJudgeExistSQL("sm_role", " "));
	}

	@Test
	void allAndNoneSqlMatchOnlyTheWholeFilter() {
		// Surrounding parentheses and spaces are ignored when matching 1=1. A filter with anything
		// more, or a blank filter, does not count.
		assertTrue(RbacSqlUtils.isAllSQL("((1 = 1))"));
		assertTrue(RbacSqlUtils.isAllSQL(" 1=1"));
		assertFalse(RbacSqlUtils.isAllSQL("1=1 and x=1"));
		assertFalse(RbacSqlUtils.isAllSQL("  "));
		// Only the <> form counts as always-false; 1 != 1 does not.
		assertTrue(RbacSqlUtils.isNoneSQL("(1 <> 1)"));
		assertFalse(RbacSqlUtils.isNoneSQL("1 != 1"));
		assertFalse(RbacSqlUtils.isNoneSQL("1=1"));
	}
}
