/*
 * Combines and trims lists of business function items grouped by function type for permission
 * trees. Intersection (contract) and difference (subtract) both pass their result through
 * removeMenuWithoutNodeList. That method keeps items with a busi_pk (the leaves) plus the
 * ancestors reached from them through parentid, sorted by code with codes starting "10" first. The
 * extract methods index items by busi_pk or pk_busifunc for these lookups. streamlineToSaveVO
 * rewrites batch add and delete arrays in place, and the two tree-model methods flatten the
 * per-type map into one array, optionally adding a root item per type.
 */
package nc.vo.uap.rbac.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import nc.vo.bd.meta.BatchOperateVO;
import nc.vo.uap.rbac.BusiFuncItemSaveVO;
import nc.vo.uap.rbac.BusiFuncItemVO;
import nc.vo.uap.rbac.FuncTypeVO;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

public class ExtBusiFuncItemHelper {

  /**
   * 两个List合存交合
   * 
   * @param treeDataMap1
   * @param treeDataMap2
   */
  public static Map<FuncTypeVO, List<BusiFuncItemVO>> contract(
      Map<FuncTypeVO, List<BusiFuncItemVO>> treeDataMap1,
      Map<FuncTypeVO, List<BusiFuncItemVO>> treeDataMap2) {

    // If either map is null the first map itself is returned as is.
    if ((treeDataMap1 == null) || (treeDataMap2 == null)) {
      return treeDataMap1;
    }
    // Types from the second map are matched by code, not by FuncTypeVO equality; if two types
    // share a code, the later entry overwrites the earlier one.
    Map<String, List<BusiFuncItemVO>> sameBusiMap2 =
        new HashMap<String, List<BusiFuncItemVO>>();
    Set<Entry<FuncTypeVO, List<BusiFuncItemVO>>> tempSet2 =
        treeDataMap2.entrySet();
    for (Entry<FuncTypeVO, List<BusiFuncItemVO>> entry : tempSet2) {
      sameBusiMap2.put(entry.getKey().getCode(), entry.getValue());
    }
    Map<FuncTypeVO, List<BusiFuncItemVO>> result =
        new HashMap<FuncTypeVO, List<BusiFuncItemVO>>();
    Set<Entry<FuncTypeVO, List<BusiFuncItemVO>>> tempSet =
        treeDataMap1.entrySet();

    Iterator<Entry<FuncTypeVO, List<BusiFuncItemVO>>> ite = tempSet.iterator();
    while (ite.hasNext()) {
      Entry<FuncTypeVO, List<BusiFuncItemVO>> entry = ite.next();
      FuncTypeVO type = entry.getKey();
      List<BusiFuncItemVO> list1 = entry.getValue();
      // A type absent from the second map gives null here, and contract(list1, null) then returns
      // list1 untouched, so that type keeps all its items; types found only in the second map are
      // dropped.
      List<BusiFuncItemVO> list2 = sameBusiMap2.get(type.getCode());
      result.put(type, contract(list1, list2));
    }
    return result;
  }

  /**
   * Intersects in place: retainAll modifies list1 itself using BusiFuncItemVO.equals. The
   * survivors are then pruned into a new list, which is null when nothing is left.
   */
  public static List<BusiFuncItemVO> contract(List<BusiFuncItemVO> list1,
      List<BusiFuncItemVO> list2) {
    if ((list1 == null) || (list2 == null)) {
      return list1;
    }
    list1.retainAll(list2);
    return removeMenuWithoutNodeList(list1);
  }

