/*
 * Runs the persister against a fresh test database. Given old and new resource lists, it must
 * delete only removed rows, insert only added ones and leave unchanged rows with their original
 * keys. A second test expects a database failure to surface as BusinessException.
 */
package nc.bs.uap.rbac;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nc.bs.dao.BaseDAO;
import nc.jdbc.framework.processor.ColumnListProcessor;
import nc.test.TestDb;
import nc.vo.pub.BusinessException;
import nc.vo.uap.rbac.power.FunctionPowerVO;

import org.junit.jupiter.api.Test;

/**
 * 中间表持久化：按新旧分配的差异删除、插入行
 */
class MiddleEntityPersisterTest {

	@Test
	@SuppressWarnings("unchecked")
	void persistsOnlyTheDifference() throws Exception {
		BaseDAO dao = TestDb.fresh();
		Map<String, Object> main = new HashMap<String, Object>();
		main.put("pk_role", "RB1");
		main.put("pk_group", "G1");
		// Each row takes pk_role RB1 and pk_group G1 from main, and resource_id takes each array
		// element.
		MiddleEntityPersister<FunctionPowerVO> persister = new MiddleEntityPersister<FunctionPowerVO>(FunctionPowerVO.class, main, "resource_id");
		persister.doPersist(null, new String[] { "a", "b" });
		// Another role's row for a proves that removing a from RB1 leaves other roles' rows alone.
		TestDb.exec("insert into sm_power_function (pk_power, pk_role, pk_group, resource_id, dr) values ('OTHER', 'RB2', 'G1', 'a', 0)");
		String query = "select resource_id from sm_power_function where pk_role = 'RB1' order by resource_id";
		// b's key is captured beforehand to show that b is kept as is, not deleted and reinserted.
		List<String> pkOfB = (List<String>) dao.executeQuery("select pk_power from sm_power_function where resource_id = 'b'", new ColumnListProcessor());

		// With old [a, b] and new [b, c], a is removed, c is added and b is kept.
		persister.doPersist(new String[] { "a", "b" }, new String[] { "b", "c" });

		assertEquals("[b, c]", dao.executeQuery(query, new ColumnListProcessor()).toString());
		assertEquals(pkOfB, dao.executeQuery("select pk_power from sm_power_function where resource_id = 'b'", new ColumnListProcessor()));
		assertEquals("[OTHER]", dao.executeQuery("select pk_power from sm_power_function where resource_id = 'a'", new ColumnListProcessor()).toString());
	}

	@Test
	void failureSurfacesAsBusinessException() throws Exception {
		TestDb.fresh();
		Map<String, Object> main = new HashMap<String, Object>();
		// A role key longer than the column makes the insert fail, and that failure must arrive as
		// a BusinessException.
		main.put("pk_role", "a role key longer than the column allows");
		MiddleEntityPersister<FunctionPowerVO> persister = new MiddleEntityPersister<FunctionPowerVO>(FunctionPowerVO.class, main, "resource_id");
		assertThrows(BusinessException.class, () -> persister.doPersist(null, new String[] { "a" }));
	}
}
