package nc.pubitf.para;

import nc.itf.uap.busibean.SysinitAccessor;
import nc.vo.pub.BusinessException;
import nc.vo.pub.lang.UFBoolean;

/**
 * 平台替身：系统参数查询
 */
public class SysInitQuery {

	public static UFBoolean getParaBoolean(String pk_org, String initcode) throws BusinessException {
		return SysinitAccessor.getInstance().getParaBoolean(pk_org, initcode);
	}
}
