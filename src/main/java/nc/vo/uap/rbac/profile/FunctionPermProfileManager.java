/*
 * Keeps one manager per user data source and stores each user's function-permission profiles in a
 * single cache entry under "ALL": a map whose keys are the group PK joined to the user code.
 * updateProfile is the entry point. A SimpleFunctionPermProfile passed to it starts a background
 * full load from the permission service, and that load sends the version strings built from the
 * cached profiles. The loaded profile comes back through updateProfile, where it is either stored
 * or merged into the cached one when only its rules changed. getProfile reads the map for the
 * current group. Outside the server it first waits on the inited flag, which the loader thread and
 * callers share together with errorMsg.
 */
package nc.vo.uap.rbac.profile;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import nc.bs.framework.common.InvocationInfoProxy;
import nc.bs.framework.common.NCLocator;
import nc.bs.framework.common.RuntimeEnv;
import nc.bs.logging.Logger;
import nc.itf.uap.rbac.IUserManageQuery;
import nc.pubitf.rbac.IFunctionPermissionPubService;
import nc.ui.uap.rbac.authres.AdminCanUseResFactory;
import nc.vo.cache.CacheManager;
import nc.vo.cache.ICache;
import nc.vo.cache.config.CacheConfig;
import nc.vo.pub.BusinessException;
import nc.vo.sm.UserVO;

import org.apache.commons.lang.StringUtils;

/**
 * 权限Profile管理器，用于管理用户的功能权限配置
 */
public class FunctionPermProfileManager {

	/**
	 * Loads the full profile on a new background thread. On success the result goes back through
	 * updateProfile, which marks the manager inited. On any failure errorMsg is set so that
	 * getProfile calls throw it until the next load starts.
	 */
	private void initFunctionProfile(final String pk_group,
			final String cuserId, final String userCode) {
		// The task captures pk_group, cuserId and userCode. Both version strings are built from
		// the profiles already cached for this user and are sent with the service request.
		Runnable task = new Runnable() {

			@Override
			public void run() {
				String profileVersion = FunctionPermProfileManager
						.getInstance().getProfileVersion(userCode);
				String profileRuleVersion = FunctionPermProfileManager
						.getInstance().getProfileRuleVersion(userCode);

				try {
					IFunctionPermissionPubService funcPermService = NCLocator
							.getInstance().lookup(
									IFunctionPermissionPubService.class);
					long startMili = System.currentTimeMillis();
					IFunctionPermProfile profile = funcPermService
							.getFunctionPermProfile(cuserId, profileVersion,
									profileRuleVersion);
					long endMili = System.currentTimeMillis();
					// Logs the elapsed milliseconds of the service call at error level.
					Logger.error("rbac_init：" + (endMili - startMili));
					// The loaded profile goes through updateProfile again. If the service returns
					// another SimpleFunctionPermProfile, that call starts a further load.
					FunctionPermProfileManager.getInstance().updateProfile(
							pk_group, userCode, profile);
				} catch (Exception e) {
					setInited(false);
					Logger.error(e.getMessage(), e);
					errorMsg = StringUtils.defaultIfBlank(e.getMessage(), e.toString());
				}
			}
		};
		errorMsg = null;
		// The executor's thread ends once the task has run.
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.execute(task);
		executor.shutdown();
	}

	private volatile boolean inited = false;
	private volatile String errorMsg = null;
	private static final String ALL_KEY = "ALL";

	/**
	 * Created lazily by getProfileCache. It is volatile so that the double-checked lock there sees
	 * a fully built cache.
	 */
	volatile ICache cache = null;

	/**
	 * 按照数据源进行FunctionPermProfileManager的管理
	 */
	private static final Map<String, FunctionPermProfileManager> ds_instance_map = new ConcurrentHashMap<String, FunctionPermProfileManager>();

	/**
	 * Double-checked lock keyed by data source name. The second get inside the lock makes two
	 * threads racing for the same data source end up with one manager, so inited and errorMsg are
	 * kept per data source.
	 */
	public static FunctionPermProfileManager getInstance() {
		String dsName = InvocationInfoProxy.getInstance().getUserDataSource();
		FunctionPermProfileManager profileCache = ds_instance_map.get(dsName);
		if (profileCache == null) {
			synchronized (FunctionPermProfileManager.class) {
				profileCache = ds_instance_map.get(dsName);
				if (profileCache == null) {
					profileCache = new FunctionPermProfileManager();
					ds_instance_map.put(dsName, profileCache);
				}
			}
		}
		return profileCache;
	}

