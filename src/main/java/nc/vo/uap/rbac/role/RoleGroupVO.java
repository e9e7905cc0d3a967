/*
 * Represents one row of sm_role_group as a SuperVO: a group with a code, a parent code, an org, a
 * type, six language variants of its name, an attached RoleVO array, and creator, modifier and
 * time fields. toString picks the name for the current language from MultiLangUtil, falls back to
 * group_name when that variant is blank, and puts the trimmed group code in front. Fields and
 * accessors are declared in several separate blocks across the class, so read the whole body
 * before adding a field next to an existing one.
 */
package nc.vo.uap.rbac.role;

import nc.vo.ml.MultiLangUtil;
import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFDateTime;

import org.apache.commons.lang.StringUtils;

public class RoleGroupVO extends SuperVO {

	private static final long serialVersionUID = 1L;

	public String getPKFieldName() {
		// Returns PK_ROLE_GROUP, so the key field is pk_role_group.
		return PK_ROLE_GROUP;
	}

	public String getParentPKFieldName() {
		// Always returns null; no parent key field name is given.
		return null;
	}

	public String getTableName() {
		// Must stay equal to the literal in getDefaultTableName; change both together.
		return "sm_role_group";
	}

	public static String getDefaultTableName() {
		return "sm_role_group";
	}

	public String getPk_role_group() {
		return pk_role_group;
	}

	public void setPk_role_group(String pk_role_group) {
		this.pk_role_group = pk_role_group;
	}

	// 主键
	private String pk_role_group;
	// 管理组名称
	private String group_name;
	// 多语字段
	private String group_name2;
	private String group_name3;
	private String group_name4;
	private String group_name5;
	private String group_name6;

	// 管理组编码
	private String group_code;
	// 上级管理组编码
	private String parent_code;
	// 业务单元
	private String pk_org;
	//管理组类型
	private Integer group_type=null;

	// 关联的角色集合
	private RoleVO[] roles;

	private String creator=null;
	private String modifier=null;
	private UFDateTime creationtime=null;
	private UFDateTime modifiedtime=null;
	private Integer dataoriginflag;
	/**
	 * Public, static and not final, so any code can reassign it and every later read of
	 * RoleGroupVO.defaultKey sees the new value.
	 */
	public static String defaultKey="virtual-key";

	// 数据库字段和属性字段名称的映射
	public static final String PK_ROLE_GROUP = "pk_role_group";
	public static final String GROUP_CODE = "group_code";
	public static final String PARENT_CODE = "parent_code";
	public static final String PK_ORG = "pk_org";
	public static final String GROUP_TYPE = "group_type";
	public static final String CREATOR = "creator";
	public static final String MODIFIER = "modifier";
	public static final String CREATIONTIME = "creationtime";
	public static final String MODIFIEDTIME = "modifiedtime";
	//多语
	public static final String GROUP_NAME2 = "group_name2";
	public static final String GROUP_NAME3 = "group_name3";
	public static final String GROUP_NAME4 = "group_name4";
	public static final String GROUP_NAME5 = "group_name5";
	public static final String GROUP_NAME6 = "group_name6";
	public static final String DATAORIGINFLAG = "dataoriginflag";


	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(String groupname) {
		this.group_name = groupname;
	}

	public String getGroup_name2() {
		return group_name2;
	}

	public void setGroup_name2(String newGroup_name2) {
		group_name2 = newGroup_name2;
	}

	public String getGroup_name3() {
		return group_name3;
	}

	public void setGroup_name3(String newGroup_name3) {
		group_name3 = newGroup_name3;
	}

	public String getGroup_name4() {
		return group_name4;
	}

	public void setGroup_name4(String newGroup_name4) {
		group_name4 = newGroup_name4;
	}

	public String getGroup_name5() {
		return group_name5;
	}

	public void setGroup_name5(String newGroup_name5) {
		group_name5 = newGroup_name5;
	}

