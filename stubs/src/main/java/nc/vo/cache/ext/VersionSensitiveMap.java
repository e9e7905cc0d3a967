package nc.vo.cache.ext;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

/**
 * 平台替身：与表版本关联的 Map，读写都交给缓存的 Map
 */
public class VersionSensitiveMap<K, V> extends AbstractMap<K, V> {

	private final Map<K, V> delegate;

	public VersionSensitiveMap(Map<K, V> delegate, TableVersionMonitor monitor) {
		this.delegate = delegate;
	}

	@Override
	public V get(Object key) {
		return delegate.get(key);
	}

	@Override
	public V put(K key, V value) {
		return delegate.put(key, value);
	}

	@Override
	public Set<Map.Entry<K, V>> entrySet() {
		return delegate.entrySet();
	}
}