	/**
	 * 获取指定用户功能权限Profile定义版本
	 * 
	 * @param userCode
	 * @return
	 */
	public String getProfileVersion(String userCode) {
		// Appends "group=version;" for each cached profile owned by userCode, with a null version
		// written as empty. For example, G1 at version 3 and G2 with no version give "G1=3;G2=;".
		// Order follows map iteration, and no matching profile gives "". userCode must not be
		// null.
		Map<String, IFunctionPermProfile> cacheMap = getProfileCacheMap();
		String version = "";
		for (Iterator<String> iter = cacheMap.keySet().iterator(); iter
				.hasNext();) {
			String key = iter.next();
			IFunctionPermProfile profile = cacheMap.get(key);
			if (profile != null && userCode.equals(profile.getOwnerUserCode())) {
				version = version
						+ profile.getPk_group()
						+ "="
						+ (profile.getVersion() == null ? "" : profile
								.getVersion()) + ";";
			}
		}
		return version;

	}

	/**
	 * 功能权限Profile角色、业务人员变更规则定义版本
	 * 
	 * @param userCode
	 * @return
	 */
	public String getProfileRuleVersion(String userCode) {
		// Same as getProfileVersion but for the rule version. A null rule version goes through
		// string concatenation, so it appears as "G1=null;".
		Map<String, IFunctionPermProfile> cacheMap = getProfileCacheMap();
		String version = "";
		for (Iterator<String> iter = cacheMap.keySet().iterator(); iter
				.hasNext();) {
			String key = iter.next();
			IFunctionPermProfile profile = cacheMap.get(key);
			if (profile != null && userCode.equals(profile.getOwnerUserCode())) {
				version = version + profile.getPk_group() + "="
						+ profile.getRuleVersion() + ";";
			}
		}
		return version;

	}

	/**
	 * 判断是否需要加载权限配置
	 * 
	 * @param userCode
	 * @return
	 */
	private boolean isNeedProfile(String userCode) {
		// Stays false when the data source is blank, the user is not found, or the lookup throws
		// BusinessException.
		boolean isNeedProfile = false;
		try {
			String dsName = InvocationInfoProxy.getInstance()
					.getUserDataSource();
			if (StringUtils.isNotBlank(dsName)) {
				IUserManageQuery userQry = NCLocator.getInstance().lookup(
						IUserManageQuery.class);
				UserVO user = userQry.findUserByCode(userCode, dsName);
				// 用户类型2、3不需要加载Profile
				if (user != null)
					isNeedProfile = user.getUser_type().intValue() != 2
							&& user.getUser_type().intValue() != 3;
			}
		} catch (BusinessException e) {
			Logger.debug(e.getMessage());
		}
		return isNeedProfile;
	}

