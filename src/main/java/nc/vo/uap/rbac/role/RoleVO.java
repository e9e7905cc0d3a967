/*
 * Represents one row of sm_role as a SuperVO and takes on the members of IRoleConst by
 * implementing it. It holds a role's code, six language variants of its name, memo, type, class,
 * group link, org, group and audit fields, plus three pairs of key arrays and detail strings for
 * assigned responsibilities, orgs and users. The constructor taking a key, setPk_role and
 * setPrimaryKey all write the same pk_role field. toString builds a code-and-name label in the
 * current language and falls back to role_name when the chosen variant is blank.
 */
package nc.vo.uap.rbac.role;

import nc.vo.ml.MultiLangUtil;
import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDateTime;
import nc.vo.uap.rbac.constant.IRoleConst;

import org.apache.commons.lang.StringUtils;

public class RoleVO extends SuperVO implements IRoleConst{

	private static final long serialVersionUID = 1L;

	// 主键
	private java.lang.String pk_role;
	//角色编码
	private java.lang.String role_code;
	//角色的名称
	private java.lang.String role_name;

	private java.lang.String role_name2;
	private java.lang.String role_name3;
	private java.lang.String role_name4;
	private java.lang.String role_name5;
	private java.lang.String role_name6;
	//角色的描述信息
	private java.lang.String role_memo;
	//角色类型
	private Integer role_type;
	/**
	 * 角色分类
	 */
	private Integer role_class = 0;
	//关联管理对象
	private java.lang.String role_group_id;
	//关联业务单元
	private java.lang.String pk_org;



	//以下是隐藏属性：只在程序中操作，前台不显示
	//创建人
	private String creator=null;
	//修改人
	private String modifier=null;
	// 创建时间
	private UFDateTime creationtime=null;
	// 修改时间
	private UFDateTime modifiedtime=null;
	//隶属应用系统定义的业务组

	private java.lang.String pk_group=null;

	/**
	 * No default, so it is null until set; DATAORIGINFLAG holds its name.
	 */
	private Integer dataoriginflag;

	/**
	 * UFBoolean rather than a primitive boolean, so it stays null until set.
	 */
	private UFBoolean isorgrole;

	// 时间戳
	private UFDateTime ts;

	// 删除标记
	private Integer dr;

	/**
	 * Paired with respPermDetail; the same key-array and detail-string pattern repeats below for
	 * orgs and users.
	 */
	private String[] assignRespPks;

	private String respPermDetail;

	private String[] assignOrgPks;

	private String orgPermDetail;

	private String[] assignUserPks;

	private String userPermDetail;

	//属性名
	public final static String ROLE_CODE="role_code";
	public final static String ROLE_NAME="role_name";
	public final static String ROLE_NAME2="role_name2";
	public final static String ROLE_NAME3="role_name3";
	public final static String ROLE_NAME4="role_name4";
	public final static String ROLE_NAME5="role_name5";
	public final static String ROLE_NAME6="role_name6";
	public final static String PK_ROLE="pk_role";
	public final static String PK_ORG="pk_org";
	public final static String ROLE_GROUP_ID="role_group_id";
	public final static String ROLE_TYPE="role_type";
	public final static String ROLE_CLASS="role_class";
	public final static String DATAORIGINFLAG="dataoriginflag";
	public final static String ISORGROLE="isorgrole";

	/**
	 * These three use camelCase text, unlike the snake_case constants above, because each must
	 * equal the name of the field it stands for.
	 */
	public final static String RESPPERMDETAIL = "respPermDetail";
	public final static String ORGPERMDETAIL = "orgPermDetail";
	public final static String USERPERMDETAIL = "userPermDetail";

	public java.lang.String getRole_code() {
		return role_code;
	}
	public java.lang.String getRole_memo() {
		return role_memo;
	}
	public java.lang.String getRole_name() {
		return role_name;
	}
	public void setRole_code(java.lang.String newRole_code) {
		role_code = newRole_code;
	}
	public void setRole_memo(java.lang.String newRole_memo) {
		role_memo = newRole_memo;
	}
	public void setRole_name(java.lang.String newRole_name) {
		role_name = newRole_name;
	}
	public String getParentPKFieldName() {
		return null;
	}
	@Override
	public String getPKFieldName() {
		// Returns PK_ROLE, so the key field is pk_role.
		return PK_ROLE;
	}
	@Override
	public String getTableName() {
		return "sm_role";
	}

	/**
	 * Leaves every field at its declared default: null for all of them except role_class, which is
	 * 0.
	 */
	public RoleVO() {
	}

	/**
	 * Sets only the key; the result is the same as calling setPk_role on an empty instance.
	 */
	public RoleVO(String newPk_role) {
		this.pk_role = newPk_role;
	}
	@Override
	public String getPrimaryKey() {
		return pk_role;
	}

	/**
	 * Writes the same field as setPk_role, so whichever of the two runs last wins.
	 */
	public void setPrimaryKey(String newPk_role) {
		this.pk_role = newPk_role;
	}

