/*
 * Tests the org rule strategies against a fresh database, with user U1 loaded into an
 * OrgRuleContext. A parameterised case per strategy checks whether it needs a parameter, the orgs
 * it computes and the ts it leaves in the context. Other tests run a strategy's SQL directly,
 * check its parameter handling, and check when isNeedRefresh reports computed orgs as stale.
 * getOrgs writes its ts into the shared context, and isNeedRefresh is checked after it.
 */
package nc.vo.uap.rbac.rule;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Stream;

import nc.bs.dao.BaseDAO;
import nc.jdbc.framework.processor.ColumnListProcessor;
import nc.test.TestDb;
import nc.vo.sm.UserVO;
import nc.vo.uap.rbac.rule.orgrule.IOrgRuleStrategy;
import nc.vo.uap.rbac.rule.orgrule.OrgRuleContext;
import nc.vo.uap.rbac.rule.orgrule.OrgRuleParHandler;
import nc.vo.uap.rbac.rule.orgrule.impl.*;
import nc.vo.uap.rbac.rule.orgrule.impl.auth.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * 组织规则策略：按参数与用户算出的组织、记下的时间戳，以及据此判断是否需要刷新
 */
class OrgRuleStrategyTest {

	private BaseDAO dao;

	/**
	 * Carries the user into the strategies; after getOrgs it holds the ts that the strategy
	 * recorded.
	 */
	private OrgRuleContext context;

	@BeforeEach
	void setUp() throws Exception {
		dao = TestDb.fresh();
		context = new OrgRuleContext();
		context.setUservo((UserVO) dao.retrieveByPK(UserVO.class, "U1"));
	}

	/**
	 * Each row gives the strategy, its parameter (null when none is needed), the expected orgs as
	 * a sorted set string, and the ts that getOrgs should record (null when it records none). Org
	 * parameters for the non-auth org strategies are written as type@org.
	 */
	static Stream<Arguments> strategies() {
		return Stream.of(
				Arguments.of(new UserBelongOrgRuleStrategy(), null, "[ORG1]", "2026-01-05 00:00:00"),
				Arguments.of(new UserOrgRuleByFatherStrategy(), "BUSINESSUNIT00000000", "[ORG1, ORG11, ORG12]", "2026-01-03 00:00:00"),
				Arguments.of(new UserOrgRuleByInnercodeStrategy(), "DEPTORGTYPE000000000", "[D1, D11, D111, ORG1]", "2026-01-04 00:00:00"),
				Arguments.of(new UserBelongAccountingbookRuleStrategy(), null, "[AB1, ORG1]", null),
				Arguments.of(new OrgByBelongOrgFatherRuleStrategy(), "BUSINESSUNIT00000000@ORG1", "[ORG1, ORG11, ORG12]", null),
				Arguments.of(new OrgByBelongOrgInnerRuleStrategy(), "BUSINESSUNIT00000000@ORG1", "[ORG1, ORG11, ORG111]", null),
				Arguments.of(new OrgByBelongDepFatherRuleStrategy(), "D1", "[D1, D11]", null),
				Arguments.of(new OrgByBelongDepInnerRuleStrategy(), "D1", "[D1, D11, D111]", null),
				Arguments.of(new AuthUserBelongOrgRuleStrategy(), null, "[ORG1]", "2026-01-05 00:00:00"),
				Arguments.of(new AuthUserOrgRuleByFatherStrategy(), null, "[ORG1, ORG11, ORG12]", "2026-01-03 00:00:00"),
				Arguments.of(new AuthUserOrgRuleByInnercodeStrategy(), null, "[ORG1, ORG11, ORG111, ORG12]", "2026-01-04 00:00:00"),
				Arguments.of(new AuthOrgByBelongOrgFatherRuleStrategy(), "ORG1", "[ORG1, ORG11, ORG12]", "2026-01-03 00:00:00"),
				Arguments.of(new AuthOrgByBelongOrgInnerRuleStrategy(), "ORG1", "[ORG1, ORG11, ORG111, ORG12]", "2026-01-04 00:00:00"),
				Arguments.of(new AuthOrgByBelongDepFatherRuleStrategy(), "D1", "[D1, D11]", null),
				Arguments.of(new AuthOrgByBelongDepInnerRuleStrategy(), "D1", "[D1, D11, D111]", null));
	}

