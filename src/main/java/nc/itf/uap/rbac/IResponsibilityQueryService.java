package nc.itf.uap.rbac;

import java.util.Map;

import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;

/**
 * 职责查询服务
 */
public interface IResponsibilityQueryService {

	/**
	 * 集团内各功能的业务活动权限设置（功能主键 -> 是否启用），每个功能取最新的一条
	 */
	Map<String, UFBoolean> getLastBusiActivePermMapInGroup(String pk_group) throws BusinessException;
}
