package nc.vo.bd.meta;

import java.io.Serializable;

/**
 * 平台替身：批量操作 VO（新增、删除的对象）
 */
public class BatchOperateVO implements Serializable {
	private static final long serialVersionUID = 1L;

	private Object[] addObjs;

	private Object[] delObjs;

	public Object[] getAddObjs() {
		return addObjs;
	}

	public void setAddObjs(Object[] addObjs) {
		this.addObjs = addObjs;
	}

	public Object[] getDelObjs() {
		return delObjs;
	}

	public void setDelObjs(Object[] delObjs) {
		this.delObjs = delObjs;
	}
}
