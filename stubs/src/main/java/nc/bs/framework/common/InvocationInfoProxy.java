package nc.bs.framework.common;

/**
 * 平台替身：调用上下文（用户、集团、数据源），整个进程共用一份
 */
public class InvocationInfoProxy {

	private static final InvocationInfoProxy INSTANCE = new InvocationInfoProxy();

	private volatile String userId;

	private volatile String groupId;

	private volatile String userDataSource = "design";

	public static InvocationInfoProxy getInstance() {
		return INSTANCE;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getUserDataSource() {
		return userDataSource;
	}

	public void setUserDataSource(String userDataSource) {
		this.userDataSource = userDataSource;
	}
}
