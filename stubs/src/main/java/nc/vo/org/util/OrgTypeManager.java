package nc.vo.org.util;

import java.util.Collection;

import nc.bs.dao.BaseDAO;
import nc.bs.dao.DAOException;
import nc.vo.org.OrgVO;
import nc.vo.org.orgmodel.OrgTypeVO;
import nc.vo.pub.lang.UFBoolean;

/**
 * 平台替身：组织类型管理，类型是 org_orgtype 表中的行
 */
public class OrgTypeManager {

	private static final OrgTypeManager INSTANCE = new OrgTypeManager();

	public static OrgTypeManager getInstance() {
		return INSTANCE;
	}

	public OrgTypeVO getOrgTypeByID(String pk_orgtype) {
		try {
			return (OrgTypeVO) new BaseDAO().retrieveByPK(OrgTypeVO.class, pk_orgtype);
		} catch (DAOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 组织的类型标志为 Y 时属于该类型；没有标志字段的类型（如部门）不是 OrgVO 的类型
	 */
	public boolean isTypeOf(OrgVO org, String pk_orgtype) {
		OrgTypeVO type = getOrgTypeByID(pk_orgtype);
		return type != null && type.getFlagname() != null && UFBoolean.TRUE.equals(org.getAttributeValue(type.getFlagname()));
	}

	/**
	 * 有功能编码的组织类型
	 */
	@SuppressWarnings("unchecked")
	public OrgTypeVO[] getAllFuncCodeOrgType() {
		try {
			Collection<OrgTypeVO> types = new BaseDAO().retrieveByClause(OrgTypeVO.class, "funccode is not null");
			return types.toArray(new OrgTypeVO[0]);
		} catch (DAOException e) {
			throw new IllegalStateException(e);
		}
	}
}
