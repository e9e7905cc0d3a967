/*
 * Checks ExtBusiFuncItemHelper on small function trees built in memory. It covers intersecting and
 * subtracting item lists, alone or per function type, and dropping menus that have no node below
 * them. It also covers turning batch additions into save VOs and flattening per-type lists into
 * arrays for a tree model. Items are compared by pk, and arrays also by parent id, written as
 * pk<parent.
 */
package nc.vo.uap.rbac.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nc.vo.bd.meta.BatchOperateVO;
import nc.vo.uap.rbac.BusiFuncItemSaveVO;
import nc.vo.uap.rbac.BusiFuncItemVO;
import nc.vo.uap.rbac.FuncTypeVO;

import org.junit.jupiter.api.Test;

/**
 * 功能树列表的交、差、去空菜单，保存格式与树模型数组
 */
class ExtBusiFuncItemHelperTest {

	/** 菜单 M(10) 下有节点 N1(1001，带按钮 B1) 与 N2(1002)；菜单 M2(20) 下没有节点 */
	private static List<BusiFuncItemVO> tree() {
		return new ArrayList<BusiFuncItemVO>(Arrays.asList(item("M", "10", null, null, 0), item("N1", "1001", "1001", "M", 1),
				item("B1", "100101", "1001B", "N1", 2), item("N2", "1002", "1002", "M", 1), item("M2", "20", null, null, 0)));
	}

	/**
	 * Sets the fields the helper reads. Type 0 is used for menus, 1 for nodes and 2 for the button
	 * in tree(). pk_resp_func gets an RF- prefix so the save conversion can be checked.
	 */
	private static BusiFuncItemVO item(String pk, String code, String busi_pk, String parentid, int type) {
		BusiFuncItemVO item = new BusiFuncItemVO();
		item.setPk_busifunc(pk);
		item.setCode(code);
		item.setBusi_pk(busi_pk);
		item.setParentid(parentid);
		item.setType(type);
		item.setPk_resp_func("RF-" + pk);
		return item;
	}

	/**
	 * Builds a FuncTypeVO by attribute; its name is "type " plus the code, and root items of
	 * tree-model arrays take that name.
	 */
	private static FuncTypeVO type(String code, int nodeorder) {
		FuncTypeVO type = new FuncTypeVO();
		type.setAttributeValue("code", code);
		type.setAttributeValue("name", "type " + code);
		type.setAttributeValue("javaclass", "nc.vo.uap.rbac.DefaultFuncTypeStrategy");
		type.setAttributeValue("nodeorder", nodeorder);
		return type;
	}

	/**
	 * Renders each item as pk<parentid, separated by spaces; the list overload strips the parent
	 * parts.
	 */
	private static String pks(Object[] items) {
		StringBuilder sb = new StringBuilder();
		for (Object item : items)
			sb.append(((BusiFuncItemVO) item).getPk_busifunc()).append('<').append(((BusiFuncItemVO) item).getParentid()).append(' ');
		return sb.toString().trim();
	}

	private static String pks(List<BusiFuncItemVO> items) {
		return pks(items.toArray()).replaceAll("<\\S*", "");
	}

	@Test
	void contractKeepsTheItemsOfBothListsWithTheirMenus() {
		// Only items present in both lists survive, and M2 is dropped.
		assertEquals("M N1", pks(ExtBusiFuncItemHelper.contract(tree(), Arrays.asList(item("M", "10", null, null, 0), item("N1", "1001", "1001", "M", 1)))));
		FuncTypeVO type = type("1", 1);
		Map<FuncTypeVO, List<BusiFuncItemVO>> map1 = new HashMap<FuncTypeVO, List<BusiFuncItemVO>>();
		map1.put(type, tree());
		map1.put(type("2", 2), tree());
		Map<FuncTypeVO, List<BusiFuncItemVO>> map2 = new HashMap<FuncTypeVO, List<BusiFuncItemVO>>();
		map2.put(type("1", 1), Arrays.asList(item("M", "10", null, null, 0), item("N2", "1002", "1002", "M", 1)));
		// map2's type 1 is a separate object, yet it pairs with map1's type 1 and keeps M and N2.
		// Type 2, absent from map2, still has an entry in the result.
		Map<FuncTypeVO, List<BusiFuncItemVO>> result = ExtBusiFuncItemHelper.contract(map1, map2);
		assertEquals("M N2", pks(result.get(type)));
		assertEquals(2, result.size());
	}

