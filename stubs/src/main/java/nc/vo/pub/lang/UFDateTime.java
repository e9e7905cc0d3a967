package nc.vo.pub.lang;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 平台替身：日期时间，文本形式为 yyyy-MM-dd HH:mm:ss
 */
public final class UFDateTime implements Serializable {
	private static final long serialVersionUID = 1L;

	private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

	private final long millis;

	public UFDateTime() {
		this(System.currentTimeMillis());
	}

	private UFDateTime(long millis) {
		this.millis = millis / 1000 * 1000;
	}

	public UFDateTime(String text) {
		try {
			this.millis = new SimpleDateFormat(PATTERN).parse(text).getTime();
		} catch (ParseException e) {
			throw new IllegalArgumentException(text, e);
		}
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof UFDateTime && ((UFDateTime) obj).millis == millis;
	}

	@Override
	public int hashCode() {
		return (int) (millis ^ (millis >>> 32));
	}

	@Override
	public String toString() {
		return new SimpleDateFormat(PATTERN).format(new Date(millis));
	}
}
