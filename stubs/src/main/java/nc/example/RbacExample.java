package nc.example;

import java.util.Arrays;

import nc.bs.dao.BaseDAO;
import nc.bs.framework.common.InvocationInfoProxy;
import nc.bs.rbac.utils.WriteSecurityUtil;
import nc.bs.uap.rbac.permexclude.AssignResToUserPermExcludeValidator;
import nc.vo.pub.BusinessException;
import nc.vo.pub.SuperVO;
import nc.vo.uap.rbac.profile.FunctionPermProfileImpl;
import nc.vo.uap.rbac.profile.FunctionPermProfileManager;
import nc.vo.uap.rbac.profile.IFunctionPermProfile;
import nc.vo.uap.rbac.profile.SimpleFunctionPermProfile;
import nc.vo.uap.rbac.profile.SubjectPermInfo;
import nc.vo.uap.rbac.role.RoleVO;

/**
 * 示例：扮演平台一方，加载数据、设置调用上下文，取用户的功能权限 Profile，做权限互斥检测，写一条安全日志
 */
public class RbacExample {

	public static void main(String[] args) throws Exception {
		InvocationInfoProxy.getInstance().setUserDataSource("example");
		InvocationInfoProxy.getInstance().setGroupId("G1");
		InvocationInfoProxy.getInstance().setUserId("U1");
		new BaseDAO().executeUpdate("runscript from 'classpath:/example-data.sql'");

		// 登录时平台先交给管理器一个精简 Profile，完整 Profile 在后台加载
		FunctionPermProfileManager manager = FunctionPermProfileManager.getInstance();
		manager.updateProfile("G1", "alice", new SimpleFunctionPermProfile());
		IFunctionPermProfile profile = manager.getProfile("alice");
		System.out.println("function codes: " + Arrays.toString(profile.getPermFuncodes()));
		for (SubjectPermInfo subject : ((FunctionPermProfileImpl) profile).getSubjectPermInfos())
			System.out.println("role " + subject.getSubjectid() + ": orgs " + Arrays.toString(subject.getPkorgs())
					+ ", by rule " + subject.getPkOrgsByRule());

		// 给用户同时分配管理员角色与业务角色
		RoleVO admin = (RoleVO) new BaseDAO().retrieveByPK(RoleVO.class, "RA1");
		RoleVO sales = (RoleVO) new BaseDAO().retrieveByPK(RoleVO.class, "RB1");
		try {
			new AssignResToUserPermExcludeValidator().validate("U1", new SuperVO[] { admin, sales });
			System.out.println("exclusion check: passed");
		} catch (BusinessException e) {
			System.out.println("exclusion check: " + e.getMessage());
		}

		WriteSecurityUtil.writeSecurityLog("rbac", "role", 1, "assign", sales, "1", new String[] { "role_code" },
				new String[] { "role_name" });
		System.exit(0);
	}
}