	@ParameterizedTest
	@MethodSource("strategies")
	void computesOrgsAndRecordsTheTs(IOrgRuleStrategy strategy, String par, String orgs, String ts) {
		// isNeedPar must agree with whether the row supplies a parameter.
		assertEquals(par != null, strategy.isNeedPar());
		strategy.setPar(par);
		assertEquals(par, strategy.getPar());
		OrgRuleParHandler handler = strategy.getOrgRuleParHandle();
		// openPar is false for every strategy in the table.
		assertFalse(handler.openPar());
		assertEquals(orgs, new TreeSet<String>(strategy.getOrgs(context)).toString());
		// Read after getOrgs, because that call sets the context's ts.
		assertEquals(ts, context.getTs());
	}

	@SuppressWarnings("unchecked")
	private String orgs(String sql) throws Exception {
		return new TreeSet<String>((List<String>) dao.executeQuery(sql, new ColumnListProcessor())).toString();
	}

	@Test
	void parameterSqlSelectsTheOrgsOfTheRule() throws Exception {
		assertEquals("[ORG1, ORG11, ORG12]", orgs(new AuthOrgByBelongOrgFatherRuleStrategy().getSQL("ORG1")));
		assertEquals("[ORG1, ORG11, ORG111, ORG12]", orgs(new AuthOrgByBelongOrgInnerRuleStrategy().getSQL("ORG1")));
		// A quote inside the department key selects no orgs rather than failing.
		assertEquals("[]", orgs(new OrgByBelongDepFatherRuleStrategy().getSQL("D'1")));
	}

	@Test
	void delegatingStrategiesKeepTheParameterInTheirHandler() {
		IOrgRuleStrategy strategy = new OrgByBelongDepInnerRuleStrategy();
		strategy.setPar("D1");
		assertEquals("D1", strategy.getOrgRuleParHandle().getPar());
		assertEquals("D1", strategy.getOrgRuleParHandle().getParDisplay());
		// A department father strategy that was given no parameter returns an empty list.
		assertEquals("[]", new OrgByBelongDepFatherRuleStrategy().getOrgs(context).toString());
	}

	@Test
	void tsRecordingStrategiesRefreshOnlyAfterTheirRowsChange() throws Exception {
		// Each pass bumps ORG1's ts, gives the strategy the type parameter and computes its orgs.
		// It then expects a stale result once ORG12's ts moves forward. Restoring ORG12 at the end
		// lets the next strategy start from the same data.
		for (IOrgRuleStrategy strategy : Arrays.asList(new UserOrgRuleByFatherStrategy(), new UserOrgRuleByInnercodeStrategy(),
				new AuthUserOrgRuleByFatherStrategy(), new AuthUserOrgRuleByInnercodeStrategy())) {
			TestDb.exec("update org_orgs set ts = ? where pk_org = 'ORG1'", "2026-02-01 00:00:00");
			strategy.setPar("BUSINESSUNIT00000000");
			strategy.getOrgs(context);
			assertFalse(strategy.isNeedRefresh(context), strategy.getClass().getSimpleName());
			TestDb.exec("update org_orgs set ts = ? where pk_org = 'ORG12'", "2026-03-01 00:00:00");
			assertTrue(strategy.isNeedRefresh(context), strategy.getClass().getSimpleName());
			TestDb.exec("update org_orgs set ts = ? where pk_org = 'ORG12'", "2026-01-03 00:00:00");
		}
	}

	@Test
	void userBelongRulesRefreshWhenTheUserRecordChanges() throws Exception {
		// These rules go stale when the user record's ts in the context changes. Restoring it lets
		// the next strategy start from the same state.
		for (IOrgRuleStrategy strategy : Arrays.asList(new UserBelongOrgRuleStrategy(), new AuthUserBelongOrgRuleStrategy())) {
			strategy.getOrgs(context);
			assertFalse(strategy.isNeedRefresh(context));
			context.getUservo().setAttributeValue("ts", "2026-06-01 00:00:00");
			assertTrue(strategy.isNeedRefresh(context));
			context.getUservo().setAttributeValue("ts", "2026-01-05 00:00:00");
		}
		// A new strategy that has never computed orgs reports that a refresh is needed.
		assertTrue(new AuthOrgByBelongOrgInnerRuleStrategy().isNeedRefresh(context));
	}

	@Test
	void orgParameterWithoutItsTypeIsRejected() {
		// The parameter lacks the type@ part used for this strategy in the table above, and
		// getOrgs throws an index exception.
		IOrgRuleStrategy strategy = new OrgByBelongOrgFatherRuleStrategy();
		strategy.setPar("ORG1");
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> strategy.getOrgs(context));
	}
}
