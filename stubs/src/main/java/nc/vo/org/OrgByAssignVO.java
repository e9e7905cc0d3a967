package nc.vo.org;

import nc.vo.pub.SuperVO;

/**
 * 平台替身：可分配组织（组织及其组织类型）
 */
public class OrgByAssignVO extends SuperVO {
	private static final long serialVersionUID = 1L;

	private String pk_org;
	private String code;
	private String name;
	private String pk_fatherorg;
	private String pk_group;
	private String pk_orgtype;

	public String getPk_org() {
		return pk_org;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getPk_fatherorg() {
		return pk_fatherorg;
	}

	public String getPk_group() {
		return pk_group;
	}

	public String getPk_orgtype() {
		return pk_orgtype;
	}

	@Override
	public String getPKFieldName() {
		return "pk_org";
	}
}
