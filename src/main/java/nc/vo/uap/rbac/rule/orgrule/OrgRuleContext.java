/*
 * Carries the user a rule is evaluated for and the timestamp a strategy last recorded, which some
 * strategies compare later to decide on a refresh.
 */
package nc.vo.uap.rbac.rule.orgrule;

import nc.vo.sm.UserVO;

public class OrgRuleContext {
  
  private UserVO uservo = null;
  
  private String ts = null; //最近时间戳
  
  public UserVO getUservo() {
    return uservo;
  }
  
  public void setUservo(UserVO uservo) {
    this.uservo = uservo;
  }

  public String getTs() {
    return ts;
  }

  public void setTs(String ts) {
    this.ts = ts;
  }
  
}
