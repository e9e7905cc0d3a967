package nc.vo.org;

import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDateTime;

/**
 * 平台替身：组织（org_orgs），orgtypeN 标志表示组织属于哪种组织类型
 */
public class OrgVO extends SuperVO {
	private static final long serialVersionUID = 1L;

	private String pk_org;
	private String code;
	private String name;
	private String pk_fatherorg;
	private String pk_group;
	private String innercode;
	private UFDateTime ts;
	private UFBoolean isbusinessunit;
	private UFBoolean orgtype3;
	private UFBoolean orgtype13;
	private UFBoolean orgtype18;
	private UFBoolean orgtype19;
	private UFBoolean orgtype20;
	private UFBoolean orgtype26;
	private UFBoolean orgtype27;
	private UFBoolean orgtype31;
	private UFBoolean orgtype32;
	private UFBoolean orgtype43;

	public String getPk_org() {
		return pk_org;
	}

	public void setPk_org(String pk_org) {
		this.pk_org = pk_org;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPk_fatherorg() {
		return pk_fatherorg;
	}

	public void setPk_fatherorg(String pk_fatherorg) {
		this.pk_fatherorg = pk_fatherorg;
	}

	public String getPk_group() {
		return pk_group;
	}

	public void setPk_group(String pk_group) {
		this.pk_group = pk_group;
	}

	public String getInnercode() {
		return innercode;
	}

	public UFBoolean getIsbusinessunit() {
		return isbusinessunit;
	}

	public UFBoolean getOrgtype3() {
		return orgtype3;
	}

	public UFBoolean getOrgtype13() {
		return orgtype13;
	}

	public UFBoolean getOrgtype18() {
		return orgtype18;
	}

	public UFBoolean getOrgtype19() {
		return orgtype19;
	}

	public UFBoolean getOrgtype20() {
		return orgtype20;
	}

	public UFBoolean getOrgtype26() {
		return orgtype26;
	}

	public UFBoolean getOrgtype27() {
		return orgtype27;
	}

	public UFBoolean getOrgtype31() {
		return orgtype31;
	}

	public UFBoolean getOrgtype32() {
		return orgtype32;
	}

	public UFBoolean getOrgtype43() {
		return orgtype43;
	}

	@Override
	public String getPKFieldName() {
		return "pk_org";
	}

	@Override
	public String getTableName() {
		return "org_orgs";
	}
}
