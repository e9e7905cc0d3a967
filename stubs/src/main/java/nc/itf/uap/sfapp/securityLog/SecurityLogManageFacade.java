package nc.itf.uap.sfapp.securityLog;

import nc.itf.uap.sfapp.SecurityLogInfo;

/**
 * 平台替身：安全日志服务
 */
public interface SecurityLogManageFacade {

	void writeSecurityLogSync(SecurityLogInfo logInfo);

	void writeSecurityLogSyncBatch(SecurityLogInfo[] logInfos);
}
