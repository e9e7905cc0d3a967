package nc.vo.sm;

import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFDateTime;

/**
 * 平台替身：用户（sm_user）
 */
public class UserVO extends SuperVO {
	private static final long serialVersionUID = 1L;

	private String cuserid;
	private String user_code;
	private String user_name;
	private String pk_org;
	private String pk_group;
	private Integer user_type;
	private Integer base_doc_type;
	private String pk_base_doc;
	private UFDateTime ts;
	private Integer dr;

	public String getCuserid() {
		return cuserid;
	}

	public String getUser_code() {
		return user_code;
	}

	public String getPk_org() {
		return pk_org;
	}

	public String getPk_group() {
		return pk_group;
	}

	public Integer getUser_type() {
		return user_type;
	}

	public Integer getBase_doc_type() {
		return base_doc_type;
	}

	public String getPk_base_doc() {
		return pk_base_doc;
	}

	public UFDateTime getTs() {
		return ts;
	}

	@Override
	public String getPKFieldName() {
		return "cuserid";
	}

	@Override
	public String getTableName() {
		return "sm_user";
	}
}
