package nc.vo.uap.rbac.rule.ugrule.impl;

import nc.vo.uap.rbac.rule.ugrule.PlainUGRuleParHandler;

/**
 * 分组规则参数处理器（按类名由分组策略创建）
 */
public class RGByBelongRGRuleParHandler extends PlainUGRuleParHandler {
}
