/*
 * Serializable holder for the pieces used to widen a permission check on a reference field so that
 * it includes child data. It keeps the selected top-level node keys, three SQL strings, the
 * attribute path of the field, and a list of key-to-inner-code conversion entries. It has only
 * accessors, so callers fill and read every part themselves.
 */
package nc.vo.uap.rbac.power;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RbacRefIncludeSubInfo  implements Serializable{

	/**
	 * 对参照字段pk加入include-subdata属性扩充权限控制时,sql模板组装需求
	 */
	private static final long serialVersionUID = -6291460701753593490L;

	/** 用户选中的最上层参照节点PK */
	private String[] selectedTopLevelNodesPKs;
	/**
	 * SQL template for converting keys to inner codes.
	 */
	private String pk2InnercodeSqlTemplet;
	/**
	 * Reference SQL for the key field.
	 */
	private String pkFieldRefSql;
	/**
	 * SQL template built on inner codes.
	 */
	private String innercodeSqlTemplet;
	/** 字段属性路径(到对象属性的路径，如 a.b.c) */
	private String attrPath;
	/** pk 到 innercode 的转换信息 */
	private List<RbacPkToInnerCodeInfo> pk2InnerCodeInfoList=new ArrayList<RbacPkToInnerCodeInfo>();
	
	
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

	public String getPkFieldRefSql() {
		return pkFieldRefSql;
	}
	public void setPkFieldRefSql(String pkFieldRefSql) {
		this.pkFieldRefSql = pkFieldRefSql;
	}
	public String getInnercodeSqlTemplet() {
		return innercodeSqlTemplet;
	}
	public void setInnercodeSqlTemplet(String innercodeSqlTemplet) {
		this.innercodeSqlTemplet = innercodeSqlTemplet;
	}
	public String getAttrPath() {
		return attrPath;
	}
	public void setAttrPath(String attrPath) {
		this.attrPath = attrPath;
	}

	/**
	 * Returns the held list object, so entries a caller adds go into this instance's list; it
	 * starts empty, not null.
	 */
	public List<RbacPkToInnerCodeInfo> getPk2InnerCodeInfoList() {
		return pk2InnerCodeInfoList;
	}
	/**
	 * Replaces the initial empty list; passing null makes the getter return null afterwards.
	 */
	public void setPk2InnerCodeInfoList(
			List<RbacPkToInnerCodeInfo> pk2InnerCodeInfoList) {
		this.pk2InnerCodeInfoList = pk2InnerCodeInfoList;
	}
	
}
