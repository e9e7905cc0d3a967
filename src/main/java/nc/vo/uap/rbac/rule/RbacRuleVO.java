package nc.vo.uap.rbac.rule;

import nc.vo.annotation.MDEntityInfo;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.IVOMeta;
import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFDateTime;

import org.apache.commons.lang.StringUtils;

/**
 * 规则类型定义
 * 
 *
 */
@SuppressWarnings("serial")
public class RbacRuleVO extends SuperVO {

  /**
   * 主键
   * 
   */
  private String pk_rule;

  /**
   * 所属类型
   * 
   */
  private String type;

  /**
   * 规则类型实现类 |‘表格类型’,’树形类型’,’元数据类型’
   */
  private String ruleclass;

  /**
   * 规则名称
   * 
   */
  private String rulename;

  /**
   * 规则编码
   * 
   */
  private String rulecode;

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

  public static final String PK_RULE = "pk_rule";

  public static final String TYPE = "type";

  public static final String RULECLASS = "ruleclass";

  public static final String RULENAME = "rulename";

  public static final String RULECODE = "rulecode";

  /**
   * 返回 主键 特性值。
   * 
   * @return String
   */
  public String getPk_rule() {
    return pk_rule;
  }

  /**
   * 设置 主键 特性值。
   * 
   * @param newPk_rule String
   */
  public void setPk_rule(String newPk_rule) {

    pk_rule = newPk_rule;
  }

  /**
   * 返回 所属类型 特性值。
   * 
   * @return String
   */
  public String getType() {
    return type;
  }

  /**
   * 设置 所属类型 特性值。
   * 
   * @param newType String
   */
  public void setType(String newType) {

    type = newType;
  }

  /**
   * 返回 规则类型实现类 |‘表格类型’,’树形类型’,’元数据类型’ 特性值。
   * 
   * @return String
   */
  public String getRuleclass() {
    return ruleclass;
  }

  /**
   * 设置 规则类型实现类 |‘表格类型’,’树形类型’,’元数据类型’ 特性值。
   * 
   * @param newRuleclass String
   */
  public void setRuleclass(String newRuleclass) {

    ruleclass = newRuleclass;
  }

  /**
   * 返回 规则名称 特性值。
   * 
   * @return String
   */
  public String getRulename() {
    return rulename;
  }

  /**
   * 设置 规则名称 特性值。
   * 
   * @param newRulename String
   */
  public void setRulename(String newRulename) {

    rulename = newRulename;
  }

  /**
   * 返回 删除标记 特性值。
   * 
   * @return Integer
   */
  public Integer getDr() {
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

    return "pk_rule";
  }

  @Override
  public String getTableName() {

    return "sm_rule";
  }

  /**
   * Static form of the table name, usable without an instance. It must stay equal to
   * getTableName().
   */
  public static String getDefaultTableName() {

    return "sm_rule";
  }

  @Override
  public String toString() {
    // Shows the localized name, falling back to rulename.
    return getCurrentName();
  }

  /**
   * 返回 规则编码 特性值。
   * 
   * @return String
   */
  public String getRulecode() {
    return rulecode;
  }

  /**
   * 设置 规则编码 特性值。
   * 
   * @param newRulecode String
   */
  public void setRulecode(String newRulecode) {

    rulecode = newRulecode;
  }

  /**
   * The annotation names this bean class. The method body itself returns null.
   */
  @MDEntityInfo(beanFullclassName = "nc.vo.uap.rbac.rule.RbacRuleVO")
  public IVOMeta getMetaData() {
    return null;
  }

  /**
   * Caches the resolved display name. Once it is non-blank it is never recomputed, so later
   * changes to rulecode or rulename do not show in it.
   */
  private String multiLangName;

  public String getCurrentName() {
    String multiName = this.getMultiLangName();
    // Null here only when rulename is null too, because getMultiLangName already falls back to
    // rulename.
    if (multiName == null) {
      multiName = this.getRulename();
    }
    return multiName;
  }

  public String getMultiLangName() {
    if (!StringUtils.isBlank(multiLangName)) {
      return multiLangName;
    }
    String directory = "rbac";
    if (StringUtils.isNotBlank(this.getRulecode())) {
      // The rule code is used as the key in the "rbac" resources.
      multiLangName = NCLangRes4VoTransl.getNCLangRes().getStrByID(directory, this.getRulecode());
      // A blank result, or one equal to the code itself (for example key "R01" returning " R01 "),
      // counts as missing, and rulename is used instead.
      if (StringUtils.isBlank(multiLangName) || multiLangName.trim().equals(this.getRulecode())) {
        multiLangName = this.getRulename();
      }
    }
    // Covers a blank rulecode. A blank rulename is kept but not treated as cached, so the next
    // call resolves again.
    if (StringUtils.isEmpty(multiLangName)) {
      multiLangName = this.getRulename();
    }

    return multiLangName;
  }
}
