package nc.jdbc.framework.processor;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 平台替身：取每行第一列组成列表
 */
public class ColumnListProcessor implements ResultSetProcessor {

	@Override
	public Object handleResultSet(ResultSet rs) throws SQLException {
		List<Object> values = new ArrayList<Object>();
		while (rs.next())
			values.add(rs.getObject(1));
		return values;
	}
}
