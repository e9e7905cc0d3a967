package nc.bs.ml;

import nc.vo.ml.NCLangRes4VoTransl;

/**
 * 平台替身：服务端多语资源，与 NCLangRes4VoTransl 相同
 */
public class NCLangResOnserver extends NCLangRes4VoTransl {

	private static final NCLangResOnserver INSTANCE = new NCLangResOnserver();

	public static NCLangResOnserver getInstance() {
		return INSTANCE;
	}
}
