package nc.vo.sm.enumfactory;

/**
 * 平台替身：用户身份类型（关联的档案类型）
 */
public class UserIdentityTypeEnumFactory {

	public static final Integer TYPE_PERSON = Integer.valueOf(0);

	public static final Integer TYPE_CUSTOMER = Integer.valueOf(1);

	public static final Integer TYPE_PROVIDER = Integer.valueOf(2);
}
