package nc.jdbc.framework.mapping;

/**
 * 平台替身：对象与表的映射元数据，属性与列按位置对应
 */
public interface IMappingMeta {
	String getTableName();

	String[] getColumns();

	String[] getAttributes();
}
