package nc.vo.uap.rbac.orgrule;

import nc.vo.pub.SuperVO;

/**
 * 从 VO 的 pk_org 属性取得规则主键
 */
public class RuleVOAdaptor {
	/**
	 * Returns null when pk_org is unset; any other value is turned into a string with toString().
	 */
	public String getPk_rule(SuperVO pvo) {
		Object ruleid = pvo.getAttributeValue("pk_org");
		return ruleid == null ? null : ruleid.toString();
	}
}
