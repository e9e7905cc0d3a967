/*
 * Static helpers for SuperVO arrays and strings in permission code. Some build maps keyed by
 * concatenated attribute values, by primary key or by a named field. Others subtract and intersect
 * those maps and arrays, convert arrays to a given element type, build a quoted SQL IN list,
 * detect CJK characters, choose a language-specific field value and collect non-blank field
 * values. The primary-key subtract overloads build a map of the target through getHashMapVO, keep
 * the origin items whose key is absent, and convert the result through convert.
 */
package nc.vo.uap.rbac.util;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import nc.jdbc.framework.mapping.IMappingMeta;
import nc.vo.ml.MultiLangUtil;
import nc.vo.pub.SuperVO;
import nc.vo.trade.voutils.IFilter;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

/**
 * <p>
 * 权限中心的通用工具类
 */

public final class RbacPubUtil {
	/**
	 * 根据IMappingMeta获取SuperVO的KEY
	 * 
	 * @param vo
	 *          数据VO
	 * @param mappingMeta
	 *          用于获取主键的映射元数据
	 * @return KEY
	 */
	public static String getKey(SuperVO vo, IMappingMeta mappingMeta) {
		// The key uses the fields from the mapping metadata, or every attribute of the VO when no
		// metadata is given.
		String[] keyFieldName = mappingMeta == null ? vo.getAttributeNames() : mappingMeta.getAttributes();
		StringBuilder buffer = new StringBuilder();
		int iLen = keyFieldName == null ? 0 : keyFieldName.length;

		for (int i = 0; i < iLen; i++) {
			Object value = vo.getAttributeValue(keyFieldName[i]);
			// Null values are skipped and values are joined with no separator. So "ab" then "c"
			// and "a" then "bc" both give the key "abc".
			if (value != null) {
				buffer.append(value.toString());
			}
		}

		return buffer.toString();
	}

	/**
	 * 获取map对象
	 * 
	 * @param vos
	 *          要获取HASMAP的VO数组, 采用什么字段做KEY由IMappingMeta决定, 如果此对象不存在，则以SuperVO的所有字段做为KEY
	 * @param mappingMeta
	 *          用于获取主键的映射元数据
	 * @return 主键， VO对象
	 */
	public static HashMap<String, SuperVO> getHashMapVO(SuperVO[] vos, IMappingMeta mappingMeta) {
		HashMap<String, SuperVO> map = new HashMap<String, SuperVO>();

		if (!ArrayUtils.isEmpty(vos)) {
			for (SuperVO vo : vos) {
				String key = getKey(vo, mappingMeta);
				// When two VOs produce the same key, the later one replaces the earlier one in the
				// map.
				map.put(key, vo);
			}
		}
		return map;
	}

	/**
	 * 获取以主键为KEY的Map
	 * 
	 * @param vos
	 *          待转化的VOS
	 * @return 以主键为KEY，值为VO
	 */
	@SuppressWarnings("unchecked")
	public static <T extends SuperVO> HashMap<String, T> getHashMapVO(SuperVO[] vos) {
		HashMap<String, T> map = new HashMap<String, T>();
		if (!ArrayUtils.isEmpty(vos)) {
			for (SuperVO vo : vos) {
				// Null elements are skipped. Among VOs with the same primary key, the last one
				// wins.
				if (vo != null) {
					String key = vo.getPrimaryKey();
					map.put(key, (T)vo);
				}
			}
		}
		return map;
	}

	/**
	 * 获取以唯一字段为KEY的Map
	 * 
	 * @param vos
	 *          待转化的VO数组
	 * @param uniqueFieldName
	 *          唯一字段名
	 * @return 以唯一字段为KEY的Map
	 */
	public static <T extends SuperVO> HashMap<String, T> getVOHashMapByUniqueField(SuperVO[] vos, String uniqueFieldName) {
		HashMap<String, T> map = new HashMap<String, T>();
		if (!ArrayUtils.isEmpty(vos)) {
			for (SuperVO vo : vos) {
				String key = (String)vo.getAttributeValue(uniqueFieldName);
				// The field value is cast to String and used as the key, so VOs that share a value
				// overwrite one another.
				map.put(key, (T)vo);
			}
		}
		return map;
	}

