package nc.vo.uap.rbac.profile;

import java.io.Serializable;

import nc.vo.org.OrgVO;
import nc.vo.uap.rbac.FuncSubInfo;

/**
 * 功能权限Profile，记录用户能够访问的功能节点信息
 */
public interface IFunctionPermProfile extends Serializable {

	/**
	 * 是否只需局部更新Profile中的规则部分
	 * 
	 * @return
	 */
	public boolean isOnlyRuleUpdate();

	/**
	 * A profile marked rule-only is merged into the cached profile by
	 * FunctionPermProfileManager.updateProfile instead of replacing it.
	 */
	public void setIsOnlyRuleUpdate(boolean isOnlyRule);

	/**
	 * 获取ProfileOwner的UserID
	 * 
	 * @return
	 */
	public String getOwnerUserID();

	/**
	 * 获取ProfileOwner的Usercode
	 * 
	 * @return
	 */
	public String getOwnerUserCode();

	public String[] getPermFuncodes();

	/**
	 * 加载该用户的所有拥有权限的组织
	 * 
	 * @return
	 */
	public OrgVO[] getPermOrgs();

	/**
	 * 获取指定的功能节点分配的权限信息
	 * 
	 * @param funcode
	 * @return
	 */
	public FuncSubInfo getFuncSubInfo(String funcode);

	/**
	 * 获取该用户的指定功能节点的一定业务状态下的权限信息
	 * 
	 * @param funcode
	 * @param busiActiveCodes
	 * @return
	 */
	public FuncSubInfo getFuncSubInfo(String funcode, String[] busiActiveCodes);

	/**
	 * 更新指定功能节点的权限配置信息
	 * 
	 * @param warpper
	 */
	public void updateFuncNodeDetailPermInfo(FuncNodePermInfoWrapper warpper);

	/**
	 * 更新指定功能节点在指定业务状态下的权限配置信息
	 */
	public void updateFuncNodeDetailPermInfo(FuncNodePermInfoWrapper warpper,
			String[] busiActiveCodes);

	/**
	 * 添加业务组织授权使用规则
	 * 
	 * @param pkorgs
	 */
	public void addPermPkorgs(String[] pkorgs);

	/**
	 * 查询指定的功能注册节点FuncSubInfo是否已注册
	 * 
	 * @param funcode
	 * @return
	 */
	public boolean isFuncSubInfoavailable(String funcode);

	/**
	 * 查询指定功能节点在指定业务状态下的FuncSubInfo是否可用
	 * 
	 * @param funcode
	 * @param busiActiveCodes
	 * @return
	 */
	public boolean isFuncSubInfoavailable(String funcode, String[] busiActiveCodes);

	/**
	 * 判断用户对指定节点是否具有权限
	 * 
	 * @param funcode
	 * @return
	 */
	public boolean hasPermissionOfFuncode(String funcode);

	/**
	 * 获取Profile中定义的业务组织使用权授权规则
	 * 
	 * @return
	 */
	public String[] getPermPkorgs();

	/**
	 * This is the per-group value in FunctionPermProfileManager.getProfileVersion, where null is
	 * written as an empty value.
	 */
	public String getVersion();

	public void setVersion(String version);

	/**
	 * 获取权限规则版本
	 * 
	 * @return
	 */
	public String getRuleVersion();

	/**
	 * This is the group pk written into the manager's version strings as "group=version;".
	 */
	public String getPk_group();

	public void setPk_group(String pk_group);

	/**
	 * 根据组织类型和当前功能权限，查询组织PK
	 * 
	 * @param orgtypePKs
	 * @return
	 */
	public String[] getPermOrgPKsByType(String[] orgtypePKs);

	/**
	 * 根据组织类型和当前功能权限，查询组织列表
	 * 
	 * @param orgtypePKs
	 * @return
	 */
	public OrgVO[] getPermOrgsByType(String[] orgtypePKs);

}