	/**
	 * 获取当前用户的功能权限Profile，如果没有配置过则返回null
	 * 
	 * @param userCode
	 * @return
	 */
	public IFunctionPermProfile getProfile(String userCode) {
		// Once inited, the user-type check is skipped. Outside the server, the call waits in 100
		// ms steps until the load finishes or reports an error. The error stays until the next
		// load starts, so every caller until then throws it.
		if (isInited() || isNeedProfile(userCode)) {
			while (!isInited() && !RuntimeEnv.getInstance().isRunningInServer())
				if (StringUtils.isNotBlank(errorMsg)) {
					throw new RuntimeException(errorMsg);
				} else
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
					}

			// The key is the group PK followed by the user code, matching what updateProfile
			// writes.
			IFunctionPermProfile profile;
			String pk_group = getCurrentPk_group(userCode);
			synchronized (FunctionPermProfileManager.class) {
				profile = getProfileCacheMap().get(pk_group + userCode);
			}
			return profile;
		} else
			return null;
	}

	/**
	 * Uses the group from the invocation context, otherwise the user's own group. It may still
	 * return null, and the key then starts with the text "null".
	 */
	private String getCurrentPk_group(String userCode) {
		String pk_group = InvocationInfoProxy.getInstance().getGroupId();
		if (pk_group == null) {
			try {
				IUserManageQuery userQry = NCLocator.getInstance().lookup(
						IUserManageQuery.class);
				String dsName = InvocationInfoProxy.getInstance()
						.getUserDataSource();
				UserVO user = userQry.findUserByCode(userCode, dsName);
				if (user != null)
					pk_group = user.getPk_group();
			} catch (BusinessException e) {
				Logger.debug(e.getMessage());
			}
		}
		return pk_group;
	}

	/**
	 * 更新用户功能权限Profile
	 * 
	 * @param pk_group
	 * @param userCode
	 * @param profile
	 */
	public void updateProfile(String pk_group, String userCode,
			IFunctionPermProfile profile) {
		// Runs on every call, before any of the early returns below.
		AdminCanUseResFactory.clear();
		// A null profile only marks the manager inited, which releases any getProfile calls that
		// are polling. The cache is left untouched.
		if (profile == null) {
			setInited(true);
			return;
		}
		// A simple profile is never cached. Instead, a full load starts for the user id in the
		// current context, and inited keeps its current value.
		if (profile instanceof SimpleFunctionPermProfile) {
			String cuserId = InvocationInfoProxy.getInstance().getUserId();
			initFunctionProfile(pk_group, cuserId, userCode);
			return;
		} else
			setInited(true);
		Map<String, IFunctionPermProfile> cacheMap = getProfileCacheMap();
		IFunctionPermProfile oldProfile = cacheMap.get(pk_group + userCode);
		// A partial merge happens only when the cached profile is a FunctionPermProfileImpl, and
		// the new profile is then cast to that class too. Old subjects whose id appears in the new
		// profile take its rule org map. Other subjects keep theirs.
		if (profile.isOnlyRuleUpdate()
				&& (oldProfile instanceof FunctionPermProfileImpl)) {
			FunctionPermProfileImpl userProfile = (FunctionPermProfileImpl) oldProfile;
			SubjectPermInfo[] sps = userProfile.getSubjectPermInfos();
			// With no cached subjects, this returns without writing anything back.
			if (sps == null)
				return;
			SubjectPermInfo[] spNews = ((FunctionPermProfileImpl) profile)
					.getSubjectPermInfos();
			Map<String, SubjectPermInfo> roleSub = new HashMap<String, SubjectPermInfo>();
			for (SubjectPermInfo spNew : spNews)
				roleSub.put(spNew.getSubjectid(), spNew);
			for (SubjectPermInfo sp : sps)
				if (roleSub.containsKey(sp.getSubjectid())) {
					// Clearing the cached union makes SubjectPermInfo.getPkorgs rebuild it from
					// the new rule orgs. Without this it would keep returning the old union.
					sp.setAllPkOrgs(null);
					sp.setPkOrgsByRule(roleSub.get(sp.getSubjectid()).getPkOrgsByRule());
				}
			cacheMap.put(pk_group + userCode, userProfile);
		} else
			cacheMap.put(pk_group + userCode, profile);
		// Puts the whole map back under ALL_KEY after each change.
		getProfileCache().put(ALL_KEY, cacheMap);
	}

	/**
	 * The region size is 1 because only the ALL_KEY entry is stored. The cache type depends on
	 * whether the code runs inside the server.
	 */
	private ICache getProfileCache() {
		if (cache == null) {
			synchronized (FunctionPermProfileManager.class) {
				if (cache == null) {
					CacheConfig config = new CacheConfig();
					config.setRegionName(IFunctionPermProfileConst.FUNCTIONPERM_CACHE_REGION);
					config.setMemFileCacheType(2);
					config.setSize(1);
					config.setCacheType(5);
					if (RuntimeEnv.getInstance().isRunningInServer())
						config.setCacheType(3);
					cache = CacheManager.getInstance().getCache(config);
				}
			}
		}
		return cache;
	}

	/**
	 * 获取所有功能权限Profile Cache
	 * 
	 * @return
	 */
	private Map<String, IFunctionPermProfile> getProfileCacheMap() {
		// Creates an empty concurrent map under ALL_KEY on first use. The final read uses the
		// cache field, which getProfileCache has already set.
		if (getProfileCache().get(ALL_KEY) == null)
			synchronized (FunctionPermProfileManager.class) {
				if (getProfileCache().get(ALL_KEY) == null)
					getProfileCache().put(ALL_KEY,
							new ConcurrentHashMap<String, IFunctionPermProfile>());
			}
		return (Map<String, IFunctionPermProfile>) cache.get(ALL_KEY);
	}

	public boolean isInited() {
		return inited;
	}

	public void setInited(boolean inited) {
		this.inited = inited;
	}
}
