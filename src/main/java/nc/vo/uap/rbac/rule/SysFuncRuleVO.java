package nc.vo.uap.rbac.rule;

import nc.vo.annotation.MDEntityInfo;
import nc.vo.pub.IVOMeta;
import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFDateTime;

/**
 * 功能点与权限规则的关联关系表
 * 
 *
 */
public class SysFuncRuleVO extends SuperVO {

  /**
   * 主键
   * 
   */
  private java.lang.String pk_sysfunc_rule;

  /**
   * 功能点编码
   * 
   */
  private String sysfunc_code;

  /**
   * 引用权限规则
   * 
   */
  private String permissionruleid;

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

  /**
   * Links a function by sysfunc_code to a permission rule by permissionruleid. These names must
   * match the fields.
   */
  public static final String PK_SYSFUNC_RULE = "pk_sysfunc_rule";

  public static final String SYSFUNC_CODE = "sysfunc_code";

  public static final String PERMISSIONRULEID = "permissionruleid";

  /**
   * 返回 主键 特性值。
   * 
   * @return java.lang.String
   */
  public java.lang.String getPk_sysfunc_rule() {
    return pk_sysfunc_rule;
  }

  /**
   * 设置 主键 特性值。
   * 
   * @param newPk_sysfunc_rule java.lang.String
   */
  public void setPk_sysfunc_rule(java.lang.String newPk_sysfunc_rule) {

    pk_sysfunc_rule = newPk_sysfunc_rule;
  }

  /**
   * 返回 功能点编码 特性值。
   * 
   * @return String
   */
  public String getSysfunc_code() {
    return sysfunc_code;
  }

  /**
   * 设置 功能点编码 特性值。
   * 
   * @param newSysfunc_code String
   */
  public void setSysfunc_code(String newSysfunc_code) {

    sysfunc_code = newSysfunc_code;
  }

  /**
   * 返回 引用权限规则 特性值。
   * 
   * @return String
   */
  public String getPermissionruleid() {
    return permissionruleid;
  }

  /**
   * 设置 引用权限规则 特性值。
   * 
   * @param newPermissionruleid String
   */
  public void setPermissionruleid(String newPermissionruleid) {

    permissionruleid = newPermissionruleid;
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

    return "pk_sysfunc_rule";
  }

  @Override
  public String getTableName() {

    return "sm_sysfunc_rule";
  }

  /**
   * Static form of the table name, usable without an instance. It must stay equal to
   * getTableName().
   */
  public static String getDefaultTableName() {

    return "sm_sysfunc_rule";
  }

  /**
   * The annotation names this bean class. The method body itself returns null.
   */
  @MDEntityInfo(beanFullclassName = "nc.vo.uap.rbac.rule.SysFuncRuleVO")
  public IVOMeta getMetaData() {
    return null;
  }

}