	public String getGroup_name6() {
		return group_name6;
	}

	public void setGroup_name6(String newGroup_name6) {
		group_name6 = newGroup_name6;
	}

	public String getGroup_code() {
		return group_code;
	}

	public void setGroup_code(String groupcode) {
		this.group_code = groupcode;
	}

	public String getParent_code() {
		return parent_code;
	}

	public void setParent_code(String parentcode) {
		this.parent_code = parentcode;
	}

	public String getPk_org() {
		return pk_org;
	}

	public void setPk_org(String pk_org) {
		this.pk_org = pk_org;
	}

	public RoleVO[] getRoles() {
		return roles;
	}

	public void setRoles(RoleVO[] roles) {
		// Stores the caller's array itself, not a copy, so later changes to that array show
		// through getRoles.
		this.roles = roles;
	}

	@Override
	public String toString() {
		String s = null;
		// Language sequences 1 to 6 select group_name to group_name6; any other value matches no
		// case and leaves s null, which then falls back below.
		switch(MultiLangUtil.getCurrentLangSeq()){
		case 1:
			s = this.group_name;
			break;
		case 2:
			s = this.group_name2;
			break;
		case 3:
			s = this.group_name3;
			break;
		case 4:
			s = this.group_name4;
			break;
		case 5:
			s = this.group_name5;
			break;
		case 6:
			s = this.group_name6;
			break;
		}
		// StringUtils.isBlank treats null, empty and whitespace-only text alike, so any of them
		// falls back to group_name.
		if(StringUtils.isBlank(s)){
			s = this.getGroup_name();
		}
		// stripToEmpty turns a null code into an empty string. Example: sequence 3, group_name3 "
		// ", group_name "Sales" and code " G01 " give "G01 Sales"; if group_name is null too,
		// concatenation writes the text "null".
		return StringUtils.stripToEmpty(this.getGroup_code()) + " " + s;
	}

	public Integer getGroup_type() {
		return group_type;
	}

	public void setGroup_type(Integer org_type) {
		// The parameter is named org_type but it sets group_type.
		this.group_type = org_type;
	}

	public String getCreator() {
		return creator;
	}

	public String getModifier() {
		return modifier;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public void setModifier(String modifier) {
		this.modifier = modifier;
	}
		/**
		 * Starts null; declared here beside its accessors rather than with the fields above, and
		 * no name constant refers to it.
		 */
		private String pk_group=null;


		public String getPk_group() {
			return pk_group;
		}

		public void setPk_group(String pk_group) {
			this.pk_group = pk_group;
		}


		public UFDateTime getCreationtime() {
			return creationtime;
		}

		public UFDateTime getModifiedtime() {
			return modifiedtime;
		}

		public void setCreationtime(UFDateTime creationtime) {
			this.creationtime = creationtime;
		}

		public void setModifiedtime(UFDateTime modifiedtime) {
			this.modifiedtime = modifiedtime;
		}

		/**
		 * Starts null and, like pk_group, has no name constant in this class.
		 */
		private String innercode=null;

		public String getInnercode() {
			return innercode;
		}

		public void setInnercode(String innercode) {
			this.innercode = innercode;
		}



	public Integer getDataoriginflag() {
		// DATAORIGINFLAG names this field; it has no default, so it is null until set.
		return dataoriginflag;
	}

	public void setDataoriginflag(Integer dataoriginflag) {
		this.dataoriginflag = dataoriginflag;
	}
		/**
		 * 时间戳 ：ts
		 */
		private UFDateTime ts;

		/**
		 * 删除标记 ：dr
		 */
		private Integer dr;

		public UFDateTime getTs() {
			// ts and dr have no defaults here, so both read null until their setters run.
			return ts;
		}

		public void setTs(UFDateTime ts) {
			this.ts = ts;
		}

		public Integer getDr() {
			return dr;
		}

		public void setDr(Integer dr) {
			this.dr = dr;
		}
}
