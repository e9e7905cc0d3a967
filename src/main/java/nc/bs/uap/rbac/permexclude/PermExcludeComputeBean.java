/*
 * Holds a user's existing role and responsibility counts and type sums. Each count and sum pair
 * becomes an average type, and those two averages decide whether the existing assignments already
 * conflict.
 */
package nc.bs.uap.rbac.permexclude;

import nc.vo.uap.rbac.constant.IRoleConst;

/**
 * 用户已有角色、责任的数量与类型和，用于权限互斥检测
 * （角色类型 0 为管理员、1 为业务；责任类型 1 为管理员、其他为业务）
 */
public class PermExcludeComputeBean {

	private Integer relateRoleCount;

	private Integer roleTypeSum;

	private Integer relateRespCount;

	private Integer respTypeSum;

	public Integer getRelateRoleCount() {
		return relateRoleCount;
	}

	public void setRelateRoleCount(Integer relateRoleCount) {
		this.relateRoleCount = relateRoleCount;
	}

	public Integer getRoleTypeSum() {
		return roleTypeSum;
	}

	public void setRoleTypeSum(Integer roleTypeSum) {
		this.roleTypeSum = roleTypeSum;
	}

	public Integer getRelateRespCount() {
		return relateRespCount;
	}

	public void setRelateRespCount(Integer relateRespCount) {
		this.relateRespCount = relateRespCount;
	}

	public Integer getRespTypeSum() {
		return respTypeSum;
	}

	public void setRespTypeSum(Integer respTypeSum) {
		this.respTypeSum = respTypeSum;
	}

	/**
	 * 已有角色的平均类型，没有角色时为 -1
	 */
	public double getRoleType() {
		return average(relateRoleCount, roleTypeSum);
	}

	/**
	 * 已有责任的平均类型，没有责任时为 -1
	 */
	public double getRespType() {
		return average(relateRespCount, respTypeSum);
	}

	/**
	 * Divides sum by count. A null or zero count gives -1, and a null sum counts as 0; for
	 * example, count 4 with sum 2 gives 0.5.
	 */
	private static double average(Integer count, Integer sum) {
		if (count == null || count.intValue() == 0)
			return -1;
		return (sum == null ? 0 : sum.intValue()) / (double) count.intValue();
	}

	/**
	 * 已有的角色或责任本身互斥：角色两类都有、责任两类都有，或角色与责任分属管理员类和业务类
	 */
	public boolean isAssignedPermResExclude() {
		double roleType = getRoleType();
		double respType = getRespType();
		// An average strictly between 0 and 1 can only come from a mix of both types; for example,
		// roles of type 0 and 1 average to 0.5.
		if (roleType > 0 && roleType < 1 || respType > 0 && respType < 1)
			return true;
		// A -1 average (nothing assigned) never conflicts. Otherwise both kinds are uniform, and
		// they conflict when exactly one of them is the admin kind: the role average equals
		// IRoleConst.ADMIN_TYPE, or the responsibility average is 1.
		return roleType >= 0 && respType >= 0 && (roleType == IRoleConst.ADMIN_TYPE) != (respType == 1);
	}
}
