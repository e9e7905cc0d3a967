package nc.vo.cache.ext;

/**
 * 平台替身：表版本监视器。替身不轮询表，缓存只由调用方刷新
 */
public class TableVersionMonitor {

	public TableVersionMonitor(String[] tableNames, long interval, String name) {
	}
}
