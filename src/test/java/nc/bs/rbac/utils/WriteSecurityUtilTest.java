/*
 * Checks security log output by redirecting System.out into a buffer before each test and
 * restoring it afterwards, then comparing printed lines with the expected formats. The cases cover
 * a single entry, one entry per VO in a batch, and a master entry with one item per child row.
 */
package nc.bs.rbac.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import nc.vo.pub.SuperVO;
import nc.vo.uap.rbac.role.RoleVO;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * 安全日志：经平台的安全日志服务写出的各条日志
 */
class WriteSecurityUtilTest {

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	private PrintStream stdout;

	@BeforeEach
	void captureOutput() {
		stdout = System.out;
		System.setOut(new PrintStream(out, true));
	}

	@AfterEach
	void restoreOutput() {
		System.setOut(stdout);
	}

	/**
	 * Fixes the key as R-code and the type as 1, so tests vary only code and memo.
	 */
	private static RoleVO role(String code, String memo) {
		RoleVO role = new RoleVO("R-" + code);
		role.setRole_code(code);
		role.setRole_memo(memo);
		role.setRole_type(1);
		return role;
	}

	private String[] lines() {
		// Trims the trailing newline and splits on any line break, so lines()[0] is the first
		// entry written.
		return out.toString().trim().split("\\R");
	}

	@Test
	void oneEntryListsSecretItemsFirstAndKeepsNullValues() {
		WriteSecurityUtil.writeSecurityLog("rbac", "role", 2, "assign", role("r1", "m1"), "1",
				new String[] { "role_memo" }, new String[] { "role_code", "role_name" });
		// The five leading arguments are joined by |. The secret field comes next, masked as ***,
		// ahead of the plain fields, and the unset role_name prints as null.
		assertEquals("[securitylog] rbac|role|2|assign|1|role_memo=*** role_code=r1 role_name=null", lines()[0]);
	}

	@Test
	void batchWritesOneEntryPerVo() {
		WriteSecurityUtil.writeSecurityLogBatch("rbac", "role", 1, "delete", new SuperVO[] { role("r1", null), role("r2", null) },
				"2", null, new String[] { "role_code" });
		assertEquals(2, lines().length);
		assertEquals("[securitylog] rbac|role|1|delete|2|role_code=r2", lines()[1]);
	}

	@Test
	void masterChildEntryHasOneItemPerChildRow() {
		WriteSecurityUtil.writeSecurityLog("rbac", "group", 1, "save", "1", role("g1", null),
				new SuperVO[] { role("r1", "m1"), role("r2", null) }, "roles", new String[] { "role_code" },
				new String[] { "role_code", "role_memo", "role_type" });
		// Master fields come first, then one roles= item per child row with the listed fields
		// joined and each ended by ;, for example r2;null;1;.
		assertEquals("[securitylog] rbac|group|1|save|1|role_code=g1 roles=r1;m1;1; roles=r2;null;1;", lines()[0]);
	}
}
