/*
 * Maps each function in a group to its latest business activity permission flag. All function-type
 * rows of busiactiveperm are read in timestamp order, and later rows overwrite earlier ones in the
 * result map.
 */
package nc.impl.uap.rbac;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nc.bs.dao.BaseDAO;
import nc.itf.uap.rbac.IResponsibilityQueryService;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.MapListProcessor;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.uap.rbac.util.IRbacConst;

/**
 * 职责查询服务的实现
 */
public class ResponsibilityQueryServiceImpl implements IResponsibilityQueryService {

	private static final String BUSIACTIVEPERM_SQL = "select subjectid, isbusiactiveperm from busiactiveperm"
			+ " where pk_group = ? and subjecttype = ? order by ts";

	@Override
	@SuppressWarnings("unchecked")
	public Map<String, UFBoolean> getLastBusiActivePermMapInGroup(String pk_group) throws BusinessException {
		SQLParameter param = new SQLParameter();
		param.addParam(pk_group);
		param.addParam(IRbacConst.BUSIACTIVEPERM_SUBJECTTYPE_FUNC);
		// isbusiactiveperm is read as a string and converted with UFBoolean.valueOf; subjectid is
		// the map key.
		Map<String, UFBoolean> result = new HashMap<String, UFBoolean>();
		// 按时间戳顺序覆盖，每个功能留下最新的一条
		for (Map<String, Object> row : (List<Map<String, Object>>) new BaseDAO().executeQuery(BUSIACTIVEPERM_SQL, param,
				new MapListProcessor()))
			result.put((String) row.get("subjectid"), UFBoolean.valueOf((String) row.get("isbusiactiveperm")));
		// A group with no rows gives an empty map, never null.
		return result;
	}
}
