package nc.jdbc.framework.processor;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 平台替身：结果集处理器
 */
public interface ResultSetProcessor {
	Object handleResultSet(ResultSet rs) throws SQLException;
}
