package nc.itf.uap.busibean;

import java.util.List;

import nc.bs.dao.BaseDAO;
import nc.jdbc.framework.SQLParameter;
import nc.jdbc.framework.processor.ColumnListProcessor;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;

/**
 * 平台替身：系统参数读取，值存于 pub_sysinit 表
 */
public class SysinitAccessor {

	private static final SysinitAccessor INSTANCE = new SysinitAccessor();

	public static SysinitAccessor getInstance() {
		return INSTANCE;
	}

	/**
	 * 该组织该参数存的值，没有存时为 null
	 */
	@SuppressWarnings("unchecked")
	public UFBoolean getParaBoolean(String pk_org, String initcode) throws BusinessException {
		SQLParameter param = new SQLParameter();
		param.addParam(pk_org);
		param.addParam(initcode);
		List<String> values = (List<String>) new BaseDAO().executeQuery(
				"select initvalue from pub_sysinit where pk_org = ? and initcode = ?", param, new ColumnListProcessor());
		return values.isEmpty() || values.get(0) == null ? null : UFBoolean.valueOf(values.get(0).trim());
	}
}