	public String getEntityName() {
		// Always returns the literal Role.
		return "Role";
	}
	@Override
	public String toString() {
		String s = null;
		// Sequences 1 to 6 pick role_name to role_name6; any other value leaves s null and a blank
		// choice falls back to role_name. Example: code R01, sequence 2, role_name2 null and
		// role_name Admin give "R01 Admin".
		switch(MultiLangUtil.getCurrentLangSeq()){
		case 1:
			s = this.role_name;
			break;
		case 2:
			s = this.role_name2;
			break;
		case 3:
			s = this.role_name3;
			break;
		case 4:
			s = this.role_name4;
			break;
		case 5:
			s = this.role_name5;
			break;
		case 6:
			s = this.role_name6;
			break;
		}
		if(StringUtils.isBlank(s)){
			s = this.getRole_name();
		}
		// Unlike RoleGroupVO, the code is not stripped, so a null code puts the text "null" at the
		// front and surrounding spaces are kept.
		return getRole_code()+" "+s;
	}

	public String getPk_role() {
		return pk_role;
	}

	public void setPk_role(String pk_role) {
		this.pk_role = pk_role;
	}

	public Integer getRole_type() {
		return role_type;
	}

	public void setRole_type(Integer role_Type) {
		this.role_type = role_Type;
	}

	/**
	 * 获取 Role_class 属性值。
	 *
	 * @return Integer
	 */
	public Integer getRole_class() {
		// Returns 0 for a new instance because the field starts at 0, while role_type starts null.
		return role_class;
	}
	/**
	 * 设置 Role_class 属性值。
	 * @param role_class Integer
	 */
	public void setRole_class(Integer role_class) {
		this.role_class = role_class;
	}

	public String getRole_group_id() {
		return role_group_id;
	}

	public void setRole_group_id(String role_group_id) {
		this.role_group_id = role_group_id;
	}

	public String getPk_org() {
		return pk_org;
	}

	public void setPk_org(String pk_org) {
		this.pk_org = pk_org;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getModifier() {
		return modifier;
	}

	public void setModifier(String modifier) {
		this.modifier = modifier;
	}

	public String getPk_group() {
		return pk_group;
	}

	public void setPk_group(String pk_group) {
		this.pk_group = pk_group;
	}

	public Integer getDataoriginflag() {
		return dataoriginflag;
	}

	public void setDataoriginflag(Integer dataoriginflag) {
		this.dataoriginflag = dataoriginflag;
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
	public UFDateTime getTs() {
		return ts;
	}
	public void setTs(UFDateTime ts) {
		this.ts = ts;
	}
	public UFBoolean getIsorgrole() {
		// May return null, since the field has no default.
		return isorgrole;
	}
	public void setIsorgrole(UFBoolean newIsorgrole) {
		isorgrole = newIsorgrole;
	}
	public Integer getDr() {
		return dr;
	}
	public void setDr(Integer dr) {
		this.dr = dr;
	}
	public String getRole_name2() {
		return role_name2;
	}

	public void setRole_name2(String roleName2) {
		role_name2 = roleName2;
	}

	public String getRole_name3() {
		return role_name3;
	}

	public void setRole_name3(String roleName3) {
		role_name3 = roleName3;
	}

	public String getRole_name4() {
		return role_name4;
	}

	public void setRole_name4(String newRole_name4) {
		role_name4 = newRole_name4;
	}

	public String getRole_name5() {
		return role_name5;
	}

	public void setRole_name5(String newRole_name5) {
		role_name5 = newRole_name5;
	}

	public String getRole_name6() {
		return role_name6;
	}

	public void setRole_name6(String newRole_name6) {
		role_name6 = newRole_name6;
	}
	public String[] getAssignRespPks() {
		return assignRespPks;
	}
	public void setAssignRespPks(String[] assignRespPks) {
		// Stores the caller's array itself, not a copy; the other two array setters behave the
		// same, so later edits to the passed array show through the getters.
		this.assignRespPks = assignRespPks;
	}

	public String getRespPermDetail() {
		return respPermDetail;
	}

	public void setRespPermDetail(String respPermDetail) {
		// Only stores the text; nothing here ties it to the contents of assignRespPks.
		this.respPermDetail = respPermDetail;
	}

	public String[] getAssignOrgPks() {
		return assignOrgPks;
	}

	public void setAssignOrgPks(String[] assignOrgPks) {
		this.assignOrgPks = assignOrgPks;
	}

	public String getOrgPermDetail() {
		return orgPermDetail;
	}

	public void setOrgPermDetail(String orgPermDetail) {
		this.orgPermDetail = orgPermDetail;
	}
	public String[] getAssignUserPks() {
		return assignUserPks;
	}
	public void setAssignUserPks(String[] assignUserPks) {
		this.assignUserPks = assignUserPks;
	}

	public String getUserPermDetail() {
		return userPermDetail;
	}

	public void setUserPermDetail(String userPermDetail) {
		this.userPermDetail = userPermDetail;
	}

}
