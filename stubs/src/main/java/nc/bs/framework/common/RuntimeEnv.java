package nc.bs.framework.common;

/**
 * 平台替身：运行环境，默认不在服务器中运行
 */
public class RuntimeEnv {

	private static final RuntimeEnv INSTANCE = new RuntimeEnv();

	private volatile boolean runningInServer = false;

	public static RuntimeEnv getInstance() {
		return INSTANCE;
	}

	public boolean isRunningInServer() {
		return runningInServer;
	}

	public void setRunningInServer(boolean runningInServer) {
		this.runningInServer = runningInServer;
	}
}
