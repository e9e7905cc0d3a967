package nc.vo.pub;

/**
 * 平台替身：按属性名给 VO 赋值
 */
public class BeanHelper {

	public static void setProperty(Object bean, String name, Object value) {
		((CircularlyAccessibleValueObject) bean).setAttributeValue(name, value);
	}
}
