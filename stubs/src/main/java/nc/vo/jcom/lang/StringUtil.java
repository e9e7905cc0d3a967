package nc.vo.jcom.lang;

/**
 * 平台替身：字符串工具
 */
public class StringUtil {

	public static boolean isEmptyWithTrim(String str) {
		return str == null || str.trim().length() == 0;
	}
}
