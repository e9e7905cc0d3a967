package nc.vo.pub;

/**
 * 平台替身：校验异常
 */
public class ValidationException extends BusinessException {
	private static final long serialVersionUID = 1L;

	public ValidationException(String message) {
		super(message);
	}
}
