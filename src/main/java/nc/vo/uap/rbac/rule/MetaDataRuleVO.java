package nc.vo.uap.rbac.rule;

import nc.uap.rbac.core.rule.IPermissionRuleDetail;
import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFDateTime;

/**
 * Persisted row of sm_metadata_rule, keyed by pk_metadata_rule. As a rule detail it exposes
 * sql_script as the permission script and rule_script as the detail data.
 */
public class MetaDataRuleVO extends SuperVO implements IPermissionRuleDetail {
  private String pk_metadata_rule;
  private String rule_script;
  private String sql_script;
  private String permissionruleid;
  private Integer dr;
  private UFDateTime ts;

  public static final String PK_METADATA_RULE = "pk_metadata_rule";

  public static final String RULE_SCRIPT = "rule_script";

  public static final String SQL_SCRIPT = "sql_script";

  /**
   * Column names used by field-based access. There are no constants for dr and ts.
   */
  public static final String PERMISSIONRULEID = "permissionruleid";

  /**
   * 返回 pk_metadata_rule 特性值。
   * 
   * @return String
   */
  public String getPk_metadata_rule() {
    return pk_metadata_rule;
  }

  /**
   * 设置 pk_metadata_rule 特性值。
   * 
   * @param newPk_metadata_rule String
   */
  public void setPk_metadata_rule(String newPk_metadata_rule) {

    pk_metadata_rule = newPk_metadata_rule;
  }

  /**
   * 返回 rule_script 特性值。
   * 
   * @return String
   */
  public String getRule_script() {
    return rule_script;
  }

  /**
   * 设置 rule_script 特性值。
   * 
   * @param newRule_script String
   */
  public void setRule_script(String newRule_script) {

    rule_script = newRule_script;
  }

  /**
   * 返回 sql_script 特性值。
   * 
   * @return String
   */
  public String getSql_script() {
    return sql_script;
  }

  /**
   * 设置 sql_script 特性值。
   * 
   * @param newSql_script String
   */
  public void setSql_script(String newSql_script) {

    sql_script = newSql_script;
  }

  /**
   * 返回 permissionruleid 特性值。
   * 
   * @return String
   */
  public String getPermissionruleid() {
    return permissionruleid;
  }

  /**
   * 设置 permissionruleid 特性值。
   * 
   * @param newRuleid String
   */
  @Override
  public void setPermissionruleid(String newRuleid) {

    // This overrides the rule-detail interface, so the owning rule's id can be set through that
    // interface without knowing this class.
    permissionruleid = newRuleid;
  }

  /**
   * 返回 dr 特性值。
   * 
   * @return Integer
   */
  public Integer getDr() {
    return dr;
  }

  /**
   * 设置 dr 特性值。
   * 
   * @param newDr Integer
   */
  public void setDr(Integer newDr) {

    dr = newDr;
  }

  /**
   * 返回 ts 特性值。
   * 
   * @return UFDateTime
   */
  public UFDateTime getTs() {
    return ts;
  }

  /**
   * 设置 ts 特性值。
   * 
   * @param newTs UFDateTime
   */
  public void setTs(UFDateTime newTs) {

    ts = newTs;
  }

  public String getParentPKFieldName() {

    // There is no parent key, so this row is handled as a standalone entity.
    return null;
  }

  @Override
  public String getPKFieldName() {

    return "pk_metadata_rule";
  }

  @Override
  public String getTableName() {

    return "sm_metadata_rule";
  }

  @Override
  public String getPermissionScript() {

    return getSql_script();
  }

  @Override
  public String getRuleDetailData() {

    return getRule_script();
  }

  @Override
  public String toString() {
    // Returns rule_script unchanged, so a null script gives a null toString result.
    return this.getRule_script();
  }

}
