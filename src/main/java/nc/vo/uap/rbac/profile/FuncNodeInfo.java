/*
 * Serializable node entry: a function code plus a map from activity code to flag. The profile
 * builder leaves the map null, while the detail query fills it with TRUE entries.
 */
package nc.vo.uap.rbac.profile;

import java.io.Serializable;
import java.util.Map;

import nc.vo.pub.lang.UFBoolean;

/**
 * 有权限的功能节点：编码及关键按钮（业务活动编码 -> 是否有权）
 */
public class FuncNodeInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String code;

	private Map<String, UFBoolean> keyButtonMap;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Map<String, UFBoolean> getKeyButtonMap() {
		return keyButtonMap;
	}

	public void setKeyButtonMap(Map<String, UFBoolean> keyButtonMap) {
		this.keyButtonMap = keyButtonMap;
	}
}
