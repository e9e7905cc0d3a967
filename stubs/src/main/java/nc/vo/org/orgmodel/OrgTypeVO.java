package nc.vo.org.orgmodel;

import nc.vo.pub.SuperVO;

/**
 * 平台替身：组织类型（org_orgtype）：VO 类、OrgVO 上的类型标志字段、功能编码
 */
public class OrgTypeVO extends SuperVO {
	private static final long serialVersionUID = 1L;

	private String pk_orgtype;
	private String code;
	private String name;
	private String fullclassname;
	private String flagname;
	private String funccode;

	public String getFullclassname() {
		return fullclassname;
	}

	public String getFlagname() {
		return flagname;
	}

	@Override
	public String getPKFieldName() {
		return "pk_orgtype";
	}

	@Override
	public String getTableName() {
		return "org_orgtype";
	}
}
