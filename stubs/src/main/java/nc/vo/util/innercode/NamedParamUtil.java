package nc.vo.util.innercode;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nc.jdbc.framework.SQLParameter;

/**
 * 平台替身：命名参数 SQL 工具，{name} 按文本替换，{name?} 绑定为 JDBC 参数
 */
public class NamedParamUtil {

	private static final Pattern PLACEHOLDER = Pattern.compile("\\{(\\w+)(\\??)\\}");

	private final Map<String, Object> params = new HashMap<String, Object>();

	public void addNamedParam(String name, Object value) {
		params.put(name, value);
	}

	/**
	 * 把每个 {name} 换成参数文本
	 */
	public String format(String sql) {
		return format(sql, null);
	}

	/**
	 * 把每个 {name?} 换成 ?，并按出现顺序把参数值加入 bindParams；{name} 换成参数文本
	 */
	public String format(String sql, SQLParameter bindParams) {
		Matcher m = PLACEHOLDER.matcher(sql);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			boolean bind = m.group(2).length() > 0;
			if (bind && bindParams == null)
				continue;
			Object value = params.get(m.group(1));
			if (bind)
				bindParams.addParam(value);
			m.appendReplacement(sb, Matcher.quoteReplacement(bind ? "?" : String.valueOf(value)));
		}
		m.appendTail(sb);
		return sb.toString();
	}
}
