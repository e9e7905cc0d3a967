package nc.vo.trade.voutils;

import java.util.ArrayList;
import java.util.List;

import nc.vo.pub.CircularlyAccessibleValueObject;

/**
 * 平台替身：VO 工具
 */
public class VOUtil {

	/**
	 * 取出各 VO 的字段值（过滤器为空时全取），返回可修改的列表
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static List extractFieldValues(CircularlyAccessibleValueObject[] vos, String fieldName, IFilter filter) {
		List values = new ArrayList();
		if (vos != null)
			for (CircularlyAccessibleValueObject vo : vos) {
				Object value = vo.getAttributeValue(fieldName);
				if (filter == null || filter.accept(value))
					values.add(value);
			}
		return values;
	}
}
