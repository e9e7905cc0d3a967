package nc.impl.org;

import java.util.List;

import nc.bs.dao.BaseDAO;
import nc.itf.org.IBasicOrgUnitQryService;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.ColumnListProcessor;
import nc.bs.framework.core.util.ObjectCreator;
import nc.vo.org.OrgVO;
import nc.vo.org.orgmodel.OrgTypeVO;
import nc.vo.org.util.OrgTypeManager;
import nc.vo.pub.BusinessException;
import nc.vo.pub.SuperVO;

import org.apache.commons.lang.StringUtils;

/**
 * 平台替身：组织单元查询服务的实现，读 org_orgs 与各组织类型的 VO 表
 */
public class BasicOrgUnitQryServiceImpl implements IBasicOrgUnitQryService {

	@Override
	public OrgVO getOrg(String pk_org) throws BusinessException {
		return (OrgVO) new BaseDAO().retrieveByPK(OrgVO.class, pk_org);
	}

	/**
	 * 该类型 VO 表中内码以该组织内码开头的行（组织先在类型表中找，再在 org_orgs 中找）
	 */
	@Override
	@SuppressWarnings("unchecked")
	public String[] getAllSubOrgPKSByOrgTypePKAndOrgPK(String pk_orgtype, String pk_org) throws BusinessException {
		OrgTypeVO type = OrgTypeManager.getInstance().getOrgTypeByID(pk_orgtype);
		SuperVO vo = (SuperVO) ObjectCreator.newInstance(type.getFullclassname());
		BaseDAO dao = new BaseDAO();
		SuperVO parent = (SuperVO) dao.retrieveByPK(vo.getClass(), pk_org);
		if (parent == null)
			parent = getOrg(pk_org);
		String innercode = parent == null ? null : (String) parent.getAttributeValue("innercode");
		if (StringUtils.isEmpty(innercode))
			return new String[0];
		SQLParameter param = new SQLParameter();
		param.addParam(innercode + "%");
		String flag = type.getFlagname() == null ? "" : " and " + type.getFlagname() + " = 'Y'";
		List<String> pks = (List<String>) dao.executeQuery("select " + vo.getPKFieldName() + " from " + vo.getTableName()
				+ " where innercode like ?" + flag, param, new ColumnListProcessor());
		return pks.toArray(new String[0]);
	}
}
