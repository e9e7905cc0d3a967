package nc.vo.pub;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDateTime;

/**
 * 平台替身：持久化 VO 基类，按子类实例字段（值类型）反射存取属性
 */
public abstract class SuperVO extends CircularlyAccessibleValueObject {
	private static final long serialVersionUID = 1L;

	private static final Map<Class<?>, Map<String, Field>> FIELDS = new ConcurrentHashMap<Class<?>, Map<String, Field>>();

	private Map<String, Field> fields() {
		Map<String, Field> map = FIELDS.get(getClass());
		if (map == null) {
			map = new LinkedHashMap<String, Field>();
			List<Class<?>> chain = new ArrayList<Class<?>>();
			for (Class<?> c = getClass(); c != SuperVO.class; c = c.getSuperclass())
				chain.add(0, c);
			for (Class<?> c : chain)
				for (Field f : c.getDeclaredFields())
					if (!Modifier.isStatic(f.getModifiers()) && isValueType(f.getType())) {
						f.setAccessible(true);
						map.put(f.getName(), f);
					}
			FIELDS.put(getClass(), map);
		}
		return map;
	}

	private static boolean isValueType(Class<?> type) {
		return type == String.class || Number.class.isAssignableFrom(type) || type == UFBoolean.class
				|| type == UFDateTime.class;
	}

	@Override
	public String[] getAttributeNames() {
		return fields().keySet().toArray(new String[0]);
	}

	@Override
	public Object getAttributeValue(String attributeName) {
		Field f = attributeName == null ? null : fields().get(attributeName);
		try {
			return f == null ? null : f.get(this);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void setAttributeValue(String name, Object value) {
		Field f = name == null ? null : fields().get(name);
		if (f == null)
			return;
		try {
			f.set(this, convert(value, f.getType()));
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Object convert(Object value, Class<?> type) {
		if (value == null || type.isInstance(value))
			return value;
		String text = value.toString().trim();
		if (type == String.class)
			return value.toString();
		if (type == UFBoolean.class)
			return value instanceof Boolean ? UFBoolean.valueOf((Boolean) value) : UFBoolean.valueOf(text);
		if (type == UFDateTime.class)
			return new UFDateTime(text.length() > 19 ? text.substring(0, 19) : text);
		BigDecimal number = value instanceof Number ? new BigDecimal(value.toString()) : new BigDecimal(text);
		if (type == Integer.class)
			return number.intValue();
		if (type == Long.class)
			return number.longValue();
		if (type == Double.class)
			return number.doubleValue();
		return number;
	}

	public String getTableName() {
		return null;
	}

	public String getPKFieldName() {
		return null;
	}

	public String getParentPKFieldName() {
		return null;
	}

	public String getPrimaryKey() {
		Object pk = getAttributeValue(getPKFieldName());
		return pk == null ? null : pk.toString();
	}

	@Override
	public String getEntityName() {
		return getClass().getSimpleName();
	}

	@Override
	public void validate() throws ValidationException {
	}
}