  /**
   * 集合做减法
   * 
   * @param list1
   * @param list2
   */
  public static List<BusiFuncItemVO> subtract(List<BusiFuncItemVO> list1,
      List<BusiFuncItemVO> list2) {
    if ((list1 == null) || (list2 == null)) {
      return list1;
    }
    // list1 is indexed by pk_busifunc so parents can be found through parentid, while list2 is
    // indexed by busi_pk. An item is removed when its busi_pk is in list2; an item with an empty
    // busi_pk finds nothing there and is kept.
    HashMap<String, BusiFuncItemVO> source_busiID_itemVO_map =
        extractBusiID_ItemVO_map(list1);
    HashMap<String, BusiFuncItemVO> target_busipk_itemVO_map =
        extractBusipk_ItemVO_map(list2);

    int i = list1.size() - 1;

    ArrayList<BusiFuncItemVO> resultList = new ArrayList<BusiFuncItemVO>();
    Set<String> parentSet = new HashSet<String>();

    // Walks list1 backwards, keeping items not in list2 and recording the pk_busifunc of their
    // ancestors in parentSet so that removed ancestors can be restored afterwards. Example: menu M
    // with no busi_pk, node N in list2 under M, button B under N: B is kept and N recorded, N is
    // skipped, M is kept; the second pass restores N.
    for (; i >= 0; i--) {

      BusiFuncItemVO item = list1.get(i);
      if (target_busipk_itemVO_map.get(item.getBusi_pk()) == null) {
        resultList.add(item);
      } else {
        continue;
      }

      // 几种情况的判定：
      // 1.有按钮 则其上游节点可能无法判定 故需要判定
      if ((item.getType() != null) && (item.getType() == 2)) {// 按钮 type=2
        String parentid = item.getParentid();
        BusiFuncItemVO butn_parent = source_busiID_itemVO_map.get(parentid);
        if (butn_parent != null) {
          if (!parentSet.contains(butn_parent.getPk_busifunc()))
            parentSet.add(butn_parent.getPk_busifunc());// 加按钮的节点
          if (butn_parent.getType() == 1) {
            BusiFuncItemVO node_parent =
                source_busiID_itemVO_map.get(butn_parent.getParentid());
            if ((node_parent != null)
                && (!parentSet.contains(node_parent.getPk_busifunc())))
            // 上级节点不存在的情况： 现在集合以 数据权限节点位于列表首位 普通功能节点夹在两个sys节点之间
            // 这里如果出现普通节点值为空 证明非首位上的节点 所有应该继续往上。
            {
              parentSet.add(node_parent.getPk_busifunc());
            }
          }
        }
      }

      // 按钮节点的父节点默认是普通节点或权限sys节点
      String parentid = item.getParentid();
      if (StringUtils.isNotEmpty(parentid)) {
        BusiFuncItemVO node_parent = source_busiID_itemVO_map.get(parentid);
        if ((node_parent != null)
            && (!parentSet.contains(node_parent.getPk_busifunc()))) {
          parentSet.add(node_parent.getPk_busifunc());
        }
      }

    }

    // Second pass restores items that list2 removed but that are recorded ancestors of a kept
    // item; they are appended after the kept items.
    for (BusiFuncItemVO item : list1) {

      if ((target_busipk_itemVO_map.get(item.getBusi_pk()) != null)
          && (parentSet.contains(item.getPk_busifunc())))
        resultList.add(item);

    }

    // Reversal puts the backward-collected items back in list1 order; the final order is rebuilt
    // anyway by the code sort in removeMenuWithoutNodeList.
    Collections.reverse(resultList);
    return removeMenuWithoutNodeList(resultList);
  }

  /**
   * Maps busi_pk to item, skipping empty busi_pk; with duplicate keys the last item wins. A null
   * or empty array gives null, not an empty map.
   */
  public static HashMap<String, BusiFuncItemVO> extractBusipk_ItemVO_map(
      BusiFuncItemVO[] list) {
    if (ArrayUtils.isEmpty(list))
      return null;
    HashMap<String, BusiFuncItemVO> busipk_itemVO_map =
        new HashMap<String, BusiFuncItemVO>();
    for (BusiFuncItemVO item : list) {
      if (StringUtils.isNotEmpty(item.getBusi_pk())) {
        busipk_itemVO_map.put(item.getBusi_pk(), item);
      }
    }
    return busipk_itemVO_map;
  }

  /**
   * Only a null list gives null; an empty list gives an empty map.
   */
  public static HashMap<String, BusiFuncItemVO> extractBusipk_ItemVO_map(
      List<BusiFuncItemVO> list) {
    if (null == list)
      return null;
    HashMap<String, BusiFuncItemVO> busipk_itemVO_map =
        new HashMap<String, BusiFuncItemVO>();
    for (BusiFuncItemVO item : list) {
      if (StringUtils.isNotEmpty(item.getBusi_pk())) {
        busipk_itemVO_map.put(item.getBusi_pk(), item);
      }
    }
    return busipk_itemVO_map;
  }

