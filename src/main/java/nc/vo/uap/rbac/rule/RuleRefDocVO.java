package nc.vo.uap.rbac.rule;

import nc.vo.annotation.MDEntityInfo;
import nc.vo.pub.IVOMeta;
import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFDateTime;

/**
 * 权限规则与单据的关联关系表
 * 
 *
 */
public class RuleRefDocVO extends SuperVO {

  /**
   * 主键
   * 
   */
  private java.lang.String pk_rule_ref;

  /**
   * 引用权限规则定义
   * 
   */
  private String pk_rule;

  /**
   * 引用单据|参照设置
   * 
   */
  private String refdoc;

  /**
   * 删除标记
   * 
   */
  private Integer dr = 0;

  /**
   * 时间戳
   * 
   */
  private UFDateTime ts;

  public static final String PK_RULE_REF = "pk_rule_ref";

  /**
   * References the permission rule definition this link belongs to.
   */
  public static final String PK_RULE = "pk_rule";

  public static final String REFDOC = "refdoc";

  /**
   * 返回 主键 特性值。
   * 
   * @return java.lang.String
   */
  public java.lang.String getPk_rule_ref() {
    return pk_rule_ref;
  }

  /**
   * 设置 主键 特性值。
   * 
   * @param newPk_rule_ref java.lang.String
   */
  public void setPk_rule_ref(java.lang.String newPk_rule_ref) {

    pk_rule_ref = newPk_rule_ref;
  }

  /**
   * 返回 引用权限规则定义 特性值。
   * 
   * @return String
   */
  public String getPk_rule() {
    return pk_rule;
  }

  /**
   * 设置 引用权限规则定义 特性值。
   * 
   * @param newPk_rule String
   */
  public void setPk_rule(String newPk_rule) {

    pk_rule = newPk_rule;
  }

  /**
   * 返回 引用单据|参照设置 特性值。
   * 
   * @return String
   */
  public String getRefdoc() {
    return refdoc;
  }

  /**
   * 设置 引用单据|参照设置 特性值。
   * 
   * @param newRefdoc String
   */
  public void setRefdoc(String newRefdoc) {

    refdoc = newRefdoc;
  }

  /**
   * 返回 删除标记 特性值。
   * 
   * @return Integer
   */
  public Integer getDr() {
    // Starts at 0 on a new instance until it is set.
    return dr;
  }

  /**
   * 设置 删除标记 特性值。
   * 
   * @param newDr Integer
   */
  public void setDr(Integer newDr) {

    dr = newDr;
  }

  /**
   * 返回 时间戳 特性值。
   * 
   * @return UFDateTime
   */
  public UFDateTime getTs() {
    return ts;
  }

  /**
   * 设置 时间戳 特性值。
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

    return "pk_rule_ref";
  }

  @Override
  public String getTableName() {

    return "sm_rule_ref";
  }

  /**
   * Static form of the table name, usable without an instance. It must stay equal to
   * getTableName().
   */
  public static String getDefaultTableName() {

    return "sm_rule_ref";
  }

  /**
   * The annotation names this bean class. The method body itself returns null.
   */
  @MDEntityInfo(beanFullclassName = "nc.vo.uap.rbac.rule.RuleRefDocVO")
  public IVOMeta getMetaData() {
    return null;
  }

}
