package nc.bs.rbac.utils;

import java.util.ArrayList;
import java.util.List;

import nc.bs.framework.common.NCLocator;
import nc.itf.uap.sfapp.SecurityLogInfo;
import nc.itf.uap.sfapp.SecurityLogVarItem;
import nc.itf.uap.sfapp.securityLog.SecurityLogManageFacade;
import nc.vo.pub.SuperVO;

public class WriteSecurityUtil {

  /**
   * 写二级等保安全日志
   * @param appTag 业务模块   
   *          使用 SecurityConst 中定义的常量 <br>
   * @param logType 日志分类
   *          如果是普通业务再进行扩展，替换掉其中文内容
   *          如果是单据操作，替换其中的单据名称 <br>
   * @param logLevel 安全日志级别 <br>
   *          1 简要 , 2 重要 <br>
   * @param opType 操作类型
   * @param vo 需要记录日志的Vo对象
   * @param opResult 操作结果 <br>
   *          1 成功 , 2 失败
   * @param secAttrs 敏感属性的数组
   * @param unSecAttrs 非敏感属性的数组 <br>
   * 有已经写好的{@link #bulidLogExceptOpDescript(String appTag, String logType, int logLevel, String opType,
   * String opResult)}帮助创建SecurityLogInfo
   */
  public static void writeSecurityLog(String appTag, String logType,
      int logLevel, String opType, SuperVO vo, String opResult,
      String[] secAttrs, String[] unSecAttrs) {
    // The vo must be non-null whenever secAttrs or unSecAttrs has entries, because every listed
    // attribute is read from it. The entry is built and then written with a single call.
    SecurityLogInfo logInfo = buildLogInfo(appTag, logType, logLevel, opType,
        opResult, vo, secAttrs, unSecAttrs);
    writeLog(logInfo);
  }
  
  /**
   * @param appTag 业务模块   
   *          使用 SecurityConst 中定义的常量 <br>
   * @param logType 日志分类
   *          如果是普通业务再进行扩展，替换掉其中文内容
   *          如果是单据操作，替换其中的单据名称 <br>
   * @param logLevel 安全日志级别 <br>
   *          1 简要 , 2 重要 <br>
   * @param opType 操作类型
   * @param vos 需要记录日志的Vo对象数组
   * @param opResult 操作结果 <br>
   *          1 成功 , 2 失败
   * @param secAttrs 敏感属性的数组
   * @param unSecAttrs 非敏感属性的数组 <br>
   */
  public static void writeSecurityLogBatch(String appTag, String logType,
      int logLevel, String opType, SuperVO[] vos, String opResult,
      String[] secAttrs, String[] unSecAttrs) {
    // One entry is built per vo, in the same order, and all entries share the same attribute
    // lists. A null vos throws before anything is written. Every entry goes to the service in one
    // batch call.
    SecurityLogInfo[] infos = new SecurityLogInfo[vos.length];
    for (int i = 0; i < vos.length; i++) {
      infos[i] = buildLogInfo(appTag, logType, logLevel, opType, opResult,
          vos[i], secAttrs, unSecAttrs);
    }
    writeLogBatch(infos);
  }
  
  
  /**
   * 创建包含操作描述的安全日志信息
   */
  private static SecurityLogInfo buildLogInfo(String appTag, String logType,
      int logLevel, String opType, String opResult, SuperVO vo,
      String[] secAttrs, String[] unSecAttrs) {
    SecurityLogInfo logInfo = bulidLogExceptOpDescript(appTag, logType,
        logLevel, opType, opResult);
    // Sensitive items always come first in the description, followed by the non-sensitive ones.
    List<SecurityLogVarItem> logItem = buildItem(vo, secAttrs, unSecAttrs);
    logInfo.setOpDescript(logItem);
    return logInfo;
  }

  /**
   * 创建除操作描述外的其他日志数据
   */
  public static SecurityLogInfo bulidLogExceptOpDescript(String appTag,
      String logType, int logLevel, String opType, String opResult) {
    SecurityLogInfo logInfo = new SecurityLogInfo();
    logInfo.setAppTag(appTag);
    logInfo.setLogType(logType);
    logInfo.setLogLevel(logLevel);
    // opType is stored as the log abstract (logAbs). SecurityLogInfo is given no separate
    // operation-type field here.
    logInfo.setLogAbs(opType);
    logInfo.setOpResult(opResult);
    return logInfo;
  }


