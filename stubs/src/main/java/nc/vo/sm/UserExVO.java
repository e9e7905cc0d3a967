package nc.vo.sm;

/**
 * 平台替身：用户扩展信息（锁定状态等）
 */
public class UserExVO {

	public static String getDefaultTableName() {
		return "sm_user_ex";
	}
}
