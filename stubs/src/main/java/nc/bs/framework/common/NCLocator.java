package nc.bs.framework.common;

import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 平台替身：服务定位器，按接口取 META-INF/services 中登记的实现，每个接口一个实例
 */
public class NCLocator {

	private static final NCLocator INSTANCE = new NCLocator();

	private final Map<Class<?>, Object> services = new ConcurrentHashMap<Class<?>, Object>();

	public static NCLocator getInstance() {
		return INSTANCE;
	}

	@SuppressWarnings("unchecked")
	public <T> T lookup(Class<T> clazz) {
		Object service = services.get(clazz);
		if (service == null) {
			Iterator<T> it = ServiceLoader.load(clazz).iterator();
			if (!it.hasNext())
				throw new IllegalStateException("no service registered for " + clazz.getName());
			services.putIfAbsent(clazz, it.next());
			service = services.get(clazz);
		}
		return (T) service;
	}
}