	/**
	 * 从目标map中移除原始map中已有的KEY
	 * 
	 * @param originMap
	 *          原始的map
	 * @param targetMap
	 *          目标的map
	 * @return 移除后的目标map
	 */
	public static HashMap<String, SuperVO> subtractMap(HashMap<String, SuperVO> originMap, HashMap<String, SuperVO> targetMap) {
		// targetMap is changed in place, and the returned map is that same instance.
		for (Iterator it = originMap.keySet().iterator(); it.hasNext();) {
			targetMap.remove(it.next());
		}
		return targetMap;
	}

	/**
	 * 原始VO数组减去目标VO数组（按主键比较）
	 * 
	 * @param originVOs
	 *          原始VO
	 * @param targetVOs
	 *          目标进行减去操作VO
	 * @return originVOs中主键不在targetVOs里的VO
	 * 
	 */
	public static <T extends SuperVO> T[] subtractMap(SuperVO[] originVOs, SuperVO[] targetVOs, Class<T> voClasses) {
		// When either side is empty, origin is returned converted to the requested type. A null
		// origin gives null.
		if ((ArrayUtils.isEmpty(originVOs)) || (ArrayUtils.isEmpty(targetVOs))) {
			return convert(originVOs, voClasses);
		}
		// 转换为MAP
		HashMap<String, SuperVO> targetMap = getHashMapVO(targetVOs);

		List<SuperVO> resultList = new ArrayList<SuperVO>();
		for (SuperVO originalVO : originVOs) {
			// For example, origin keys A, B, C and target key B give A and C.
			String pk = originalVO.getPrimaryKey();
			if (!targetMap.containsKey(pk)) {
				resultList.add(originalVO);
			}
		}
		return convert(resultList.toArray(), voClasses);
	}

	/**
	 * 原始VO数组减去目标VO数组（按主键比较）
	 * <p>
	 * 被exceptFilter接受的主键不参与减法，始终保留
	 * 
	 * @param originVOs
	 *          原始VO
	 * @param targetVOs
	 *          目标进行减去操作VO
	 * @return originVOs中主键不在targetVOs里或被exceptFilter接受的VO
	 * 
	 */
	public static <T extends SuperVO> T[] subtractMap(SuperVO[] originVOs, SuperVO[] targetVOs, Class<T> voClasses,
			IFilter exceptFilter) {
		if ((ArrayUtils.isEmpty(originVOs)) || (ArrayUtils.isEmpty(targetVOs))) {
			return convert(originVOs, voClasses);
		}
		// 转换为MAP
		HashMap<String, SuperVO> targetMap = getHashMapVO(targetVOs);

		List<SuperVO> resultList = new ArrayList<SuperVO>();
		for (SuperVO originalVO : originVOs) {
			String pk = originalVO.getPrimaryKey();
			// Keys the filter accepts survive even when they appear in the target. For example,
			// with the virtual-sort filter a key containing "void" is kept. The filter must not be
			// null.
			if ((!targetMap.containsKey(pk)) || (exceptFilter.accept(pk))) {
				resultList.add(originalVO);
			}
		}
		return convert(resultList.toArray(), voClasses);
	}

	/**
	 * 获得KEY的交集，值取自原始map
	 * 
	 * @param originMap
	 *          原始map
	 * @param targetMap
	 *          目标map
	 * @return 交集map
	 */
	public static HashMap<String, SuperVO> getIntersectionMap(HashMap<String, SuperVO> originMap, HashMap<String, SuperVO> targetMap) {
		Set<String> originKeys = originMap.keySet();
		Set<String> targetKeys = targetMap.keySet();
		HashMap<String, SuperVO> resultMap = new HashMap<String, SuperVO>();
		// Membership is tested over the target's keys, but each value is taken from the origin
		// map.
		for (String key : targetKeys) {
			if (originKeys.contains(key)) {
				resultMap.put(key, originMap.get(key));
			}
		}
		return resultMap;
	}

	/**
	 * 数组强制类型转换
	 * 
	 * @param srcArray
	 *          原始数组
	 * @param convertToClass
	 *          强转目标
	 * @return 转换后的数组，参数为null时返回null
	 */
	public static <T> T[] convert(Object[] srcArray, Class<T> convertToClass) {
		if ((srcArray == null) || (convertToClass == null)) {
			return null;
		}

		// A new array of the requested component type is filled from the source. System.arraycopy
		// throws ArrayStoreException if any element cannot be stored in that type.
		T[] convertResult = (T[])Array.newInstance(convertToClass, srcArray.length);
		System.arraycopy(srcArray, 0, convertResult, 0, srcArray.length);
		return convertResult;
	}

