package nc.vo.pub;

/**
 * 平台替身：可按属性名循环访问的值对象
 */
public abstract class CircularlyAccessibleValueObject extends ValueObject {
	private static final long serialVersionUID = 1L;

	public abstract String[] getAttributeNames();

	public abstract Object getAttributeValue(String attributeName);

	public abstract void setAttributeValue(String name, Object value);
}
