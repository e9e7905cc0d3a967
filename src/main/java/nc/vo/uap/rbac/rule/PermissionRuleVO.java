/*
 * Holds one permission rule row of table sm_permission_rule, keyed by pk_rule, plus in-memory
 * links to its rule detail, a manager class name, a permission resource and a role id. toString
 * gives the display text, swapping in a multi-language resource string as the description for four
 * special primary keys before returning it. equals and hashCode let rules be compared and kept in
 * hash collections. Equality rests on key, type, description and detail, while the hash rests on
 * the key alone.
 */
package nc.vo.uap.rbac.rule;

import nc.uap.rbac.core.rule.IPermissionRuleDetail;
import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFDateTime;
import nc.vo.uap.rbac.permissionresource.PermissionResourceVO;

import org.apache.commons.lang.builder.EqualsBuilder;

public class PermissionRuleVO extends SuperVO {
  private String pk_rule;
  private Object ruledesc;
  private String ruletype;
  private Integer dr;
  private UFDateTime ts;
  /**
   * The detail carries the rule's scripts, and equals delegates to it when both rules have one.
   */
  private IPermissionRuleDetail ruleDetail;
  private String ruleManagerClassName = null;
  private PermissionResourceVO resourceVO = null;
  private String roleid = null;

  public static final String PK_RULE = "pk_rule";

  public static final String RULENAME = "rulename";

  public static final String RULECODE = "rulecode";

  public static final String RULEDESC = "ruledesc";

  public static final String RULETYPE = "ruletype";

  public static final String DR = "dr";

  public static final String TS = "ts";

  public static final String RULEDETAIL = "ruledetail";

  public static final String RULEMANAGERCLASSNAME = "rulemanagerclassname";

  public static final String RESOURCEVO = "resourcevo";

  public static final String ROLEID = "roleid";

  /**
   * 返回 pk_rule 特性值。
   * 
   * @return String
   */
  public String getPk_rule() {
    return pk_rule;
  }

  /**
   * 设置 pk_rule 特性值。
   * 
   * @param newPk_rule String
   */
  public void setPk_rule(String newPk_rule) {

    pk_rule = newPk_rule;
  }

  /**
   * 返回 ruledesc 特性值。
   * 
   * @return Object
   */
  public Object getRuledesc() {
    return ruledesc;
  }

  /**
   * 设置 ruledesc 特性值。
   * 
   * @param newRuledesc Object
   */
  public void setRuledesc(Object newRuledesc) {

    ruledesc = newRuledesc;
  }

  /**
   * 返回 ruletype 特性值。
   * 
   * @return String
   */
  public String getRuletype() {
    return ruletype;
  }

  /**
   * 设置 ruletype 特性值。
   * 
   * @param newRuletype String
   */
  public void setRuletype(String newRuletype) {

    ruletype = newRuletype;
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

    return null;
  }

  @Override
  public String getPKFieldName() {

    return "pk_rule";
  }

  @Override
  public String getTableName() {

    return "sm_permission_rule";
  }

  public IPermissionRuleDetail getRuleDetail() {
    return ruleDetail;
  }

  public void setRuleDetail(IPermissionRuleDetail ruleDetail) {
    this.ruleDetail = ruleDetail;
  }

  public String getRuleManagerClassName() {
    return ruleManagerClassName;
  }

  public void setRuleManagerClassName(String ruleManagerClassName) {
    this.ruleManagerClassName = ruleManagerClassName;
  }

  public PermissionResourceVO getResourceVO() {
    return resourceVO;
  }

  public void setResourceVO(PermissionResourceVO resourceVO) {
    this.resourceVO = resourceVO;
  }

  public String getRoleid() {
    return roleid;
  }

  public void setRoleid(String roleid) {
    this.roleid = roleid;
  }

  /**
   * 特殊主键的规则使用多语资源作为描述
   */
  @Override
  public String toString() {
    // toString writes the resource text into ruledesc as a side effect, so later getRuledesc calls
    // and equals comparisons see that text. For example, a key of "Add" makes ruledesc the "rbac"
    // resource string with id 0RBAC0025.
    if ("#ALL000000000000000#".equals(this.getPrimaryKey())) {
      this.setRuledesc(NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0RBAC0023"));
    }
    else if ("#NONE00000000000000#".equals(this.getPrimaryKey())) {
      this.setRuledesc(NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0RBAC0024"));
    }
    else if ("Add".equals(this.getPrimaryKey())) {
      this.setRuledesc(NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0RBAC0025"));
    }
    else if ("Edit".equals(this.getPrimaryKey())) {
      this.setRuledesc(NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0RBAC0026"));
    }
    // For any other key ruledesc is returned unchanged, so it must then hold a String or null, or
    // the cast throws ClassCastException.
    return (String) this.getRuledesc();
  }

  /**
   * 比较两规则VO是否相同
   * 
   * @param obj
   * @return
   */
  @Override
  public boolean equals(Object obj) {
    if (obj == null || !(obj instanceof PermissionRuleVO)) {
      return false;
    }
    PermissionRuleVO that = (PermissionRuleVO) obj;
    EqualsBuilder builder = new EqualsBuilder();
    // EqualsBuilder compares each pair with equals and treats two nulls as equal, so two unsaved
    // rules with null key, type and description pass this stage.
    builder.append(this.getPrimaryKey(), that.getPrimaryKey());
    builder.append(this.getRuletype(), that.getRuletype());
    builder.append(this.getRuledesc(), that.getRuledesc());
    boolean b = builder.isEquals();
    if (!b) {
      return false;
    }
    IPermissionRuleDetail thatDetail = that.getRuleDetail();
    IPermissionRuleDetail thisDetail = this.getRuleDetail();
    // If exactly one side has a detail, the rules are unequal even when key, type and description
    // match.
    if (thatDetail == null && thisDetail != null || thatDetail != null && thisDetail == null) {
      return false;
    }
    // With two details present, the result is whatever the detail class's equals decides.
    if (thatDetail != null && thisDetail != null) {
      return thatDetail.equals(thisDetail);
    }
    // Reached only when both details are null, so b is true here.
    return b;
  }

  @Override
  public int hashCode() {
    // Hashing on the key alone stays consistent with equals, because rules that are equal always
    // have equal keys; a null key hashes to 0.
    String pk = this.getPrimaryKey();
    return pk == null ? 0 : pk.hashCode();
  }

}
