package nc.bs.logging;

/**
 * 平台替身：日志，写到标准错误
 */
public class Logger {

	public static void debug(Object msg) {
		System.err.println("[debug] " + msg);
	}

	public static void error(Object msg) {
		System.err.println("[error] " + msg);
	}

	public static void error(Object msg, Throwable t) {
		System.err.println("[error] " + msg + " : " + t);
	}
}
