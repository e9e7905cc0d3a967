package nc.uap.rbac.rule.orgrule.impl.auth;

import nc.vo.uap.rbac.rule.orgrule.PlainOrgRuleParHandler;

/**
 * 授权组织规则参数处理器（按类名由规则策略创建）
 */
public class AuthUserBelongOrgRuleParHandler extends PlainOrgRuleParHandler {
}
