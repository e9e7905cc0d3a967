package nc.vo.pub;

import java.io.Serializable;

/**
 * 平台替身：值对象基类
 */
public abstract class ValueObject implements Serializable {
	private static final long serialVersionUID = 1L;

	public abstract String getEntityName();

	public abstract void validate() throws ValidationException;
}
