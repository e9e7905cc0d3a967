package nc.vo.ml;

/**
 * 平台替身：当前语种序号，未设置时为 1
 */
public class MultiLangUtil {

	private static volatile int currentLangSeq = 1;

	public static int getCurrentLangSeq() {
		return currentLangSeq;
	}

	public static void setCurrentLangSeq(int langSeq) {
		currentLangSeq = langSeq;
	}
}
