package nc.vo.pub.lang;

import java.io.Serializable;

/**
 * 平台替身：布尔值，文本形式为 Y/N
 */
public final class UFBoolean implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final UFBoolean TRUE = new UFBoolean(true);

	public static final UFBoolean FALSE = new UFBoolean(false);

	private final boolean value;

	private UFBoolean(boolean value) {
		this.value = value;
	}

	public static UFBoolean valueOf(boolean b) {
		return b ? TRUE : FALSE;
	}

	public static UFBoolean valueOf(String s) {
		return valueOf("Y".equalsIgnoreCase(s) || "true".equalsIgnoreCase(s));
	}

	public boolean booleanValue() {
		return value;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof UFBoolean && ((UFBoolean) obj).value == value;
	}

	@Override
	public int hashCode() {
		return value ? 1 : 0;
	}

	@Override
	public String toString() {
		return value ? "Y" : "N";
	}
}
