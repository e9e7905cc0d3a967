/*
 * Keeps one facade per user data source, each lazily building a version-sensitive cache that maps
 * a group pk to a map of function pk to UFBoolean flags. A lookup reads the cache first. On a miss
 * it loads the group's map from IResponsibilityQueryService under a lock and stores it, unless the
 * service threw or returned null. forceCacheRefresh stores null for a group, so the next lookup
 * loads it again.
 */
package nc.vo.uap.rbac.profile;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nc.bs.framework.common.InvocationInfoProxy;
import nc.bs.framework.common.NCLocator;
import nc.bs.framework.common.RuntimeEnv;
import nc.bs.logging.Logger;
import nc.itf.uap.rbac.IResponsibilityQueryService;
import nc.vo.cache.CacheManager;
import nc.vo.cache.config.CacheConfig;
import nc.vo.cache.ext.TableVersionMonitor;
import nc.vo.cache.ext.VersionSensitiveMap;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;

/**
 * 业务单据审核分配权限
 * 缓存初始化封装为单独类
 * 
 */
public class BusiActivePermFacade {
	
	/**
	 * Keyed by the data source name of the current invocation, so each data source gets its own
	 * facade instance.
	 */
	private static final Map<String, BusiActivePermFacade> ds_instance_map = new ConcurrentHashMap<String, BusiActivePermFacade>();
	public static BusiActivePermFacade getInstance(){
		String dsName = InvocationInfoProxy.getInstance().getUserDataSource();
		BusiActivePermFacade bpCache = ds_instance_map.get(dsName);
		if(bpCache == null){
			synchronized(BusiActivePermFacade.class){
				// Read again inside the lock so two threads that missed together do not both
				// create and store a facade.
				bpCache = ds_instance_map.get(dsName);
				if(bpCache == null){
					bpCache = new BusiActivePermFacade();
					ds_instance_map.put(dsName, bpCache);
				}
			}
		}
		return bpCache;
	}
	
	
	/**
	 * Volatile so the double-checked lazy build in getBusiActivePermCacheMap hands a fully built
	 * map to other threads.
	 */
	@SuppressWarnings("rawtypes")
	private volatile Map subjectPK_isButnPower_map = null;
	private Object lockObj = new Object();
	
	@SuppressWarnings("unchecked")
	public Map<String , UFBoolean> getBusiActivePermMap(String pk_group) {
		Object butnActiveMap = getBusiActivePermCacheMap().get(pk_group);
		if(butnActiveMap != null)
			return (Map<String , UFBoolean>)butnActiveMap;
		
		// The re-read after loading can still be null when the service threw or gave no map.
		initBusiActivePermMap(pk_group);
		return (Map<String , UFBoolean> )getBusiActivePermCacheMap().get(pk_group);
	}
	
	public UFBoolean getBusiActivePermInfo(String funcPK){
		String pk_group = InvocationInfoProxy.getInstance().getGroupId();
		// When the service failed or gave nothing for the group, there is no info.
		Map<String , UFBoolean> butnActiveMap = getBusiActivePermMap(pk_group);
		return butnActiveMap == null ? null : butnActiveMap.get(funcPK);
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private Map getBusiActivePermCacheMap() {
		if (subjectPK_isButnPower_map == null) {
			synchronized (lockObj) {
				if (subjectPK_isButnPower_map == null) {
					CacheConfig config = new CacheConfig();
					config.setRegionName("busiactiveperm");
					config.setCacheType(5);
					config.setMemFileCacheType(2);
					config.setSize(50);
					// In a server runtime the cache type set above is replaced before the cache is
					// fetched.
					if (RuntimeEnv.getInstance().isRunningInServer())
						config.setCacheType(3);
					Map cache = CacheManager.getInstance().getCache(config).toMap();
					TableVersionMonitor tvm = new TableVersionMonitor(new String[] { "busiactiveperm" }, 60000L, "busiactiveperm_monitor");
					subjectPK_isButnPower_map = new VersionSensitiveMap(cache, tvm);				
				}
			}
		}
		return subjectPK_isButnPower_map;
	}
	
	@SuppressWarnings("unchecked")
	private void initBusiActivePermMap(String pk_group) {
		synchronized (lockObj) {
			// Checked again inside the lock so concurrent misses for one group call the service
			// only once.
			if(getBusiActivePermCacheMap().get(pk_group) != null){
				return ;
			}
			
			Map<String , UFBoolean> butnActiveMap = null;
			IResponsibilityQueryService respService = NCLocator.getInstance().lookup(IResponsibilityQueryService.class);
			try {
				butnActiveMap = respService.getLastBusiActivePermMapInGroup(pk_group);
			} catch (BusinessException e) {
				Logger.error(e.getMessage(), e);
			}

			if(butnActiveMap != null){
				getBusiActivePermCacheMap().put(pk_group, butnActiveMap);
			}
		}
	}
	
	/**
	 * 强制刷新缓存（将缓存中对应数据清空即可）
	 * @param pk_group
	 */
	public void forceCacheRefresh(String pk_group){
		// A null group is ignored; a null value is stored rather than the key removed, and
		// getBusiActivePermMap treats null as a miss and reloads.
		if(pk_group != null)
			getBusiActivePermCacheMap().put(pk_group, null);
	}
	
	/**
	 * 单例模式
	 */
	private BusiActivePermFacade() {
	}
}
