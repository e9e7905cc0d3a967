package nc.impl.uap.sfapp;

import nc.itf.uap.sfapp.SecurityLogInfo;
import nc.itf.uap.sfapp.SecurityLogVarItem;
import nc.itf.uap.sfapp.securityLog.SecurityLogManageFacade;

/**
 * 平台替身：安全日志服务的实现，每条日志写成标准输出的一行，敏感项的值以 *** 代替
 */
public class SecurityLogManageFacadeImpl implements SecurityLogManageFacade {

	@Override
	public void writeSecurityLogSync(SecurityLogInfo logInfo) {
		StringBuilder line = new StringBuilder("[securitylog] ").append(logInfo.getAppTag()).append('|')
				.append(logInfo.getLogType()).append('|').append(logInfo.getLogLevel()).append('|')
				.append(logInfo.getLogAbs()).append('|').append(logInfo.getOpResult()).append('|');
		if (logInfo.getOpDescript() != null)
			for (SecurityLogVarItem item : logInfo.getOpDescript())
				line.append(item.getAttributeName()).append('=')
						.append(item.isSecret() ? "***" : item.getAttributeVar()).append(' ');
		System.out.println(line.toString().trim());
	}

	@Override
	public void writeSecurityLogSyncBatch(SecurityLogInfo[] logInfos) {
		for (SecurityLogInfo logInfo : logInfos)
			writeSecurityLogSync(logInfo);
	}
}
