/*
 * Holds one user's function-permission profile: per-subject permission data (orgs, function nodes,
 * per-node detail), owner, group and version, plus caches of per-function detail. Org and funcode
 * queries take the union across all subjects. Detail is fetched lazily: getFuncSubInfo checks
 * whether it is present and otherwise asks IFunctionPermissionPubService. Without
 * business-activity codes the result is written into the subjects; with codes it goes into
 * funcode_nodePerm_map, keyed by funcode plus the sorted codes. The resulting FuncSubInfo is
 * cached unless loading failed. All maps are plain HashMaps with no locking.
 */
package nc.vo.uap.rbac.profile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nc.bs.framework.common.NCLocator;
import nc.bs.logging.Logger;
import nc.pubitf.rbac.IFunctionPermissionPubService;
import nc.vo.jcom.lang.StringUtil;
import nc.vo.org.OrgQueryUtil;
import nc.vo.org.OrgVO;
import nc.vo.org.util.OrgTypeManager;
import nc.vo.pub.BusinessException;
import nc.vo.uap.rbac.FuncSubInfo;

import org.apache.commons.lang.ArrayUtils;

/**
 *	功能权限配置Profile
 *	服务器缓存
 *	此类线程不安全，主要供服务器缓存功能节点相关暂存权限数据使用，调用方需注意同步问题。
 *	当服务实例无状态并支持并发的情况下，功能权限数据人员调用场景如下：
 *  （1）获取登录人员有权限的功能节点
 *  （2）获取登录人员有权限的使用组织范围
 *  （3）校验某功能节点是否有权限
 */
public class FunctionPermProfileImpl implements IFunctionPermProfile{

	private static final long serialVersionUID = 6504258188497312950L;

	private String ownerUserID = null ;
	
	private String ownerUserCode = null ;
	
	/**
	 * Cache of FuncSubInfo per funcode for calls without business-activity codes, filled by
	 * getFuncSubInfo(String) and setFuncSubInfo.
	 */
	private Map<String, FuncSubInfo> func_subPermInfo_map = new HashMap<String, FuncSubInfo>();

	/**
	 * Per-subject permission data set through setSubjectPermInfo; every org, funcode and detail
	 * query walks this array.
	 */
	private SubjectPermInfo[] subjectPermInfos;

	public SubjectPermInfo[] getSubjectPermInfos() {
		return subjectPermInfos;
	}

	private String version = null;
	
	private String pk_group ;
	
	/**
	 * key:功能节点编码_参数信息
	 */
	private Map<String,FuncNodePermInfoWrapper> funcode_nodePerm_map=new HashMap<String,FuncNodePermInfoWrapper>();

	/**
	 * key:功能节点编码_参数信息
	 */
	private Map<String, FuncSubInfo> func_busiSubPermInfo_map = new HashMap<String, FuncSubInfo>();
	
	/**
	 * 标记此次权限更新是否仅仅是其中涉及的规则权限需要更新的。
	 * 规则权限更新时，当前登录权限内存的部分数据不需要更新，因此标记此信息。
	 */
	private boolean isOnlyRuleUpdate = false;
	
	/**
	 * Returns null when there are no permitted org pks, otherwise queries OrgVOs for the union
	 * built by getPermPkorgs.
	 */
	@Override
	@Deprecated
	/**
	 * 为了提高性能，不建议调用该方法，如果要判断是否有某组织权限信息，请使用getPermPkorgs()方法
	 */
	public OrgVO[] getPermOrgs() {
		//所有有权使用的组织id
		String[] pkorgs=getPermPkorgs();
		if (ArrayUtils.isEmpty(pkorgs)) {
			return null;
		}
		return OrgQueryUtil.queryOrgVOByPks(pkorgs);
	}

	@Override
	public String[] getPermPkorgs() {
		// Null when there are no subjects, but an empty array when subjects exist and none has
		// orgs.
		if(subjectPermInfos==null||subjectPermInfos.length==0){
			return null;
		}
		// A set, so an org held by several subjects appears once; the result order follows HashSet
		// iteration.
		Set<String> set=new HashSet<String>();
		for (int i = 0; i < subjectPermInfos.length; i++) {
			String[]pkorgs=subjectPermInfos[i].getPkorgs();
			if(!ArrayUtils.isEmpty(pkorgs)){
				set.addAll(Arrays.asList(pkorgs));	
			}
		}
		return set.toArray(new String[0]);
	}
	
