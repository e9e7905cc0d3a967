package nc.vo.ml;

import java.util.Arrays;

/**
 * 平台替身：多语资源。本项目不带资源文本，返回资源号本身（带参数时后接参数）
 */
public class NCLangRes4VoTransl {

	private static final NCLangRes4VoTransl INSTANCE = new NCLangRes4VoTransl();

	public static NCLangRes4VoTransl getNCLangRes() {
		return INSTANCE;
	}

	public String getStrByID(String resDir, String resId) {
		return resId;
	}

	public String getStrByID(String resDir, String resId, String defaultValue, String[] params) {
		return params == null ? resId : resId + Arrays.toString(params);
	}
}
