package nc.itf.org;

import nc.vo.org.OrgVO;
import nc.vo.pub.BusinessException;

/**
 * 平台替身：组织单元查询服务
 */
public interface IBasicOrgUnitQryService {

	OrgVO getOrg(String pk_org) throws BusinessException;

	String[] getAllSubOrgPKSByOrgTypePKAndOrgPK(String pk_orgtype, String pk_org) throws BusinessException;
}
