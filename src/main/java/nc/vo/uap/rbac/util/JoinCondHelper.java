/*
 * Builds a select statement over several aliased tables, joined by conditions the caller supplies.
 * The column list comes from the first source that is set: a SuperVO's attribute names minus
 * excluded fields, a mapping meta's columns, or raw field strings. The from list comes from
 * appendTable, and the where clause is the text passed to appendJoinCond, used verbatim.
 * getSQLScript expects the tables and conditions to be appended beforehand.
 */
package nc.vo.uap.rbac.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import nc.jdbc.framework.mapping.IMappingMeta;
import nc.vo.jcom.lang.StringUtil;
import nc.vo.pub.SuperVO;

import org.apache.commons.lang.ArrayUtils;

public class JoinCondHelper {

	// join条件
	private StringBuilder joinCondbuilder = new StringBuilder();

	// 表
	private HashMap<String, String> table_alias_map = new HashMap<String, String>();

	private boolean isDistinct = false;

	private String[] selectFields = null;

	private String[] excludeFields = null;

	private SuperVO superVO = null;

	private IMappingMeta mappingMeta = null;

	public JoinCondHelper(IMappingMeta mapping) {
		this.mappingMeta = mapping;
	}

	public JoinCondHelper(String[] fields) {
		this.selectFields = fields;
	}

	@Deprecated
	public JoinCondHelper(SuperVO superVO) {
		this.superVO = superVO;
	}

	/**
	 * 查询的时候需要排除的字段
	 * 
	 * @param fields
	 */
	public void setExcludeFields(String[] fields) {
		excludeFields = fields;
	}

	public String getSQLScript() {
		StringBuilder sqlBuilder = new StringBuilder();
		sqlBuilder.append("select ");
		if (isDistinct) {
			sqlBuilder.append(" distinct ");
		}
		// Priority is SuperVO, then mapping meta, then select fields; each constructor sets only
		// one of them, and with none set the select list is empty.
		if (superVO != null) {
			String tableName = superVO.getTableName();
			String alias = table_alias_map.get(tableName);
			String[] attNames = superVO.getAttributeNames();
			for (String attributeName : attNames) {
				if (ArrayUtils.contains(excludeFields, attributeName)) {
					continue;
				}
				// Columns are qualified by the alias registered for the table, or by the table
				// name when the alias is missing or blank.
				if (StringUtil.isEmptyWithTrim(alias)) {
					sqlBuilder.append(tableName).append(".")
							.append(attributeName).append(",");
				} else {
					sqlBuilder.append(alias).append(".").append(attributeName)
							.append(",");
				}
			}
			// Removes the trailing comma after the last column.
			int index = sqlBuilder.lastIndexOf(",");
			sqlBuilder.deleteCharAt(index);
		} else if (mappingMeta != null) {
			String[] cols = mappingMeta.getColumns();
			String tableName = mappingMeta.getTableName();
			String alias = table_alias_map.get(tableName);
			if (!ArrayUtils.isEmpty(cols)) {
				for (int i = 0; i < cols.length; i++) {
					if (alias == null) {
						sqlBuilder.append(tableName);
					} else {
						sqlBuilder.append(alias);
					}
					sqlBuilder.append(".").append(cols[i]).append(",");
				}
				int idx = sqlBuilder.lastIndexOf(",");
				sqlBuilder.deleteCharAt(idx);
			}
		} else if (!ArrayUtils.isEmpty(selectFields)) {
			for (int i = 0; i < selectFields.length; i++) {
				// Fields are emitted as given, without any table qualifier.
				sqlBuilder.append(selectFields[i]).append(", ");
			}
			int idx = sqlBuilder.lastIndexOf(",");
			sqlBuilder.deleteCharAt(idx);
		}
		sqlBuilder.append(" from ");
		Set<String> keySet = table_alias_map.keySet();
		// Table order follows HashMap iteration, not the order of appendTable calls.
		for (Iterator<String> it = keySet.iterator(); it.hasNext();) {
			String s = it.next();
			sqlBuilder.append(s).append(" ").append(table_alias_map.get(s))
					.append(", ");
		}
		// Deleting the last comma leaves a space before where, giving for example "from a x, b y
		// where p.id = t.pid".
		int idx = sqlBuilder.lastIndexOf(",");
		sqlBuilder.deleteCharAt(idx);
		sqlBuilder.append("where ").append(joinCondbuilder.toString());
		return sqlBuilder.toString();
	}

	/**
	 * table table:表的名称，别名
	 * 
	 * @param tableName
	 */
	public void appendTable(String tableName, String alias) {
		table_alias_map.put(tableName, alias);
	}

	/**
	 * 拼接string p.bussobj = t.id
	 * 
	 * @param cond
	 */
	public void appendJoinCond(String cond) {
		// Conditions are concatenated with no separator, so each one must carry its own "and" and
		// spacing.
		joinCondbuilder.append(cond);
	}

	/**
	 * @return the isDistinct
	 */
	public boolean isDistinct() {
		return isDistinct;
	}

	/**
	 * @param isDistinct
	 *            the isDistinct to set
	 */
	public void setDistinct(boolean isDistinct) {
		this.isDistinct = isDistinct;
	}

}
