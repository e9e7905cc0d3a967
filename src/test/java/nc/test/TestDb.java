/*
 * Points the invocation context at a new data source name on each call, sets group G1 and user U1,
 * and loads the test script into that database. exec runs a parameterised update on whichever data
 * source is current, so it acts on the database from the latest fresh call.
 */
package nc.test;

import java.util.concurrent.atomic.AtomicInteger;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.common.InvocationInfoProxy;
import nc.jdbc.framework.SQLParameter;
import nc.vo.pub.BusinessException;

/**
 * 测试用数据库：每次取一个新的数据源（新库），调用上下文指向它（集团 G1、用户 U1），并载入测试数据
 */
public final class TestDb {

	/**
	 * Makes every data source name distinct within the JVM, so each fresh call starts from a new
	 * database.
	 */
	private static final AtomicInteger SEQ = new AtomicInteger();

	public static BaseDAO fresh() throws BusinessException {
		InvocationInfoProxy.getInstance().setUserDataSource("test" + SEQ.incrementAndGet());
		InvocationInfoProxy.getInstance().setGroupId("G1");
		InvocationInfoProxy.getInstance().setUserId("U1");
		BaseDAO dao = new BaseDAO();
		dao.executeUpdate("runscript from 'classpath:/rbac-test-data.sql'");
		return dao;
	}

	public static void exec(String sql, Object... params) throws BusinessException {
		SQLParameter param = new SQLParameter();
		for (Object value : params)
			param.addParam(value);
		new BaseDAO().executeUpdate(sql, param);
	}
}
