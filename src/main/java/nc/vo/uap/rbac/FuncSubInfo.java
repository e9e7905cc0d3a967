/*
 * Serializable holder for one function node's code, the permission subjects on it and its business
 * activity codes. Both arrays are stored and returned as given, without copying.
 */
package nc.vo.uap.rbac;

import java.io.Serializable;

import nc.vo.uap.rbac.profile.SubjectPermInfo;

/**
 * 功能节点的权限信息：各权限主体及业务活动编码
 */
public class FuncSubInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String funcode;

	private SubjectPermInfo[] subjectPermInfos;

	private String[] busiActiveCodes;

	public String getFuncode() {
		return funcode;
	}

	public void setFuncode(String funcode) {
		this.funcode = funcode;
	}

	public SubjectPermInfo[] getSubjectPermInfos() {
		return subjectPermInfos;
	}

	public void setSubjectPermInfos(SubjectPermInfo[] subjectPermInfos) {
		this.subjectPermInfos = subjectPermInfos;
	}

	public String[] getBusiActiveCodes() {
		return busiActiveCodes;
	}

	public void setBusiActiveCodes(String[] busiActiveCodes) {
		this.busiActiveCodes = busiActiveCodes;
	}
}
