package nc.vo.cache;

import java.util.Map;

/**
 * 平台替身：缓存区域
 */
public interface ICache {
	Object get(Object key);

	void put(Object key, Object value);

	/**
	 * 缓存内容的 Map 视图，可放 null 值
	 */
	Map<Object, Object> toMap();
}