	@Override
	public String[] getPermFuncodes(){
		Set<String> result=new HashSet<String>();
		// getLength counts a null array as 0, so a profile without subjects yields an empty union.
		int iLen = ArrayUtils.getLength(subjectPermInfos);
		for(int i=0;i<iLen;i++){
			FuncNodeInfo[] funcNodeInfos = subjectPermInfos[i].getFuncNodeInfos();
			if(ArrayUtils.isEmpty(funcNodeInfos)){
				continue;
			}
			List<String> list = extractFuncodeFromFuncNodes(funcNodeInfos);
			result.addAll(list);
		}
		String[] permedFuncNodes = result.toArray(new String[result.size()]);
		// The union is passed with the group to
		// FunctionPermissionHelper.subtractAppoveNodeByParam, and that result is returned.
		return FunctionPermissionHelper.subtractAppoveNodeByParam(permedFuncNodes,getPk_group());
	}

	private List<String> extractFuncodeFromFuncNodes(FuncNodeInfo[] funcNodeInfos) {
		List<String> codeValueList = new ArrayList<String>();
		if(ArrayUtils.isEmpty(funcNodeInfos)){
			return codeValueList;
		}
		for(FuncNodeInfo nodeInfo : funcNodeInfos){
			codeValueList.add(nodeInfo.getCode());
		}
		return codeValueList;
	}

	@Override
	public void addPermPkorgs(String[] pkorgs) {
		int iLen = ArrayUtils.getLength(subjectPermInfos);
		for(int i=0;i<iLen;i++){
			String[] oldOrgs = subjectPermInfos[i].getPkorgs();
			// Appends the given pks to each subject's existing orgs without removing duplicates,
			// e.g. {A} plus {A,B} gives {A,A,B}; getPermPkorgs later collapses them.
			List<String> list = ArrayUtils.isEmpty(oldOrgs)?new ArrayList<String>():new ArrayList<String>(Arrays.asList(oldOrgs));
			list.addAll(ArrayUtils.isEmpty(pkorgs)?new ArrayList(): new ArrayList(Arrays.asList(pkorgs)));
			subjectPermInfos[i].setPkorgs(list.toArray(new String[0]));
			// allPkOrgs is reset to null on each subject whose orgs changed.
			subjectPermInfos[i].setAllPkOrgs(null);
		}
	
	}

	/**
	 * Cached per funcode, but not when loading the detail failed, so the next call loads it again.
	 * The result holds the profile's own subject array, so later detail updates show through it.
	 */
	@Override
	public FuncSubInfo getFuncSubInfo(String funcode) {
		FuncSubInfo subInfo =func_subPermInfo_map.get(funcode);
		if(subInfo ==null){
			subInfo =new FuncSubInfo();
			subInfo.setFuncode(funcode);
			boolean loaded = initNodePermInfoWhenFetchFuncSubInfo(funcode, null);
			// Subjects are attached even when loading failed, so the caller still gets the subject
			// data without detail.
			subInfo.setSubjectPermInfos(subjectPermInfos);
			if (loaded)
				func_subPermInfo_map.put(funcode, subInfo);
		}
		return subInfo;
	}

	/**
	 * 获取功能节点详细权限
	 * @param funcode
	 */
	private boolean initNodePermInfoWhenFetchFuncSubInfo(String funcode, String[] busiActiveCodes) {
		// Returns true when the detail is in place, fetched now or before. A BusinessException is
		// logged and reported as false, leaving the node without detail.
		try {
			//如果功能节点权限已经取出，就不再执行更新方法
			if (isFuncSubInfoavailable(funcode, busiActiveCodes)) {
				// Uses the codes-aware check; with null codes it falls back to checking detail
				// stored on the subjects.
				return true;
			}
			//调用服务层的方法取相应权限
			IFunctionPermissionPubService pubService = NCLocator.getInstance().lookup(IFunctionPermissionPubService.class);
			// The service is queried with the owner's user code, not the user ID.
			FuncNodePermInfoWrapper funcNodePermInfoWrapper = pubService.queryFuncNodeDetailPermInfo(getOwnerUserCode(), funcode,getPk_group(), busiActiveCodes);
			updateFuncNodeDetailPermInfo(funcNodePermInfoWrapper , busiActiveCodes);
			return true;
		} catch (BusinessException ex) {
			Logger.error(ex.getMessage(), ex);
			return false;
		} 
	}
	
