package nc.vo.org;

import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFDateTime;

/**
 * 平台替身：部门（org_dept），部门组织类型的 VO
 */
public class DeptVO extends SuperVO {
	private static final long serialVersionUID = 1L;

	private String pk_dept;
	private String code;
	private String name;
	private String pk_org;
	private String pk_fatherorg;
	private String pk_group;
	private String innercode;
	private UFDateTime ts;

	@Override
	public String getPKFieldName() {
		return "pk_dept";
	}

	@Override
	public String getTableName() {
		return "org_dept";
	}
}
