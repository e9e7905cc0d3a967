package nc.vo.trade.sqlutil;

import java.sql.SQLException;

import nc.vo.pub.BusinessException;

/**
 * 平台替身：分批 in 条件回调
 */
public interface IInSqlBatchCallBack {
	Object doWithInSql(String inSql) throws BusinessException, SQLException;
}
