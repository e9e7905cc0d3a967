/*
 * Permission rule detail with a settable rule key, a script and detail data.
 */
package nc.uap.rbac.core.rule;

/**
 * 权限规则明细
 */
public interface IPermissionRuleDetail {

	void setPermissionruleid(String ruleid);

	String getPermissionScript();

	String getRuleDetailData();
}