  /**
   * Keys are pk_busifunc, but the filter tests busi_pk, so items without busi_pk are left out of
   * this array variant.
   */
  public static HashMap<String, BusiFuncItemVO> extractBusiID_ItemVO_map(
      BusiFuncItemVO[] list) {
    if (ArrayUtils.isEmpty(list))
      return null;
    HashMap<String, BusiFuncItemVO> busiID_itemVO_map =
        new HashMap<String, BusiFuncItemVO>();
    for (BusiFuncItemVO item : list) {
      if (StringUtils.isNotEmpty(item.getBusi_pk())) {
        busiID_itemVO_map.put(item.getPk_busifunc(), item);
      }
    }

    return busiID_itemVO_map;
  }

  /**
   * Keys are pk_busifunc, skipping empty ones; subtract uses this map to resolve parentid.
   */
  public static HashMap<String, BusiFuncItemVO> extractBusiID_ItemVO_map(
      List<BusiFuncItemVO> list) {
    if (list == null)
      return null;
    HashMap<String, BusiFuncItemVO> busiID_itemVO_map =
        new HashMap<String, BusiFuncItemVO>();
    for (BusiFuncItemVO item : list) {
      if (StringUtils.isNotEmpty(item.getPk_busifunc())) {
        busiID_itemVO_map.put(item.getPk_busifunc(), item);
      }
    }

    return busiID_itemVO_map;
  }

  /*
   * 移除不需要的紧跟非叶子节点（透明节点）
   * 非叶子节点后紧跟的是叶子节点则认为是需要的节点，否则将其从列表中移除
   */
  public static BusiFuncItemVO[] removeMenuWithoutNode(
      List<BusiFuncItemVO> funclist) {
    // Returns null for a null or empty list.
    if (CollectionUtils.isEmpty(funclist))
      return null;
    ArrayList<BusiFuncItemVO> alist = new ArrayList<BusiFuncItemVO>();
    for (int i = 0; i < funclist.size(); i++) {
      BusiFuncItemVO item = funclist.get(i);
      // An item without busi_pk is kept only if the first later item with a busi_pk has a code
      // that begins with this item's code. For example, menu 01 followed by leaf 0102 is kept, but
      // it is dropped if leaf 02 comes first or if no later leaf exists.
      if (!StringUtils.isNotEmpty(item.getBusi_pk())) {// 说明是非叶子节点
        for (int j = i + 1; j < funclist.size(); j++) {
          BusiFuncItemVO itemSub = funclist.get(j);
          String code = itemSub.getCode();
          if (StringUtils.isNotEmpty(itemSub.getBusi_pk())) {// 说明是叶子节点
            if (code.startsWith(item.getCode())) {
              alist.add(item);
            }
            break;
          }
        }
      } else {
        alist.add(item);
      }
    }

    return alist.toArray(new BusiFuncItemVO[0]);
  }

  public static List<BusiFuncItemVO> removeMenuWithoutNodeList(
      List<BusiFuncItemVO> funclist) {
    if (CollectionUtils.isEmpty(funclist))
      return null;
    ArrayList<BusiFuncItemVO> resultList = new ArrayList<BusiFuncItemVO>();
    Set<BusiFuncItemVO> resultSet = new LinkedHashSet<BusiFuncItemVO>();
    Map<String, BusiFuncItemVO> pkMap = new LinkedHashMap<String, BusiFuncItemVO>();
    // Leaves go into resultSet, which drops duplicates by equals; all other items become candidate
    // ancestors indexed by pk_busifunc.
    for (int i = 0; i < funclist.size(); i++) {
      BusiFuncItemVO item = funclist.get(i);
      if (StringUtils.isNotEmpty(item.getBusi_pk())) {// 说明是叶子节点
        resultSet.add(item);// 先将叶子节点添加进去
      } else {
        pkMap.put(item.getPk_busifunc(), item);
      }
    }
    if (CollectionUtils.isNotEmpty(resultSet)) {
      Set<String> parentPks = new LinkedHashSet<>();
      List<BusiFuncItemVO> children = new ArrayList<>();
      children.addAll(resultSet);

      // Climbs one level per pass: collect the parentids of the current level, move each matching
      // candidate from pkMap into the result, and use those as the next level. Removing from pkMap
      // stops an ancestor from being added twice, and the loop ends when a level yields no
      // parentids; candidates that no leaf reaches are discarded.
      do {
        parentPks.clear();
        for (BusiFuncItemVO item : children) {
          String pk_parent = item.getParentid();
          if (StringUtils.isNotBlank(pk_parent)) {
            parentPks.add(pk_parent);
          }
        }
        children.clear();
        if (!parentPks.isEmpty()) {
          for (String parentPk : parentPks) {
            BusiFuncItemVO parent = pkMap.get(parentPk);
            if (parent != null) {
              pkMap.remove(parentPk);
              children.add(parent);
              if (!resultList.contains(parent)) {
                resultList.add(parent);
              }
            }
          }
        }
      } while (!parentPks.isEmpty());

    }
    resultList.addAll(resultSet);
    // Sorting by code puts a parent ahead of its children whenever child codes extend the parent
    // code.
    Collections.sort(resultList, new Comparator<BusiFuncItemVO>() {
      @Override
      public int compare(BusiFuncItemVO o1, BusiFuncItemVO o2) {
        return o1.getCode().compareTo(o2.getCode());
      }
    });

    List<BusiFuncItemVO> ria = new ArrayList<BusiFuncItemVO>();
    List<BusiFuncItemVO> other = new ArrayList<BusiFuncItemVO>();
    List<BusiFuncItemVO> allList = new ArrayList<BusiFuncItemVO>();
    // Codes starting with "10" are moved ahead of all others, and each group keeps its code order.
    for (BusiFuncItemVO vo : resultList) {
      if (vo.getCode().startsWith("10")) {
        ria.add(vo);
      } else {
        other.add(vo);
      }
    }
    allList.addAll(ria);
    allList.addAll(other);
    return allList;
  }

