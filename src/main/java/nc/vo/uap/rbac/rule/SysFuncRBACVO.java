package nc.vo.uap.rbac.rule;

import nc.vo.annotation.MDEntityInfo;
import nc.vo.pub.IVOMeta;
import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFDateTime;

/**
 * 规则支持的功能点
 * 
 *
 */
public class SysFuncRBACVO extends SuperVO {

  /**
   * 主键
   * 
   */
  private java.lang.String pk_rbac_sysfunc;

  /**
   * 完整类名
   * 
   */
  private String classname;

  /**
   * 所属模块
   * 
   */
  private String moduleid;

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

  public static final String PK_RBAC_SYSFUNC = "pk_rbac_sysfunc";

  /**
   * Holds a full class name.
   */
  public static final String CLASSNAME = "classname";

  public static final String MODULEID = "moduleid";

  /**
   * 返回 主键 特性值。
   * 
   * @return java.lang.String
   */
  public java.lang.String getPk_rbac_sysfunc() {
    return pk_rbac_sysfunc;
  }

  /**
   * 设置 主键 特性值。
   * 
   * @param newPk_rbac_sysfunc java.lang.String
   */
  public void setPk_rbac_sysfunc(java.lang.String newPk_rbac_sysfunc) {

    pk_rbac_sysfunc = newPk_rbac_sysfunc;
  }

  /**
   * 返回 完整类名 特性值。
   * 
   * @return String
   */
  public String getClassname() {
    return classname;
  }

  /**
   * 设置 完整类名 特性值。
   * 
   * @param newClassname String
   */
  public void setClassname(String newClassname) {

    classname = newClassname;
  }

  /**
   * 返回 所属模块 特性值。
   * 
   * @return String
   */
  public String getModuleid() {
    return moduleid;
  }

  /**
   * 设置 所属模块 特性值。
   * 
   * @param newModuleid String
   */
  public void setModuleid(String newModuleid) {

    moduleid = newModuleid;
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

    return "pk_rbac_sysfunc";
  }

  @Override
  public String getTableName() {

    return "sm_sysfunc_rbac";
  }

  /**
   * Static form of the table name, usable without an instance. It must stay equal to
   * getTableName().
   */
  public static String getDefaultTableName() {

    return "sm_sysfunc_rbac";
  }

  /**
   * The annotation names this bean class. The method body itself returns null.
   */
  @MDEntityInfo(beanFullclassName = "nc.vo.uap.rbac.rule.SysFuncRBACVO")
  public IVOMeta getMetaData() {
    return null;
  }

}
