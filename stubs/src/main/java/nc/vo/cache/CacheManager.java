package nc.vo.cache;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nc.bs.framework.common.InvocationInfoProxy;
import nc.vo.cache.config.CacheConfig;

/**
 * 平台替身：缓存管理器，每个数据源、每个区域一个内存缓存
 */
public class CacheManager {

	private static final CacheManager INSTANCE = new CacheManager();

	private final Map<String, ICache> caches = new ConcurrentHashMap<String, ICache>();

	public static CacheManager getInstance() {
		return INSTANCE;
	}

	public synchronized ICache getCache(CacheConfig config) {
		String key = InvocationInfoProxy.getInstance().getUserDataSource() + "/" + config.getRegionName();
		ICache cache = caches.get(key);
		if (cache == null) {
			final Map<Object, Object> map = Collections.synchronizedMap(new HashMap<Object, Object>());
			cache = new ICache() {
				public Object get(Object k) {
					return map.get(k);
				}

				public void put(Object k, Object value) {
					map.put(k, value);
				}

				public Map<Object, Object> toMap() {
					return map;
				}
			};
			caches.put(key, cache);
		}
		return cache;
	}
}
