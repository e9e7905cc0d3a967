package nc.bs.dao;

import nc.vo.pub.BusinessException;

/**
 * 平台替身：数据访问异常
 */
public class DAOException extends BusinessException {
	private static final long serialVersionUID = 1L;

	public DAOException(Throwable cause) {
		super(cause);
	}
}
