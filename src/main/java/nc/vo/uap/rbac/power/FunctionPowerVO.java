/*
 * Holds one row of sm_power_function, keyed by pk_power, linking a role, an org, a group, a
 * resource and an action for function-node authorization. It implements IResourcePermissionItem
 * through getOrgID, getResourceID and getRoleID, which return the pk_org, resource_id and pk_role
 * fields directly. A change made through a setter therefore shows at once through the interface
 * view. pk_group and action_id are reached only through their own getters.
 */
package nc.vo.uap.rbac.power;

import nc.uap.rbac.core.IResourcePermissionItem;
import nc.vo.bd.meta.bdobject.Id;
import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFDateTime;

/**
 * 功能节点授权关系
 */
public class FunctionPowerVO extends SuperVO implements IResourcePermissionItem{
	
	/**
	 * Primary key of the power row; the PK_POWER constant and getPKFieldName both name it.
	 */
	@Id
	private String pk_power;
	private String pk_role;
	private String pk_org;
	private String pk_group;
	private String resource_id;
	private String action_id;
	
	/**
	 * Starts at 0 so new rows carry a value for this column before any setter is called.
	 */
	private java.lang.Integer dr = 0;
	private UFDateTime ts;
	/**
	 * Attribute-name constants that match the field names, for use where SuperVO takes an
	 * attribute name string.
	 */
	public static final String PK_POWER="pk_power";
	public static final String PK_ROLE="pk_role";
	public static final String PK_ORG="pk_org";
	public static final String PK_GROUP="pk_group";
	public static final String RESOURCE_ID="resource_id";
	public static final String ACTION_ID="action_id";

	public String getPk_power(){
		return pk_power;
	}
	
	public void setPk_power(String pk_power){
		this.pk_power = pk_power;
	}
	public String getPk_role(){
		return pk_role;
	}
	
	public void setPk_role(String pk_role){
		this.pk_role = pk_role;
	}
	
	public String getPk_org(){
		return pk_org;
	}
	
	public void setPk_org(String pk_org){
		this.pk_org = pk_org;
	}
	public String getPk_group(){
		return pk_group;
	}
	
	public void setPk_group(String pk_group){
		this.pk_group = pk_group;
	}
	public String getResource_id(){
		return resource_id;
	}
	
	public void setResource_id(String resource_id){
		this.resource_id = resource_id;
	}
	public String getAction_id(){
		return action_id;
	}
	
	public void setAction_id(String action_id){
		this.action_id = action_id;
	}
	
	/** 
	 * 获取 dr
	 *
	 * @return dr
	 */
	public java.lang.Integer getDr () {
		return dr;
	}

	
	/** 
	 * 设置 dr
	 * 
	 * @param dr
	 */
	public void setDr (java.lang.Integer dr ) {
	 	this.dr = dr;
	} 

	/** 
	 * 获取 ts
	 *
	 * @return ts
	 */
	public nc.vo.pub.lang.UFDateTime getTs () {
		return ts;
	}

	
	/** 
	 * 设置 ts
	 * 
	 * @param ts
	 */
	public void setTs (nc.vo.pub.lang.UFDateTime ts ) {
	 	this.ts = ts;
	} 

	/** 
	 * 获取父节点取值字段名
	 *
	 * @return 父节点取值字段名
	 */
	public String getParentPKFieldName () {
		return null;
	}

	
    /** 
	 * 获取主键字段名
	 *
	 * @return 主键字段名
	 */
	@Override
	public String getPKFieldName () {
		return "pk_power";
	}

	/** 
	 * 获取表名
	 *
	 * @return 表名
	 */
	@Override
	public String getTableName () {
		return "sm_power_function";
	}    

	/**
	 * Same value as getPk_org; the interface and bean accessors read one field.
	 */
	@Override
	public String getOrgID() {
		return pk_org;
	}

	@Override
	public String getResourceID() {
		return resource_id;
	}

	@Override
	public String getRoleID() {
		return pk_role;
	}

	/**
	 * Static copy of the table name; keep it equal to getTableName.
	 */
	public static String getDefaultTableName () {
		return "sm_power_function";
	}
}
