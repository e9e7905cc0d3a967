/*
 * Derives mapping metadata from a SuperVO by asking it for its table name and using its attribute
 * names as both the column list and the attribute list, so the two arrays line up one to one.
 */
package nc.vo.uap.rbac.util;

import nc.jdbc.framework.mapping.IMappingMeta;
import nc.vo.pub.SuperVO;

/**
 * 按 SuperVO 的表名与属性名生成的映射元数据（属性名即列名）
 */
public class SuperVOMappingMetaAdaptor implements IMappingMeta {

	private final SuperVO superVO;

	public SuperVOMappingMetaAdaptor(SuperVO superVO) {
		this.superVO = superVO;
	}

	@Override
	public String getTableName() {
		return superVO.getTableName();
	}

	@Override
	public String[] getColumns() {
		return superVO.getAttributeNames();
	}

	@Override
	public String[] getAttributes() {
		return superVO.getAttributeNames();
	}
}
