package nc.vo.uap.rbac.rule;

import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDateTime;

/**
 * 权限规则类型定义
 * 
 *
 */
public class PermissionRuleTypeVO extends SuperVO {

  /**
   * 主键
   * 
   */
  private java.lang.String pk_rule_type;

  /**
   * 权限规则类型编码
   * 
   */
  private String typecode;

  /**
   * 权限规则类型名称
   * 
   */
  private String typename;

  /**
   * 规则编辑器类名
   * 
   */
  private String ruleeditorclass;

  /**
   * 规则工厂类名称
   * 
   */
  private String rulefactoryclass;

  /**
   * 规则对应的资源类型
   * 
   */
  private String ownresource;

  /**
   * 是否是元数据类型
   * 
   */
  private UFBoolean ismetadatatype;

  /**
   * 所属产品
   * 
   */
  private String ownmodule;

  /**
   * 每条规则显示顺序
   * 
   */
  private Integer seqnum;

  /**
   * 删除标志
   * 
   */
  private Integer dr = 0;

  /**
   * 时间戳
   * 
   */
  private UFDateTime ts;

  /**
   * These column names must match the field names, and PK_RULE_TYPE must match getPKFieldName.
   * There are no constants for dr and ts.
   */
  public static final String PK_RULE_TYPE = "pk_rule_type";

  public static final String TYPECODE = "typecode";

  public static final String TYPENAME = "typename";

  public static final String RULEEDITORCLASS = "ruleeditorclass";

  public static final String RULEFACTORYCLASS = "rulefactoryclass";

  public static final String OWNRESOURCE = "ownresource";

  public static final String ISMETADATATYPE = "ismetadatatype";

  public static final String OWNMODULE = "ownmodule";

  public static final String SEQNUM = "seqnum";

  /**
   * 返回 主键 特性值。
   * 
   * @return java.lang.String
   */
  public java.lang.String getPk_rule_type() {
    return pk_rule_type;
  }

  /**
   * 设置 主键 特性值。
   * 
   * @param newPk_rule_type java.lang.String
   */
  public void setPk_rule_type(java.lang.String newPk_rule_type) {

    pk_rule_type = newPk_rule_type;
  }

  /**
   * 返回 权限规则类型编码 特性值。
   * 
   * @return String
   */
  public String getTypecode() {
    return typecode;
  }

  /**
   * 设置 权限规则类型编码 特性值。
   * 
   * @param newTypecode String
   */
  public void setTypecode(String newTypecode) {

    typecode = newTypecode;
  }

  /**
   * 返回 权限规则类型名称 特性值。
   * 
   * @return String
   */
  public String getTypename() {
    return typename;
  }

  /**
   * 设置 权限规则类型名称 特性值。
   * 
   * @param newTypename String
   */
  public void setTypename(String newTypename) {

    typename = newTypename;
  }

  /**
   * 返回 规则编辑器类名 特性值。
   * 
   * @return String
   */
  public String getRuleeditorclass() {
    return ruleeditorclass;
  }

  /**
   * 设置 规则编辑器类名 特性值。
   * 
   * @param newRuleeditorclass String
   */
  public void setRuleeditorclass(String newRuleeditorclass) {

    ruleeditorclass = newRuleeditorclass;
  }

  /**
   * 返回 规则工厂类名称 特性值。
   * 
   * @return String
   */
  public String getRulefactoryclass() {
    return rulefactoryclass;
  }

  /**
   * 设置 规则工厂类名称 特性值。
   * 
   * @param newRulefactoryclass String
   */
  public void setRulefactoryclass(String newRulefactoryclass) {

    rulefactoryclass = newRulefactoryclass;
  }

  /**
   * 返回 规则对应的资源类型 特性值。
   * 
   * @return String
   */
  public String getOwnresource() {
    return ownresource;
  }

  /**
   * 设置 规则对应的资源类型 特性值。
   * 
   * @param newOwnresource String
   */
  public void setOwnresource(String newOwnresource) {

    ownresource = newOwnresource;
  }

  /**
   * 返回 是否是元数据类型 特性值。
   * 
   * @return UFBoolean
   */
  public UFBoolean getIsmetadatatype() {
    // UFBoolean with no default, so this can be null until it is set. Callers must handle null as
    // well as true and false.
    return ismetadatatype;
  }

  /**
   * 设置 是否是元数据类型 特性值。
   * 
   * @param newIsmetadatatype UFBoolean
   */
  public void setIsmetadatatype(UFBoolean newIsmetadatatype) {

    ismetadatatype = newIsmetadatatype;
  }

  /**
   * 返回 所属产品 特性值。
   * 
   * @return String
   */
  public String getOwnmodule() {
    return ownmodule;
  }

  /**
   * 设置 所属产品 特性值。
   * 
   * @param newOwnmodule String
   */
  public void setOwnmodule(String newOwnmodule) {

    ownmodule = newOwnmodule;
  }

  /**
   * 返回 每条规则显示顺序 特性值。
   * 
   * @return Integer
   */
  public Integer getSeqnum() {
    // Display order of the type. It starts as null, and null values are not ordered here.
    return seqnum;
  }

  /**
   * 设置 每条规则显示顺序 特性值。
   * 
   * @param newSeqnum Integer
   */
  public void setSeqnum(Integer newSeqnum) {

    seqnum = newSeqnum;
  }

  /**
   * 返回 删除标志 特性值。
   * 
   * @return Integer
   */
  public Integer getDr() {
    // Starts at 0 on a new instance, unlike ts, which stays null until it is set.
    return dr;
  }

  /**
   * 设置 删除标志 特性值。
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

    return "pk_rule_type";
  }

  @Override
  public String getTableName() {

    return "sm_rule_type";
  }

  /**
   * Static form of the table name, usable without an instance. It must stay equal to
   * getTableName().
   */
  public static String getDefaultTableName() {

    return "sm_rule_type";
  }

  @Override
  public String toString() {
    // Shows the type name in lists. This is null when typename is unset.
    return getTypename();
  }

}
