/*
 * Maps the three permission-rule type codes to display names, which are read from the "rbac"
 * multi-language resource when the class is initialized.
 */
package nc.vo.uap.rbac.rule;

import nc.vo.ml.NCLangRes4VoTransl;

public class RuleTypeLangConst {

  /**
   * Linear search of permRuleType for an exact code match; an unknown or null code returns null.
   * For example, "discret_tree_type" yields DISCRET_TREE_RULE_TYPE_NAME.
   */
  public static String getLangRes(String ruleTypeCode) {
    for (String[] att : permRuleType) {
      if (att[0].equals(ruleTypeCode)) {
        return att[1];
      }
    }
    return null;
  }

  public static final String META_DATA_RULE_TYPE_CODE = "md_rule_type";

  /**
   * Each name is looked up once during class initialization and is not looked up again afterwards.
   */
  public static final String META_DATA_RULE_TYPE_NAME = NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0rbac0228");

  public static final String DISCRET_TABLE_RULE_TYPE_CODE = "discret_table_type";

  public static final String DISCRET_TABLE_RULE_TYPE_NAME = NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0rbac0229");

  public static final String DISCRET_TREE_RULE_TYPE_CODE = "discret_tree_type";

  public static final String DISCRET_TREE_RULE_TYPE_NAME = NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0rbac0230");

  // Declared after the names so that they are already initialized here
  public static String[][] permRuleType = {
      {
          META_DATA_RULE_TYPE_CODE, META_DATA_RULE_TYPE_NAME
      }, {
          DISCRET_TABLE_RULE_TYPE_CODE, DISCRET_TABLE_RULE_TYPE_NAME
      }, {
          DISCRET_TREE_RULE_TYPE_CODE, DISCRET_TREE_RULE_TYPE_NAME
      }
  };
}
