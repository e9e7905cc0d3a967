/*
 * Serializable holder that keeps a set of selected top-level node keys together with one SQL
 * template string. Both are set independently and nothing here checks or builds them.
 * RbacRefIncludeSubInfo keeps a list of these holders.
 */
package nc.vo.uap.rbac.power;

import java.io.Serializable;

public class RbacPkToInnerCodeInfo  implements Serializable {

	/**
	 * 对参照字段pk加入include-subdata属性扩充权限控制时,sql模板组装需求
	 */
	private static final long serialVersionUID = -4382128307441141965L;

	/**
	 * Keys of the topmost selected tree nodes; may be null until set.
	 */
	private String[] selectedTopLevelNodesPKs;
	private String pk2InnercodeSqlTemplet;

	public String[] getSelectedTopLevelNodesPKs() {
		return selectedTopLevelNodesPKs;
	}

	public void setSelectedTopLevelNodesPKs(String[] selectedTopLevelNodesPKs) {
		this.selectedTopLevelNodesPKs = selectedTopLevelNodesPKs;
	}

	public String getPk2InnercodeSqlTemplet() {
		return pk2InnercodeSqlTemplet;
	}

	public void setPk2InnercodeSqlTemplet(String pk2InnercodeSqlTemplet) {
		this.pk2InnercodeSqlTemplet = pk2InnercodeSqlTemplet;
	}
	
}