  /**
   * Same pruning as the list overload, applied to an array; a null or empty array gives null.
   */
  public static BusiFuncItemVO[] removeMenuWithoutNode(
      BusiFuncItemVO[] funclist) {
    if (ArrayUtils.isEmpty(funclist))
      return null;
    ArrayList<BusiFuncItemVO> alist = new ArrayList<BusiFuncItemVO>();
    for (int i = 0; i < funclist.length; i++) {
      BusiFuncItemVO item = funclist[i];
      if (!StringUtils.isNotEmpty(item.getBusi_pk())) {// 说明是非叶子节点
        for (int j = i + 1; j < funclist.length; j++) {
          BusiFuncItemVO itemSub = funclist[j];
          String code = itemSub.getCode();
          if (StringUtils.isNotEmpty(itemSub.getBusi_pk())) {// 说明是叶子节点
            if (code.startsWith(item.getCode())) {
              alist.add(item);
            }
            break;
          }
        }
      } else {
        alist.add(item);
      }
    }

    return alist.toArray(new BusiFuncItemVO[0]);
  }

  /**
   * 批量操作的简化方法，将新增和删除的对象转换为保存VO
   * 
   * @param batchOperateVO_map
   */
  public static void streamlineToSaveVO(
      Map<FuncTypeVO, BatchOperateVO> batchOperateVO_map) {
    // A null map is ignored. Each BatchOperateVO is changed in place, with its add and delete
    // arrays replaced by save VOs; null arrays stay null.
    if (batchOperateVO_map == null)
      return;
    Set<FuncTypeVO> keySet = batchOperateVO_map.keySet();
    for (Iterator<FuncTypeVO> iterator = keySet.iterator(); iterator.hasNext();) {
      FuncTypeVO typeVO = iterator.next();
      BatchOperateVO oldBOVO = batchOperateVO_map.get(typeVO);

      Object[] addObjs = oldBOVO.getAddObjs();
      Object[] delObjs = oldBOVO.getDelObjs();
      if (addObjs != null) {
        oldBOVO.setAddObjs(getSaveVO(addObjs));
      }
      if (delObjs != null) {
        oldBOVO.setDelObjs(getSaveVO(delObjs));
      }
    }
  }

  /**
   * 返回保存VO格式的 对象数组
   * 
   * @param toSaveItems
   */
  private static BusiFuncItemSaveVO[] getSaveVO(Object[] toSaveItems) {
    // Each element must be a BusiFuncItemVO or the cast throws ClassCastException; only
    // pk_resp_func, busi_pk and type are carried over.
    BusiFuncItemSaveVO[] saveVOs = new BusiFuncItemSaveVO[toSaveItems.length];
    for (int i = 0; i < toSaveItems.length; i++) {
      BusiFuncItemSaveVO saveVO = new BusiFuncItemSaveVO();
      BusiFuncItemVO busiFuncItemVO = (BusiFuncItemVO) toSaveItems[i];
      saveVO.setPk_resp_func(busiFuncItemVO.getPk_resp_func());
      saveVO.setBusi_pk(busiFuncItemVO.getBusi_pk());
      saveVO.setType(busiFuncItemVO.getType());
      saveVOs[i] = saveVO;
    }
    return saveVOs;
  }

