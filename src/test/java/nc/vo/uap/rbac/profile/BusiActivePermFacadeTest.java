/*
 * Drives the singleton BusiActivePermFacade over a fresh database. It covers the per-group map
 * from function code to flag, reads served from the cache until forceCacheRefresh, and recovery
 * after a load that fails.
 */
package nc.vo.uap.rbac.profile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.TreeMap;

import nc.test.TestDb;
import nc.vo.pub.lang.UFBoolean;

import org.junit.jupiter.api.Test;

/**
 * 业务活动权限缓存：每个功能取最新设置，强制刷新后重新加载
 */
class BusiActivePermFacadeTest {

	@Test
	void latestSettingPerFunctionIsCachedUntilForcedRefresh() throws Exception {
		TestDb.fresh();
		BusiActivePermFacade facade = BusiActivePermFacade.getInstance();
		// Each function maps to a single flag. Copying into a TreeMap sorts the keys, so the
		// comparison does not depend on map order.
		assertEquals("{CF1=N, CF2=Y}", new TreeMap<String, UFBoolean>(facade.getBusiActivePermMap("G1")).toString());
		assertEquals(UFBoolean.FALSE, facade.getBusiActivePermInfo("CF1"));
		// A newer row stays invisible until the group's cache is refreshed; after that it replaces
		// the earlier setting for CF1.
		TestDb.exec("insert into busiactiveperm (subjectid, subjecttype, isbusiactiveperm, pk_group, ts) values ('CF1', 0, 'Y', 'G1', '2026-01-03 00:00:00')");
		assertEquals(UFBoolean.FALSE, facade.getBusiActivePermInfo("CF1"));
		facade.forceCacheRefresh("G1");
		assertEquals(UFBoolean.TRUE, facade.getBusiActivePermInfo("CF1"));
		// A group with no rows yields an empty map rather than null.
		assertEquals("{}", facade.getBusiActivePermMap("G2").toString());
	}

	@Test
	void failedLoadGivesNoInfoAndIsRetriedOnTheNextRead() throws Exception {
		TestDb.fresh();
		BusiActivePermFacade facade = BusiActivePermFacade.getInstance();
		// Renaming the table makes the load fail, and the read returns null. Nothing is cached, so
		// once the table is restored the next read loads normally.
		TestDb.exec("alter table busiactiveperm rename to busiactiveperm_off");
		assertNull(facade.getBusiActivePermInfo("CF1"));
		TestDb.exec("alter table busiactiveperm_off rename to busiactiveperm");
		assertEquals(UFBoolean.FALSE, facade.getBusiActivePermInfo("CF1"));
	}
}
