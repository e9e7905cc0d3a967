/*
 * Organization helpers for permission assignment. One pair returns the org type keys that can be
 * authorized, taken from OrgTypeManager without the global type. Others turn OrgByAssignVO arrays
 * into OrgVO or key arrays, or prune virtual category nodes, which are any whose primary key
 * contains "void". filterVirtualOrgSortWithoutChildren uses a single pass and a map shared across
 * that pass. getOrgTypeMultiNameByOrgVO chooses a localized type name by testing type flags in a
 * fixed order.
 */
package nc.vo.uap.rbac.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import nc.vo.ml.NCLangRes4VoTransl;
import nc.vo.org.OrgByAssignVO;
import nc.vo.org.OrgVO;
import nc.vo.org.orgmodel.OrgTypeVO;
import nc.vo.org.util.OrgTypeManager;
import nc.vo.trade.voutils.IFilter;
import nc.vo.trade.voutils.VOUtil;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

/**
 *<p>权限分配组织相关的通用工具类
 */
public class RbacRelateOrgUtil {

  /**
   * 获取可分配权限的组织类型 
   * <p> 
   * 取所有功能授权组织类型
   * <p>
   * @return 组织类型
   */
  public static String[] getUserCanAssignOrgTypes () {
    //获取能够授权的组织
    OrgTypeVO[] allFunCodeOrgTypes = OrgTypeManager.getInstance().getAllFuncCodeOrgType();
    // When no types are returned, the empty list is used. The remove below then finds nothing and
    // leaves it unchanged.
    List<String> orgTypeIDs = ArrayUtils.isEmpty(allFunCodeOrgTypes)? Collections.<String>emptyList() : VOUtil.extractFieldValues(allFunCodeOrgTypes, "pk_orgtype", null);
    //排除全局
    orgTypeIDs.remove("GLOBLE00000000000000");
    return orgTypeIDs.toArray(new String[0]);
  }

  /**
   * 获取能够授权的组织类型集合
   * <p> 
   * @return 用户可授权的组织类型集合
   */
  public static String[] getUserCanAuthOrgTypes () {
    // 获取能够授权的组织
    OrgTypeVO[] allFunCodeOrgTypes = OrgTypeManager.getInstance().getAllFuncCodeOrgType();
    // Same steps and the same result as getUserCanAssignOrgTypes.
    List<String> orgTypeIDs = ArrayUtils.isEmpty(allFunCodeOrgTypes) ? Collections.<String>emptyList() 
        : VOUtil.extractFieldValues(allFunCodeOrgTypes, "pk_orgtype", null);
    // 排除全局
    orgTypeIDs.remove("GLOBLE00000000000000");
    return orgTypeIDs.toArray(new String[0]);
  }

  /**
   * 将组织VOS数组转换为OrgVO数组
   * 
   * <p>
   * @param orgassignvos
   *          所有的组织VOS数组
   * @return OrgVO数组
   */
  public static OrgVO[] convertFromOrgAssignVOsToOrgVOs(OrgByAssignVO[] orgassignvos) {
    if (ArrayUtils.isEmpty(orgassignvos)) {
      // Empty input gives null, not an empty array.
      return null;
    }
    // Only key, code, name, parent, and group are copied. The other OrgVO fields keep their
    // defaults.
    OrgVO[] orgvos = new OrgVO[orgassignvos.length];
    for (int index = 0; index < orgassignvos.length; index++) {
      orgvos[index] = new OrgVO();
      orgvos[index].setPk_org(orgassignvos[index].getPk_org());
      orgvos[index].setCode(orgassignvos[index].getCode());
      orgvos[index].setName(orgassignvos[index].getName());
      orgvos[index].setPk_fatherorg(orgassignvos[index].getPk_fatherorg());
      orgvos[index].setPk_group(orgassignvos[index].getPk_group());
    }
    return orgvos;
  }

  /**
   * 将组织VO转换为组织PKS
   * <p>
   * 
   * @param orgByAssignVOs
   *          组织VOS数组
   * @return 组织PK字符串集合
   */
  public static String[] getOrgPKs(OrgByAssignVO[] orgByAssignVOs) {
    if (ArrayUtils.isEmpty(orgByAssignVOs)) {
      return null;
    }
    String[] pks = new String[orgByAssignVOs.length];
    for (int i = 0; i < orgByAssignVOs.length; i++) {
      pks[i] = orgByAssignVOs[i].getPk_org();
    }
    return pks;
  }

  /**
   * 将组织VO转换为组织PKS 其中过滤集团
   * <p>
   * 
   * @param orgByAssignVOs
   *          组织VOS数组
   * @return 组织PK字符串集合
   */
  public static String[] getOrgPKsFilterGroup(OrgByAssignVO[] orgByAssignVOs) {
    if (ArrayUtils.isEmpty(orgByAssignVOs)) {
      return null;
    }
    List<String> pks = new ArrayList<String>();
    for (int i = 0; i < orgByAssignVOs.length; i++) {
      String pk_orgtype = orgByAssignVOs[i].getPk_orgtype();
      // Only the group org type is excluded. A null type is kept.
      if (!"GROUPORGTYPE00000000".equals(pk_orgtype)){
        pks.add(orgByAssignVOs[i].getPk_org());
      }
    }
    return pks.toArray(new String[0]);
  }

