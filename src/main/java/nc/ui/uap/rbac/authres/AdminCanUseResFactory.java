/*
 * A static concurrent map shared by all callers and emptied through clear.
 */
package nc.ui.uap.rbac.authres;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 管理员可用资源工厂的缓存，权限 Profile 更新时清空
 */
public class AdminCanUseResFactory {

	private static final Map<String, Object> cache = new ConcurrentHashMap<String, Object>();

	public static void clear() {
		cache.clear();
	}
}
