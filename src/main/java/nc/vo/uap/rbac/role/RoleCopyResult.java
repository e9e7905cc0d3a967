/*
 * Serializable pair of a RoleVO array for newly created roles and a report text, each set and read
 * through a plain accessor.
 */
package nc.vo.uap.rbac.role;

import java.io.Serializable;

public class RoleCopyResult implements Serializable{

	private static final long serialVersionUID = -8088267052885724596L;

	private RoleVO[] newRoles;

	private String reportInfo;

	public RoleVO[] getNewRoles() {
		return newRoles;
	}

	public void setNewRoles(RoleVO[] newRoles) {
		this.newRoles = newRoles;
	}

	public String getReportInfo() {
		return reportInfo;
	}

	public void setReportInfo(String reportInfo) {
		this.reportInfo = reportInfo;
	}
}