	@Test
	void subtractKeepsANodeWhoseButtonStays() {
		// Removing N2 leaves M, N1 and B1. Removing N1 still keeps N1, because its button B1
		// remains. M2 drops out in both cases, having no node.
		assertEquals("M N1 B1", pks(ExtBusiFuncItemHelper.subtract(tree(), Arrays.asList(item("N2", "1002", "1002", "M", 1)))));
		assertEquals("M N1 B1 N2", pks(ExtBusiFuncItemHelper.subtract(tree(), Arrays.asList(item("N1", "1001", "1001", "M", 1)))));
	}

	@Test
	void removeMenuWithoutNodeDropsEmptyMenus() {
		List<BusiFuncItemVO> list = tree();
		// M3 is another empty menu, and N3 has no parent menu. Expected: both array forms drop M3
		// but keep M2, while removeMenuWithoutNodeList drops both.
		list.add(item("M3", "30", null, null, 0));
		list.add(item("N3", "2001", "2001", null, 1));
		assertEquals("M N1 B1 N2 M2 N3", pks(Arrays.asList(ExtBusiFuncItemHelper.removeMenuWithoutNode(list))));
		assertEquals("M N1 B1 N2 M2 N3", pks(Arrays.asList(ExtBusiFuncItemHelper.removeMenuWithoutNode(list.toArray(new BusiFuncItemVO[0])))));
		assertEquals("M N1 B1 N2 N3", pks(ExtBusiFuncItemHelper.removeMenuWithoutNodeList(list)));
	}

	@Test
	void streamlineToSaveVOConvertsAddedAndDeletedItems() {
		BatchOperateVO batch = new BatchOperateVO();
		batch.setAddObjs(new Object[] { item("N1", "1001", "1001", "M", 1) });
		Map<FuncTypeVO, BatchOperateVO> map = new HashMap<FuncTypeVO, BatchOperateVO>();
		map.put(type("1", 1), batch);
		// The added item is replaced in place by a BusiFuncItemSaveVO carrying busi_pk, type and
		// pk_resp_func; the unset delete list stays null.
		ExtBusiFuncItemHelper.streamlineToSaveVO(map);
		BusiFuncItemSaveVO saveVO = (BusiFuncItemSaveVO) batch.getAddObjs()[0];
		assertEquals("1001 1 RF-N1", saveVO.getBusi_pk() + " " + saveVO.getType() + " " + saveVO.getPk_resp_func());
		assertEquals(null, batch.getDelObjs());
	}

	@Test
	void treeModelArraysPutEachTypeUnderItsRoot() {
		// The types have codes 10, 9 and 8 with nodeorder 1, 2 and 0. Type 8 has no items.
		Map<FuncTypeVO, List<BusiFuncItemVO>> map = new HashMap<FuncTypeVO, List<BusiFuncItemVO>>();
		map.put(type("10", 1), Arrays.asList(item("N3", "2001", "2001", null, 1)));
		map.put(type("9", 2), Arrays.asList(item("N4", "3001", "3001", null, 1)));
		map.put(type("8", 0), new ArrayList<BusiFuncItemVO>());
		// The rooted form follows nodeorder, 10 before 9, and leaves out the empty type. With
		// roots on, each type's code becomes a root item and its nodes are re-parented to it.
		assertEquals("N3<null N4<null", pks(ExtBusiFuncItemHelper.getArrayForTreeModelWithRoot(map, false)));
		assertEquals("10<null N3<10 9<null N4<9", pks(ExtBusiFuncItemHelper.getArrayForTreeModelWithRoot(map, true)));
		// This form includes the empty type 8 as a root and orders the roots 8, 9, 10.
		Object[] all = ExtBusiFuncItemHelper.getArrayForTreeModel(map);
		assertEquals("8<null 9<null N4<9 10<null N3<10", pks(all));
		// Root items take the type's name and carry no busi_pk.
		assertEquals("type 9", ((BusiFuncItemVO) all[1]).getName());
		assertSame(null, ((BusiFuncItemVO) all[1]).getBusi_pk());
	}
}
