/*
 * Serializable map from subject key to detail info. Setting the same subject again replaces its
 * entry, and an absent subject returns null.
 */
package nc.vo.uap.rbac.profile;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能节点详细权限，按权限主体存放
 */
public class FuncNodePermInfoWrapper implements Serializable {
	private static final long serialVersionUID = 1L;

	private Map<String, FuncNodeDetailPermInfo> subject_detail_map = new HashMap<String, FuncNodeDetailPermInfo>();

	public FuncNodeDetailPermInfo getFuncNodeDetailPermInfo(String subjectid) {
		return subject_detail_map.get(subjectid);
	}

	public void setFuncNodeDetailPermInfo(String subjectid, FuncNodeDetailPermInfo detailInfo) {
		subject_detail_map.put(subjectid, detailInfo);
	}
}
