/*
 * A lightweight profile that carries only function codes and a group PK. Every other interface
 * method returns null or false, or does nothing. When FunctionPermProfileManager.updateProfile
 * receives one, it does not cache it but starts a background load of the full profile for that
 * group and user.
 */
package nc.vo.uap.rbac.profile;

import nc.vo.org.OrgVO;
import nc.vo.uap.rbac.FuncSubInfo;

/**
 * 精简的功能权限Profile，除功能节点编码和集团外均为空实现
 */
public class SimpleFunctionPermProfile implements IFunctionPermProfile {
	public SimpleFunctionPermProfile() {
	}

	@Override
	public boolean isOnlyRuleUpdate() {
		// Always false, so no rule-only merge is requested for this type.
		return false;
	}

	@Override
	public void setIsOnlyRuleUpdate(boolean isOnlyRule) {
		return;
	}

	@Override
	public String getOwnerUserID() {
		return null;
	}

	@Override
	public String getOwnerUserCode() {
		// With a null owner code, getProfileVersion and getProfileRuleVersion never include this
		// profile in their version strings.
		return null;
	}

	@Override
	public String[] getPermFuncodes() {
		// The stored codes are filtered on each call using this profile's group. That group is
		// null until setPk_group runs, so set it before reading.
		return FunctionPermissionHelper.subtractAppoveNodeByParam(
				permFuncodes, getPk_group());
	}

	public void setPermFuncodes(String[] permFuncodes) {
		this.permFuncodes = permFuncodes;
	}

	@Override
	public OrgVO[] getPermOrgs() {
		return null;
	}

	@Override
	public FuncSubInfo getFuncSubInfo(String funcode) {
		return null;
	}

	@Override
	public FuncSubInfo getFuncSubInfo(String funcode, String[] busiActiveCodes) {
		return null;
	}

	@Override
	public void updateFuncNodeDetailPermInfo(
			FuncNodePermInfoWrapper nodePermInfoWrapper) {

	}

	@Override
	public void updateFuncNodeDetailPermInfo(
			FuncNodePermInfoWrapper nodePermInfoWrapper, String[] busiActiveCodes) {

	}

	@Override
	public void addPermPkorgs(String[] pkorgs) {

	}

	@Override
	public boolean isFuncSubInfoavailable(String funcode) {
		return false;
	}

	@Override
	public boolean isFuncSubInfoavailable(String funcode, String[] busiActiveCodes) {
		return false;
	}

	@Override
	public boolean hasPermissionOfFuncode(String funcode) {
		return false;
	}

	@Override
	public String[] getPermPkorgs() {
		return null;
	}

	@Override
	public String getVersion() {
		return null;
	}

	@Override
	public void setVersion(String version) {

	}

	@Override
	public String getRuleVersion() {
		return null;
	}

	private java.lang.String permFuncodes[] = null;
	private String pk_group;
	private static final long serialVersionUID = -4739054392191995289L;

	public String getPk_group() {
		return pk_group;
	}

	public void setPk_group(String pk_group) {
		this.pk_group = pk_group;
	}

	@Override
	public String[] getPermOrgPKsByType(String[] orgtypePKs) {
		return null;
	}

	@Override
	public OrgVO[] getPermOrgsByType(String[] orgtypePKs) {
		return null;
	}

}
