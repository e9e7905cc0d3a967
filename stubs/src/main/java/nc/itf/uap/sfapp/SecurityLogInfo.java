package nc.itf.uap.sfapp;

import java.io.Serializable;
import java.util.List;

/**
 * 平台替身：一条安全日志
 */
public class SecurityLogInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String appTag;
	private String logType;
	private int logLevel;
	private String logAbs;
	private String opResult;
	private List<SecurityLogVarItem> opDescript;

	public String getAppTag() {
		return appTag;
	}

	public void setAppTag(String appTag) {
		this.appTag = appTag;
	}

	public String getLogType() {
		return logType;
	}

	public void setLogType(String logType) {
		this.logType = logType;
	}

	public int getLogLevel() {
		return logLevel;
	}

	public void setLogLevel(int logLevel) {
		this.logLevel = logLevel;
	}

	public String getLogAbs() {
		return logAbs;
	}

	public void setLogAbs(String logAbs) {
		this.logAbs = logAbs;
	}

	public String getOpResult() {
		return opResult;
	}

	public void setOpResult(String opResult) {
		this.opResult = opResult;
	}

	public List<SecurityLogVarItem> getOpDescript() {
		return opDescript;
	}

	public void setOpDescript(List<SecurityLogVarItem> opDescript) {
		this.opDescript = opDescript;
	}
}