	/**
	 * 字符串数组的减法
	 * 
	 * @param original
	 *          被减数
	 * @param target
	 *          减数
	 * @return 差集数组
	 */
	@SuppressWarnings("unchecked")
	public static String[] subtractStrArray(String[] original, String[] target) {
		// An empty original gives null. An empty target gives back the same original array, not a
		// copy.
		if (ArrayUtils.isEmpty(original)) {
			return null;
		}
		if (ArrayUtils.isEmpty(target)) {
			return original;
		}
		ArrayList<String> originalList = new ArrayList<String>(Arrays.asList(original));

		ArrayList targetList = new ArrayList(Arrays.asList(target));
		// removeAll drops every occurrence. For example, {a, b, a} minus {a} gives {b}.
		originalList.removeAll(targetList);
		return originalList.toArray(new String[0]);
	}

	/**
	 * 拼接成形如('a','b')的in条件
	 * 
	 * @param fieldValues
	 *          字段值
	 * @return in条件，数组为空时返回null
	 */
	public static String getInSqlWhere(String[] fieldValues) {
		StringBuilder builder = new StringBuilder();
		String inSql = null;
		if (!ArrayUtils.isEmpty(fieldValues)) {
			builder.append("(");
			for (String fieldValue : fieldValues) {
				// 单引号转义
				builder.append("'").append(StringUtils.replace(fieldValue, "'", "''")).append("'").append(",");
			}
			inSql = builder.toString();
			// The trailing comma is replaced by the closing bracket. For example, {"a", "o'b"}
			// gives ('a','o''b'). An empty or null array gives null.
			int indexOfLastComma = inSql.lastIndexOf(",");
			inSql = inSql.substring(0, indexOfLastComma) + ")";
		}
		return inSql;
	}

	/**
	 * 检查是否为中文
	 * 
	 * @param c
	 * @return boolean
	 */
	public static boolean isChinese(char c) {
		Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
		// Besides the ideograph blocks, the general and CJK punctuation and full-width form blocks
		// also count. So a full-width comma returns true.
		if ((ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS)
				|| (ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS)
				|| (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A)
				|| (ub == Character.UnicodeBlock.GENERAL_PUNCTUATION)
				|| (ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION)
				|| (ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS)) {

			return true;
		}
		return false;
	}

	/**
	 * 判断字符串是否包含中文
	 * 
	 * @param str
	 * @return boolean
	 */
	public static boolean isContainChinese(String str) {
		if (StringUtils.isNotEmpty(str)) {
			char[] ch = str.toCharArray();
			for (int i = 0; i < ch.length; ++i) {
				char c = ch[i];
				if (isChinese(c)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 形如UD_NAME这样的多语字段获取相应的字符串
	 * 
	 * @param supervo
	 * @param multiFieldName
	 * @return 当前语种的值，为空时取默认字段
	 */
	public static String getNameByMultiLang(SuperVO supervo, String multiFieldName) {
		String s = null;
		// Sequence 1 reads the base field, and sequences 2 to 6 add the number as a suffix, so
		// sequence 3 on "name" reads "name3". Any other sequence leaves s null.
		switch (MultiLangUtil.getCurrentLangSeq()) {
		case 1:
			s = (String)supervo.getAttributeValue(multiFieldName);
			break;
		case 2:
			s = (String)supervo.getAttributeValue(multiFieldName + "2");
			break;
		case 3:
			s = (String)supervo.getAttributeValue(multiFieldName + "3");
			break;
		case 4:
			s = (String)supervo.getAttributeValue(multiFieldName + "4");
			break;
		case 5:
			s = (String)supervo.getAttributeValue(multiFieldName + "5");
			break;
		case 6:
			s = (String)supervo.getAttributeValue(multiFieldName + "6");
			break;
		}
		// Only null falls back to the base field. An empty string is returned as it is.
		if (s == null) {
			s = (String)supervo.getAttributeValue(multiFieldName);
		}
		return s;
	}

	/**
	 * 取得VO字段放入集合中
	 * <p>
	 * @param svos        VO
	 * @param fieldName   字段名称
	 * @return 字段集合
	 */
	public static List<String> extractStringFieldValue(SuperVO[] svos, String fieldName) {
		List<String> valueList = new ArrayList<String>();
		// svos must not be null. Each value is cast to String, and blank values are left out.
		for (SuperVO vo : svos) {
			String fieldValue = (String) vo.getAttributeValue(fieldName);
			if (StringUtils.isNotBlank(fieldValue)) {
				valueList.add(fieldValue);
			}
		}
		return valueList;
	}

	public static void main(String[] args) {
	}
}
