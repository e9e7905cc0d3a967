package nc.bs.framework.core.util;

/**
 * 平台替身：按类名创建对象
 */
public class ObjectCreator {

	public static Object newInstance(String className) {
		try {
			return Class.forName(className).newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(className, e);
		}
	}
}