  /**
   * 过滤掉虚拟的组织类型，不考虑上级虚拟级次是否应该被排除
   * 
   * @param orgs
   * @return OrgByAssignVO[]
   */
  public static OrgByAssignVO[] filterVirtualOrgSort (OrgByAssignVO[] orgs) {
    if (ArrayUtils.isEmpty(orgs)) {
      return null;
    }
    List<OrgByAssignVO> resultList = new ArrayList<OrgByAssignVO>();
    for (OrgByAssignVO org : orgs) {
      // Every virtual node is dropped, even one that has real children beneath it.
      if (!StringUtils.contains(org.getPrimaryKey(), "void")) {
        resultList.add(org);
      }
    }
    return resultList.toArray(new OrgByAssignVO[0]);
  }
  
  /**
   * 识别虚拟组织分类主键的过滤器
   */
  public static IFilter exceptVirtualSortFilter = new IFilter() {
    @Override
    public boolean accept (Object obj) {
      // Null or non-String input is never treated as virtual.
      if ((obj != null) && (obj instanceof String)) {
        String str = (String) obj;
        if (StringUtils.contains(str, "void")) {
          // true表示为虚拟分类
          return true;
        } else {
          return false;
        }
      }
      return false;
    }
  };

  /**
   * 过滤虚拟的组织类型，只保留拥有非虚拟下级的虚拟级次
   * 
   * @param orgs
   * @return OrgByAssignVO[]
   */
  public static OrgByAssignVO[] filterVirtualOrgSortWithoutChildren(OrgByAssignVO[] orgs) {
    if (ArrayUtils.isEmpty(orgs)) {
      return null;
    }
    // In this map, a key mapped to a VO means a virtual node is held back with no real child seen
    // yet. A key mapped to null means a real child has already been seen.
    HashMap<String, OrgByAssignVO> pk_vo_map = new HashMap<String, OrgByAssignVO>(); // 用于临时存放
    List<OrgByAssignVO> resultList = new ArrayList<OrgByAssignVO>();

    for (OrgByAssignVO org : orgs) {
      String primaryKey = org.getPrimaryKey();
      String fatherPK = org.getPk_fatherorg();
      // Trace: [V(void1), A(parent void1), B(parent void1)]. V is held; A is kept and V is then
      // added; B adds nothing, giving [A, V, B]. When a real child comes before its virtual
      // parent, the marker is already set, so the parent is kept directly. A virtual node with no
      // real children is never output.
      if (StringUtils.contains(primaryKey, "void")) {
        // 虚拟级次
        if (!pk_vo_map.containsKey(primaryKey)) {
          // 尚未出现非虚拟下级，先暂存
          pk_vo_map.put(primaryKey, org);
        } else {
          resultList.add(org);
        }
      } else {
        // 非虚拟组织直接保留
        resultList.add(org);
        // 上级为虚拟级次时，保留该上级
        if (StringUtils.contains(fatherPK, "void")) {
          // A held-back virtual parent is output right after its first real child. The null marker
          // then stops it from being added a second time.
          OrgByAssignVO fatherOrg = pk_vo_map.get(fatherPK);
          if (fatherOrg != null) {
            // 已暂存的虚拟上级
            resultList.add(fatherOrg);
          }
          // 标识为null，表明该虚拟上级已有非虚拟下级
          pk_vo_map.put(fatherPK, null);
        }
      }
    }
    return resultList.toArray(new OrgByAssignVO[0]);
  }

  /**
   * 获得组织类型Vo的组织类型名称
   * <p>
   * 
   * @param orgvo
   *          组织VO
   * @return 组织类型名称
   */
  public static String getOrgTypeMultiNameByOrgVO(OrgVO orgvo) {
    // Flags are tested in this fixed order, and the first set flag decides the name. So business
    // unit or orgtype43 wins over the group check below, which only compares group and org keys
    // without regard to case.
    if ((orgvo.getOrgtype3() != null) && orgvo.getOrgtype3().booleanValue()) {
      return NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0rbac0264");
    } else if ((orgvo.getOrgtype32() != null) && orgvo.getOrgtype32().booleanValue()) {
      return NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0rbac02371");
    } else if ((orgvo.getOrgtype19() != null) && orgvo.getOrgtype19().booleanValue()) {
      return NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0rbac0238");
    } else if ((orgvo.getOrgtype20() != null) && orgvo.getOrgtype20().booleanValue()) {
      return NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0rbac0239");
    } else if ((orgvo.getOrgtype26() != null) && orgvo.getOrgtype26().booleanValue()) {
      return NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0rbac0240");
    } else if ((orgvo.getOrgtype27() != null) && orgvo.getOrgtype27().booleanValue()) {
      return NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0rbac0241");
    } else if ((orgvo.getOrgtype31() != null) && orgvo.getOrgtype31().booleanValue()) {
      return NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0rbac0242");
    } else if ((orgvo.getOrgtype18() != null) && orgvo.getOrgtype18().booleanValue()) {
      return NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0rbac0243");
    } else if ((orgvo.getIsbusinessunit() != null) && orgvo.getIsbusinessunit().booleanValue()) {
      return NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0rbac0244");
    } else if ((orgvo.getOrgtype43() != null) && orgvo.getOrgtype43().booleanValue()) {
      return NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0rbac02372");
    } else if (StringUtils.equalsIgnoreCase(orgvo.getPk_group(), orgvo.getPk_org())) {
      // 集团
      return NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "UserMigrateDialog-0001");
    } else if ((orgvo.getOrgtype13() != null) && orgvo.getOrgtype13().booleanValue()) {
      return NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0rbac02373");
    }
    // This name is returned when no flag is set and the org is not its own group.
    return NCLangRes4VoTransl.getNCLangRes().getStrByID("rbac", "0rbac0265");
  }
}