  private static List<SecurityLogVarItem> buildItem(SuperVO vo,
      String[] secAttrs, String[] unSecAttrs) {
    List<SecurityLogVarItem> itemList = new ArrayList<SecurityLogVarItem>();
    //敏感属性逐个填入
    if (secAttrs != null) {
      for (String secAttr : secAttrs) {
        Object attrValue = vo.getAttributeValue(secAttr);
        String attrValueStr = null;
        // A null attribute value still produces an item, with a null value, so every requested
        // attribute name appears in the log.
        if (attrValue != null)
          attrValueStr = attrValue.toString();
        SecurityLogVarItem item = createItem(secAttr, attrValueStr, true);
        itemList.add(item);
      }
    }
    //非敏感属性逐个填入
    if (unSecAttrs != null) {
      for (String unSecAttr : unSecAttrs) {
        Object attrValue = vo.getAttributeValue(unSecAttr);
        String attrValueStr = null;
        if (attrValue != null)
          attrValueStr = attrValue.toString();
        // Items from unSecAttrs are marked not secret. Only secAttrs items carry the secret flag.
        SecurityLogVarItem item = createItem(unSecAttr, attrValueStr, false);
        itemList.add(item);
      }
    }
    return itemList;
  }
  
  /**
   * 
   * @param appTag 业务模块   
   *          使用 SecurityConst 中定义的常量 <br>
   * @param logType 日志分类
   *          如果是普通业务再进行扩展，替换掉其中文内容
   *          如果是单据操作，替换其中的单据名称 <br>
   * @param logLevel 安全日志级别 <br>
   *          1 简要 , 2 重要 <br>
   *          <br>
   * @param opType 操作类型
   * @param opResult 操作结果 <br>
   *          1 成功 , 2 失败
   * @param vo 主表VO
   * @param childVO 子表VO数组
   * @param childVOTag 子表TAB名称
   * @param voAttrs 内容：主表属性
   * @param childVOAttrs 内容：子表个属性内容
   */
  public static void writeSecurityLog(String appTag, String logType,
      int logLevel, String opType, String opResult, SuperVO vo,SuperVO[] childVO,String childVOTag, String[] voAttrs,
      String[] childVOAttrs) {
    SecurityLogInfo logInfo = bulidLogExceptOpDescript(appTag, logType,logLevel, opType, opResult);

    /*
     * list 中就是我们填充日志中的描述内容（详细变量内容）
     */
    List<SecurityLogVarItem> list = new ArrayList<SecurityLogVarItem>();
    //创建主表数据(vo)内容信息 拼接主表字段数据
    if (voAttrs != null) {
      // Main-table items come before the child rows. There is one item per attribute, and none is
      // marked secret in this overload.
      for (int i = 0; i < voAttrs.length; i++) {
        Object attrValue = vo.getAttributeValue(voAttrs[i]);
        String attrValueStr = null;
        if (attrValue != null)
          attrValueStr = attrValue.toString();
        list.add(createItem(voAttrs[i], attrValueStr, false));
      }
    }
    //创建子表数据内容信息 拼接子表字段数据
    if (childVOAttrs != null) {
        // childVO is read whenever childVOAttrs is non-null, so callers that pass child attributes
        // must also pass the child array. Each child row becomes one item named childVOTag.
        for (int i = 0; i < childVO.length; i++) {
            //子表拼接字段属性信息内容
        	StringBuffer sb = new StringBuffer();
        	for(int j=0;j<childVOAttrs.length;j++){
                Object attrValue = childVO[i].getAttributeValue(childVOAttrs[j]);
                String attrValueStr = null;
                if (attrValue != null)
                    attrValueStr = attrValue.toString();
                // Values are joined with a trailing ";" and a null value is written as the text
                // "null". For example, values 5 and null give "5;null;".
                sb.append(attrValueStr).append(";");
        	}
            list.add(createItem(childVOTag, sb.toString(), false));
          }
    }
    logInfo.setOpDescript(list);
    writeLog(logInfo);
  }
  
  public static SecurityLogVarItem createItem(String atrName, String atrVar,
      boolean secret) {
    SecurityLogVarItem item = new SecurityLogVarItem();
    item.setAttributeName(atrName);
    item.setAttributeVar(atrVar);
    item.setSecret(secret);
    return item;
  }
  
  public static void writeLog(SecurityLogInfo logInfo){
    getService().writeSecurityLogSync(logInfo);
  }
  
  public static void writeLogBatch(SecurityLogInfo[] logInfos){
    getService().writeSecurityLogSyncBatch(logInfos);
  }
  
  private static SecurityLogManageFacade getService() {
    // The facade is looked up again on every write. This class caches nothing.
    return NCLocator.getInstance().lookup(
        SecurityLogManageFacade.class);
  }
  

}
