package nc.vo.trade.sqlutil;

import java.sql.SQLException;

import nc.vo.pub.BusinessException;

/**
 * 平台替身：把主键分批拼成 ('a','b') 形式的 in 条件，逐批回调
 */
public class InSqlBatchCaller {

	public static final int BATCH_SIZE = 200;

	private final String[] keys;

	public InSqlBatchCaller(String[] keys) {
		this.keys = keys == null ? new String[0] : keys;
	}

	/**
	 * 每批调用一次回调，返回最后一次调用的结果；没有主键时不调用，返回 null
	 */
	public Object execute(IInSqlBatchCallBack callBack) throws BusinessException, SQLException {
		Object result = null;
		for (int start = 0; start < keys.length; start += BATCH_SIZE) {
			StringBuilder in = new StringBuilder("(");
			for (int i = start; i < Math.min(start + BATCH_SIZE, keys.length); i++)
				in.append(i > start ? "," : "").append('\'').append(keys[i].replace("'", "''")).append('\'');
			result = callBack.doWithInSql(in.append(')').toString());
		}
		return result;
	}
}