  /**
   * 为给动态树Model的构造，准备了要显示对象的数组（具体到树级关系结构）
   * 
   * @param voMap
   */
  public static Object[] getArrayForTreeModel(
      Map<FuncTypeVO, List<BusiFuncItemVO>> voMap) {
    // Returns null for a null or empty map.
    if ((voMap == null) || voMap.isEmpty()) {
      return null;
    }
    List<BusiFuncItemVO> list = new ArrayList<BusiFuncItemVO>();
    Set<FuncTypeVO> typeVOs = voMap.keySet();
    FuncTypeVO[] keyArray = typeVOs.toArray(new FuncTypeVO[0]);
    // Types are ordered by code parsed as an integer, so a non-numeric code makes Integer.valueOf
    // throw NumberFormatException.
    Arrays.sort(keyArray, new Comparator<FuncTypeVO>() {
      public int compare(FuncTypeVO o1, FuncTypeVO o2) {
        return Integer.valueOf(o1.getCode()).compareTo(
            Integer.valueOf(o2.getCode()));
      }
    });
    for (FuncTypeVO typeVO : keyArray) {
      List<BusiFuncItemVO> tempList = voMap.get(typeVO);
      // 为下面生成对应的sys节点
      BusiFuncItemVO rootVO =
          typeVO.getStrategyInstance().getRootForTree(typeVO);
      // Each type adds its root item first, even when its list is null. Top-level items in the
      // list are then re-parented to that root, which changes the caller's objects.
      list.add(rootVO);
      if (tempList != null) {
        for (BusiFuncItemVO tempVO : tempList) {
          if (StringUtils.isEmpty(tempVO.getParentid())) {
            tempVO.setParentid(rootVO.getPk_busifunc());
          }
        }
        list.addAll(voMap.get(typeVO));
      }
    }
    return list.toArray(new BusiFuncItemVO[0]);
  }

  /**
   * 为给动态树Model的构造，准备了要显示对象的数组（具体到树级关系结构）
   * <p>
   * 增加了是否动态加载BUSINESS_TYPE节点的功能
   * 
   * @param voMap
   * @param isNeedSysTypeNode
   */
  public static Object[] getArrayForTreeModelWithRoot(
      Map<FuncTypeVO, List<BusiFuncItemVO>> voMap, boolean isNeedSysTypeNode) {
    if ((voMap == null) || voMap.isEmpty()) {
      return null;
    }
    List<BusiFuncItemVO> list = new ArrayList<BusiFuncItemVO>();
    Set<FuncTypeVO> typeSet = voMap.keySet();

    // Types with null or empty lists are dropped here, so unlike getArrayForTreeModel no root is
    // added for them.
    Set<FuncTypeVO> typeVOs = new HashSet<FuncTypeVO>();
    for (FuncTypeVO type : typeSet) {
      if ((voMap.get(type) != null) && (voMap.get(type).size() > 0)) {
        typeVOs.add(type);
      }
    }

    FuncTypeVO[] keyArray = typeVOs.toArray(new FuncTypeVO[0]);

    // Types are ordered by nodeorder rather than by code.
    Arrays.sort(keyArray, new Comparator<FuncTypeVO>() {
      public int compare(FuncTypeVO o1, FuncTypeVO o2) {
        return Integer.valueOf(o1.getNodeorder()).compareTo(
            Integer.valueOf(o2.getNodeorder()));
      }
    });
    for (FuncTypeVO typeVO : keyArray) {
      List<BusiFuncItemVO> tempList = voMap.get(typeVO);
      if (tempList != null) {
        // 为下面生成对应的sys节点
        BusiFuncItemVO rootVO =
            typeVO.getStrategyInstance().getRootForTree(typeVO);
        for (BusiFuncItemVO tempVO : tempList) {
          if (StringUtils.isEmpty(tempVO.getParentid())) {
            // Without the flag, top-level items keep an empty parentid and no root is added, so
            // they stay top-level in the tree.
            if (isNeedSysTypeNode) {
              tempVO.setParentid(rootVO.getPk_busifunc());
            }
          }
        }
        if (isNeedSysTypeNode)
          list.add(rootVO);
        list.addAll(tempList);
      }
    }
    return list.toArray(new BusiFuncItemVO[0]);
  }
}