	/**
	 * 判断某功能节点的数据是否都具备，某些数据没有获取到的话，就需要去相应的数据
	 * 如果没有功能节点详细权限，那么就需要去取数据
	 * 
	 * @param funcode
	 */
	@Override
	public boolean isFuncSubInfoavailable(String funcode) {
		// True as soon as any one subject holds both the node and its detail; false when there are
		// no subjects.
		int iLen = ArrayUtils.getLength(subjectPermInfos);
		for(int i=0;i<iLen;i++){
			SubjectPermInfo subjectPermInfo = subjectPermInfos[i];
			FuncNodeInfo funcNodeInfo = subjectPermInfo.getFuncNodeInfo(funcode);
			if (funcNodeInfo != null) {
				FuncNodeDetailPermInfo nodeDetailPermInfo = subjectPermInfo.getFuncNodeDetailPermInfo(funcode);
				if (nodeDetailPermInfo != null) {
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * 更新某功能节点的所有的权限，包括权限所有者，岗位，可操作范围等
	 * @param nodePermInfoWrapper
	 */
	@Override
	public void updateFuncNodeDetailPermInfo(FuncNodePermInfoWrapper nodePermInfoWrapper) {
		int iLen = ArrayUtils.getLength(subjectPermInfos);
		for(int i=0;i<iLen;i++){
			SubjectPermInfo subjectPermInfo = subjectPermInfos[i];
			if (nodePermInfoWrapper != null) {
				// The wrapper is looked up by subject id; detail is stored only on subjects that
				// already list the node, and a null wrapper changes nothing.
				FuncNodeDetailPermInfo nodeDetailPermInfo = nodePermInfoWrapper.getFuncNodeDetailPermInfo(subjectPermInfo.getSubjectid());
				if(nodeDetailPermInfo != null){
					if (subjectPermInfo.getFuncNodeInfo(nodeDetailPermInfo.getFuncode()) != null)
						subjectPermInfo.setFuncNodeDetailPermInfo(nodeDetailPermInfo.getFuncode(), nodeDetailPermInfo);
				}
			}
		}
	}

	/**
	 * Blank or missing codes fall back to the funcode-only path. Results are cached by funcode
	 * plus sorted codes. If loading fails, the copy has null subjects and is not cached, so the
	 * next call loads it again.
	 */
	@Override
	public FuncSubInfo getFuncSubInfo(String funcode,String[] busiActiveCodes){
		// Codes that are all blank or null, e.g. {" ", null}, count as no codes.
		if (isNonValidateArray(busiActiveCodes))
			return getFuncSubInfo(funcode);
		String key = getkey(funcode, busiActiveCodes);
		if (func_busiSubPermInfo_map.containsKey(key)) {
			return func_busiSubPermInfo_map.get(key);
		} else {
			FuncSubInfo subinfo = new FuncSubInfo();
			// A wrapper already stored under this key from an earlier load skips the service call
			// and counts as loaded.
			FuncNodePermInfoWrapper wrapper = funcode_nodePerm_map.get(key);
			boolean loaded = true;
			if (wrapper == null) {
				loaded = initNodePermInfoWhenFetchFuncSubInfo(funcode, busiActiveCodes);
			}
			// Null subjects here mean no wrapper exists for the key, which happens when loading
			// failed.
			subinfo.setSubjectPermInfos(getCopyPermInfo(funcode,key));
			subinfo.setBusiActiveCodes(busiActiveCodes);
			subinfo.setFuncode(funcode);
			//保存到map里，下次直接取出来
			if (loaded)
				func_busiSubPermInfo_map.put(key, subinfo);
			return subinfo;
		}
	}

	@Override
	public void updateFuncNodeDetailPermInfo(FuncNodePermInfoWrapper nodePermInfoWrapper, String[] busiActiveCodes) {
		// Without valid codes the detail goes into the subjects; with codes it is kept only in
		// funcode_nodePerm_map.
		if (isNonValidateArray(busiActiveCodes)) {
			updateFuncNodeDetailPermInfo(nodePermInfoWrapper);
			return;
		} else {
			if (nodePermInfoWrapper == null)
				return;

			String funcode = null;
			// The funcode for the key comes from the first subject whose detail has a non-blank
			// funcode; if none has one, the key begins with "null_".
			for (SubjectPermInfo subPermInfo : subjectPermInfos) {
				String subId = subPermInfo.getSubjectid();
				FuncNodeDetailPermInfo detailInfo = nodePermInfoWrapper.getFuncNodeDetailPermInfo(subId);
				funcode = detailInfo == null ? null : detailInfo.getFuncode();
				if (StringUtil.isEmptyWithTrim(funcode)) {
					continue;
				} else
					break;
			}
			// getkey sorts the codes, so this key matches the one getFuncSubInfo builds for the
			// same codes in any order.
			funcode_nodePerm_map.put(getkey(funcode, busiActiveCodes), nodePermInfoWrapper);
		}
	}

	@Override
	public boolean isFuncSubInfoavailable(String funcode, String[] busiActiveCodes) {
		if (isNonValidateArray(busiActiveCodes))
			return isFuncSubInfoavailable(funcode);
		// With codes, availability means only that a wrapper is stored under the
		// funcode-plus-codes key.
		return funcode_nodePerm_map.containsKey(getkey(funcode, busiActiveCodes));
	}
	
	/**
	 * Replaces the cached entry; storing null makes the next getFuncSubInfo load again.
	 */
	public void setFuncSubInfo(String funcode, FuncSubInfo info) {
		func_subPermInfo_map.put(funcode, info);
	}

	public void setSubjectPermInfo(SubjectPermInfo[] subjectPermInfos) {
		this.subjectPermInfos = subjectPermInfos;
	}
	
	@Override
	public String getVersion() {
		return version;
	}
	@Override
	public void setVersion(String version) {
		this.version = version;
	}
	
	@Override
	public String getPk_group() {
		return pk_group;
	}
	
	@Override
	public String getRuleVersion(){
		// Joins the keys of every subject's pkOrgsByRule map, each followed by a comma, e.g. keys
		// t1 and t2 give "t1,t2," in HashSet order; empty when there are no subjects or no rule
		// maps.
		String ret = "";
		if(subjectPermInfos!=null){
			Set<String> ruleTS = new HashSet<String>();
			for (int i = 0; i < subjectPermInfos.length; i++) {
				SubjectPermInfo spi = subjectPermInfos[i];
				if(spi.getPkOrgsByRule()!=null){
					ruleTS.addAll(spi.getPkOrgsByRule().keySet());
				}
			}
			for(String ts:ruleTS){
				ret+=ts+",";
			}
		}
		return ret;
	}
	
	@Override
	public void setPk_group(String pk_group) {
		this.pk_group = pk_group;
	}

	@Override
	public String getOwnerUserID() {
		return ownerUserID;
	}

	public void setOwnerUserID(String ownerUserID) {
		this.ownerUserID = ownerUserID;
	}
	
	/**
	 * 判断参数已知字符串数组是否非有效校验数组
	 * （注意：其中有效内容为非null及非空白字符串，规则与NC约定一致）
	 * 
	 * @return 非有效返回true ， 否则false
	 * */
	private boolean isNonValidateArray(String[] array) {
		// True for null, for empty, and for arrays whose elements are all null or blank.
		if (array == null || array.length == 0)
			return true;
		boolean hasValidateData = false;
		for (String element : array) {
			if (!StringUtil.isEmptyWithTrim(element)) {
				hasValidateData = true;
				break;
			}
		}
		return !hasValidateData;
	}
	
	/**
	 * Sorts the caller's array in place, nulls first, so the key does not depend on code order;
	 * the caller sees its array reordered. Each code is followed by a comma, e.g. funcode "F1" with
	 * {"b","a"} gives "F1_a,b,".
	 */
	private String getkey(String funcode, String[] busiActiveCodes) {
		Arrays.sort(busiActiveCodes, Comparator.nullsFirst(Comparator.<String>naturalOrder()));
		String key = "";
		for (int i = 0; i < busiActiveCodes.length; i++) {
			key += busiActiveCodes[i] + ",";
		}
		return funcode + "_" + key;
	}
	
	private SubjectPermInfo[] getCopyPermInfo(String funcode, String cacheKey) {
		FuncNodePermInfoWrapper wrapper = funcode_nodePerm_map.get(cacheKey);
		if (wrapper == null)
			return null;

		// One copy per profile subject; each copy gets the subject's id, orgs and node infos plus
		// this key's detail, so the profile's own subjects never carry codes-specific detail.
		int infoSize = subjectPermInfos.length;
		SubjectPermInfo[] infos = new SubjectPermInfo[infoSize];
		for (int i = 0; i < infoSize; i++) {
			infos[i] = new SubjectPermInfo();
			infos[i].setSubjectid(subjectPermInfos[i].getSubjectid());
			infos[i].setPkorgs(subjectPermInfos[i].getPkorgs());
			infos[i].setFuncNodeInfos(subjectPermInfos[i].getFuncNodeInfos());
			FuncNodeDetailPermInfo funcnodepermInfo = wrapper.getFuncNodeDetailPermInfo(infos[i].getSubjectid());
			// Subjects without detail in the wrapper are left without detail for this funcode.
			if (funcnodepermInfo != null)
				infos[i].setFuncNodeDetailPermInfo(funcode, funcnodepermInfo);
		}
		return infos;
	}
	
	@Override
	public String getOwnerUserCode() {
		return ownerUserCode;
	}

	public void setOwnerUserCode(String code) {
		ownerUserCode = code;
	}

	@Override
	public boolean hasPermissionOfFuncode(String funcode) {
		// Blank funcodes are refused; otherwise getPermFuncodes is rebuilt on every call and
		// scanned linearly.
		if(StringUtil.isEmptyWithTrim(funcode))
			return false;
		String[] funcodes = getPermFuncodes();
		if(funcodes!=null){
			for (String funcodex : funcodes) {
				if(funcode.equals(funcodex))
					return true;
			}
		}
		return false;
	}
	
	@Override
	public String[] getPermOrgPKsByType(String[] orgtypePKs) {
		// No types given means every permitted org pk is returned.
		if (ArrayUtils.isEmpty(orgtypePKs)) {
			return getPermPkorgs();
		}
		String[] pkorgs = getPermPkorgs();
		Set<String> result = new HashSet<String>();
		for (String pk_orgtype : orgtypePKs) {
			// Each type filters the full pk list, and the union removes orgs that match several
			// types.
			String[] curTypeOrgs = OrgQueryUtil.filterPkorgsByOrgType(pk_orgtype, pkorgs);
			if (!ArrayUtils.isEmpty(curTypeOrgs)) {
				result.addAll(Arrays.asList(curTypeOrgs));
			}
		}
		return result.toArray(new String[0]);
	}

	@Override
	public OrgVO[] getPermOrgsByType(String[] orgtypePKs) {
		// Orgs are queried before the type check, so the no-type path also pays for the query.
		OrgVO[] userPermOrgs = getPermOrgs();
		//未指定类型，返回全部组织
		if (ArrayUtils.isEmpty(orgtypePKs)) {
			return userPermOrgs;
		}
		List<OrgVO> resultOrgList = new ArrayList<OrgVO>();
		if (!ArrayUtils.isEmpty(userPermOrgs)) {
			for (OrgVO org : userPermOrgs) {
				for (String pk_orgtype : orgtypePKs) {
					// The break adds an org once even if it matches several of the requested
					// types.
					if (OrgTypeManager.getInstance().isTypeOf(org, pk_orgtype)) {
						resultOrgList.add(org);
						break;
					}
				}
			}
		}
		return resultOrgList.toArray(new OrgVO[0]);
	}
	
	@Override
	public boolean isOnlyRuleUpdate(){
		return isOnlyRuleUpdate;
	}
	
	@Override
	public void setIsOnlyRuleUpdate(boolean isOnlyRule){
		// Only stored here; callers set and read it.
		this.isOnlyRuleUpdate=isOnlyRule;
	}
}
