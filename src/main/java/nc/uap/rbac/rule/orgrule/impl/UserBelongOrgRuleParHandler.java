package nc.uap.rbac.rule.orgrule.impl;

import nc.vo.uap.rbac.rule.orgrule.PlainOrgRuleParHandler;

/**
 * 组织规则参数处理器（按类名由规则策略创建）
 */
public class UserBelongOrgRuleParHandler extends PlainOrgRuleParHandler {
}
