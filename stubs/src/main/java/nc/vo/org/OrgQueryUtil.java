package nc.vo.org;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nc.bs.dao.BaseDAO;
import nc.bs.dao.DAOException;
import nc.bs.framework.core.util.ObjectCreator;
import nc.jdbc.framework.SQLParameter;
import nc.vo.org.orgmodel.OrgTypeVO;
import nc.vo.org.util.OrgTypeManager;
import nc.vo.pub.SuperVO;

import org.apache.commons.lang.ArrayUtils;

/**
 * 平台替身：组织查询工具
 */
public class OrgQueryUtil {

	public static OrgVO[] queryOrgVOByPks(String[] pks) {
		return queryByPks(OrgVO.class, "pk_org", pks, "").toArray(new OrgVO[0]);
	}

	/**
	 * 给定组织中属于该组织类型的那些（在类型的 VO 表中，且类型标志为 Y）
	 */
	public static String[] filterPkorgsByOrgType(String pk_orgtype, String[] pkorgs) {
		OrgTypeVO type = OrgTypeManager.getInstance().getOrgTypeByID(pk_orgtype);
		SuperVO vo = (SuperVO) ObjectCreator.newInstance(type.getFullclassname());
		String flag = type.getFlagname() == null ? "" : " and " + type.getFlagname() + " = 'Y'";
		List<String> result = new ArrayList<String>();
		for (SuperVO org : queryByPks(vo.getClass(), vo.getPKFieldName(), pkorgs, flag))
			result.add(org.getPrimaryKey());
		return result.toArray(new String[0]);
	}

	@SuppressWarnings("unchecked")
	private static <T> Collection<T> queryByPks(Class<T> voClass, String pkField, String[] pks, String extraCond) {
		if (ArrayUtils.isEmpty(pks))
			return new ArrayList<T>();
		SQLParameter param = new SQLParameter();
		StringBuilder marks = new StringBuilder();
		for (String pk : pks) {
			marks.append(marks.length() > 0 ? ",?" : "?");
			param.addParam(pk);
		}
		try {
			return new BaseDAO().retrieveByClause(voClass, pkField + " in (" + marks + ")" + extraCond, param);
		} catch (DAOException e) {
			throw new IllegalStateException(e);
		}
	}
}
