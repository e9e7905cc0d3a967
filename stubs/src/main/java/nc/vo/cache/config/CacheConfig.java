package nc.vo.cache.config;

/**
 * 平台替身：缓存配置；替身只按区域名区分缓存
 */
public class CacheConfig {

	private String regionName;

	private int cacheType;

	private int memFileCacheType;

	private int size;

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public void setCacheType(int cacheType) {
		this.cacheType = cacheType;
	}

	public void setMemFileCacheType(int memFileCacheType) {
		this.memFileCacheType = memFileCacheType;
	}

	public void setSize(int size) {
		this.size = size;
	}
}
