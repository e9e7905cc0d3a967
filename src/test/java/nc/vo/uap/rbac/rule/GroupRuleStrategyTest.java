/*
 * Checks the user-group and role-group rule strategies by running the SQL each one returns on the
 * fresh test database and comparing the sorted keys it selects. Parameterised strategies take an
 * org or a parent group. Scope strategies take no parameter and use the current user of the
 * invocation context.
 */
package nc.vo.uap.rbac.rule;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;
import java.util.TreeSet;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.common.InvocationInfoProxy;
import nc.jdbc.framework.processor.ColumnListProcessor;
import nc.test.TestDb;
import nc.vo.uap.rbac.rule.rgrule.impl.RGByBelongOrgRuleStrategy;
import nc.vo.uap.rbac.rule.rgrule.impl.RGByBelongRGRuleStrategy;
import nc.vo.uap.rbac.rule.rgrule.impl.RGByOrgRuleStrategy;
import nc.vo.uap.rbac.rule.ugrule.IUGRuleStrategy;
import nc.vo.uap.rbac.rule.ugrule.impl.UGByBelongOrgRuleStrategy;
import nc.vo.uap.rbac.rule.ugrule.impl.UGByBelongUGRuleStrategy;
import nc.vo.uap.rbac.rule.ugrule.impl.UGByOrgRuleStrategy;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * 用户组、角色组分组策略：参数经处理器保存，生成的 SQL 在库上取出的分组
 */
class GroupRuleStrategyTest {

	private BaseDAO dao;

	@BeforeEach
	void setUp() throws Exception {
		dao = TestDb.fresh();
	}

	@SuppressWarnings("unchecked")
	private String groups(IUGRuleStrategy strategy, Object par) throws Exception {
		return new TreeSet<String>((List<String>) dao.executeQuery(strategy.getSQL(par), new ColumnListProcessor())).toString();
	}

	@Test
	void parameterisedStrategiesSelectTheGroupAndOneLevelBelow() throws Exception {
		IUGRuleStrategy strategy = new UGByBelongOrgRuleStrategy();
		// The parameter round-trips through the handler unchanged, and its display text is the raw
		// key.
		strategy.setPar("ORG1");
		assertEquals("ORG1", strategy.getOrgRuleParHandle().getPar());
		assertEquals("ORG1", strategy.getOrgRuleParHandle().getParDisplay());
		assertFalse(strategy.getOrgRuleParHandle().openPar());
		// An org selects its group and the group one level below; a parent group selects itself
		// and its direct child.
		assertEquals("[UG1, UG11]", groups(strategy, strategy.getPar()));
		assertEquals("[RG1, RG11]", groups(new RGByBelongOrgRuleStrategy(), "ORG1"));
		assertEquals("[UG1, UG11]", groups(new UGByBelongUGRuleStrategy(), "UG1"));
		assertEquals("[RG1, RG11]", groups(new RGByBelongRGRuleStrategy(), "RG1"));
		// A value that carries quotes and an always-true condition selects nothing. A null
		// parameter yields no SQL at all.
		assertEquals("[]", groups(new UGByBelongOrgRuleStrategy(), "ORG1' or '1'='1"));
		assertNull(new UGByBelongUGRuleStrategy().getSQL(null));
	}

	@Test
	void scopeStrategiesSelectTheGroupsOfTheOrgsTheUserMayAssign() throws Exception {
		IUGRuleStrategy strategy = new UGByOrgRuleStrategy();
		// Without a parameter, groups come from the orgs that the current user U1 may assign;
		// switching the context user to U5 leaves no groups.
		assertFalse(strategy.isNeedPar());
		assertEquals("[UG11, UG2]", groups(strategy, null));
		assertEquals("[RG11, RG2]", groups(new RGByOrgRuleStrategy(), null));
		InvocationInfoProxy.getInstance().setUserId("U5");
		assertEquals("[]", groups(strategy, null));
	}

	@Test
	void scopeStrategiesSelectNoGroupWhenTheScopeCannotBeRead() throws Exception {
		// With the scope table renamed the read fails, and both strategies still return SQL that
		// selects no rows instead of throwing.
		TestDb.exec("alter table sm_subject_org rename to sm_subject_org_off");
		assertEquals("[]", groups(new UGByOrgRuleStrategy(), null));
		assertEquals("[]", groups(new RGByOrgRuleStrategy(), null));
	}
}
