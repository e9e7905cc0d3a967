package nc.jdbc.framework.processor;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * 平台替身：把第一行按列标签（忽略大小写）填入 bean 的属性，数值转为属性类型；无行时返回 null
 */
public class BeanProcessor implements ResultSetProcessor {

	private final Class<?> beanClass;

	public BeanProcessor(Class<?> beanClass) {
		this.beanClass = beanClass;
	}

	@Override
	public Object handleResultSet(ResultSet rs) throws SQLException {
		if (!rs.next())
			return null;
		try {
			Object bean = beanClass.newInstance();
			ResultSetMetaData meta = rs.getMetaData();
			for (int i = 1; i <= meta.getColumnCount(); i++) {
				Object value = rs.getObject(i);
				for (Method m : beanClass.getMethods())
					if (value != null && m.getParameterTypes().length == 1
							&& m.getName().equalsIgnoreCase("set" + meta.getColumnLabel(i)))
						m.invoke(bean, convert(value, m.getParameterTypes()[0]));
			}
			return bean;
		} catch (ReflectiveOperationException e) {
			throw new SQLException(e);
		}
	}

	private static Object convert(Object value, Class<?> type) {
		if (!(value instanceof Number) || type.isInstance(value))
			return value;
		BigDecimal number = new BigDecimal(value.toString());
		if (type == Integer.class || type == int.class)
			return number.intValue();
		if (type == Long.class || type == long.class)
			return number.longValue();
		if (type == Double.class || type == double.class)
			return number.doubleValue();
		return number;
	}
}
