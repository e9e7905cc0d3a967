package nc.jdbc.framework.processor;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 平台替身：每行转为 Map（键为小写列标签）组成列表
 */
public class MapListProcessor implements ResultSetProcessor {

	@Override
	public Object handleResultSet(ResultSet rs) throws SQLException {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		ResultSetMetaData meta = rs.getMetaData();
		while (rs.next()) {
			Map<String, Object> row = new HashMap<String, Object>();
			for (int i = 1; i <= meta.getColumnCount(); i++)
				row.put(meta.getColumnLabel(i).toLowerCase(Locale.ROOT), rs.getObject(i));
			rows.add(row);
		}
		return rows;
	}
}
