package nc.vo.cache.config;

/**
 * 平台替身：缓存配置；替身只按区域名区分缓存，类型与大小不起作用
 */
public class CacheConfig {

	private String regionName;

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}

	public void setCacheType(int cacheType) {
	}

	public void setMemFileCacheType(int memFileCacheType) {
	}

	public void setSize(int size) {
	}
}
