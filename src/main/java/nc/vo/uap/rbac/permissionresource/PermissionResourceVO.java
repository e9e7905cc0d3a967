/*
 * Holds one permission resource row stored in sm_permission_res, keyed by pk_permission_res. A row
 * carries a code, six language variants of its name, a tree link through parentid, and the
 * metadata, table and key column the resource maps to. Through SuperVO it is persisted, and
 * through IPermissionResource it is exposed to permission code. getID and getResourceid both
 * return getPrimaryKey(), and getResourceMutilLangName picks the name column for the current
 * language. The operation and ruletype arrays are held in memory only; no column-name constant
 * refers to them.
 */
package nc.vo.uap.rbac.permissionresource;

import nc.uap.rbac.core.resource.IPermissionResource;
import nc.vo.bd.meta.bdobject.Code;
import nc.vo.bd.meta.bdobject.Id;
import nc.vo.bd.meta.bdobject.Name;
import nc.vo.bd.meta.bdobject.PId;
import nc.vo.ml.MultiLangUtil;
import nc.vo.pub.SuperVO;
import nc.vo.pub.lang.UFBoolean;
import nc.vo.pub.lang.UFDateTime;
import nc.vo.uap.rbac.OperationVO;
import nc.vo.uap.rbac.rule.PermissionRuleTypeVO;

import org.apache.commons.lang.StringUtils;

public class PermissionResourceVO extends SuperVO
        implements IPermissionResource {
	/**
	 * Primary key, also returned by getID and getResourceid through getPrimaryKey().
	 */
	@Id
	private String pk_permission_res;
	@Code
    private String resourcecode;
	@Name
    private String resourcename;
    /**
     * Name columns for language sequences 2 to 6; a blank one falls back to resourcename when the
     * localized name is read.
     */
    private String resourcename2;
    private String resourcename3;
    private String resourcename4;
    private String resourcename5;
    private String resourcename6;
    private UFBoolean isabstract;
    /**
     * Parent resource key that builds the resource tree; a row without a parent leaves it null.
     */
    @PId
    private String parentid;
    private String mdid;
    private String maintablename;
    private String keycolumnname;
    private String ownmodule;///元数据对象所在模块
    private UFBoolean isenablespecialperm;         
    private String dpjudgerclassname;
	private String innercode;
	private UFBoolean isimmediately;
    /**
     * Starts at 0 rather than null, so a newly built object already has a value for this column.
     */
    private java.lang.Integer dr = 0;
   
    private UFDateTime ts;
    private String dpgenclassname;
    private UFBoolean issptapproverperm;
    
	/**
	 * 资源包含的操作
	 */
    private OperationVO[] operation;
    
    /**
     * In-memory list of rule types with their referenced values; there is no column constant for
     * it.
     */
    private nc.vo.uap.rbac.rule.PermissionRuleTypeVO[] ruletype;
    
    /**
     * Each constant spells the attribute name exactly as its field, so it can be passed wherever
     * SuperVO expects an attribute name string.
     */
    public static final String PK_PERMISSION_RES="pk_permission_res";
    /**
     * 资源编码
     */
    public static final String RESOURCECODE="resourcecode";
    /**
     * 资源名称
     */
    public static final String RESOURCENAME="resourcename";    	
    
    public static final String RESOURCENAME2="resourcename2"; 
    
    public static final String RESOURCENAME3="resourcename3"; 
    
    public static final String RESOURCENAME4="resourcename4"; 
    
    public static final String RESOURCENAME5="resourcename5"; 
    
    public static final String RESOURCENAME6="resourcename6"; 
	/**
	 * 是否抽象
	 */
    public static final String ISABSTRACT="isabstract"; 
	/**
	 * 父结点id
	 */
    public static final String PARENTID="parentid"; 
	/**
	 * 元数据id
	 */
    public static final String MDID="mdid"; 
	/**
	 * 资源类型
	 */
    public static final String RESOURCETYPE="resourcetype";    	
	/**
	 * 资源对应的数据库主表名
	 */
    public static final String MAINTABLENAME="maintablename";  
	/**
	 * 资源对应的数据库主键
	 */
    public static final String KEYCOLUMNNAME="keycolumnname";  
	/**
	 * 资源所在模块
	 */
    public static final String OWNMODULE="ownmodule";  
	/**
	 * 是否开启特殊数据权限
	 */
    public static final String ISENABLESPECIALPERM="isenablespecialperm"; 
	/**
	 * 内部编码
	 */
    public static final String INNERCODE="innercode";    
	/**
	 * 数据权限类
	 */
    public static final String DPGENCLASSNAME="dpgenclassname";    
	/**
	 * 流程审核表单是否启用
	 */
    public static final String ISSPTAPPROVERPERM="issptapproverperm";
    /** 
	 * 是否立即生效
	 */
    public static final String ISIMMEDIATELY="isimmediately";    

	public String getPk_permission_res () {
		return pk_permission_res;
	}
	
	public void setPk_permission_res (String newPk_permission_res ) {
	 	this.pk_permission_res = newPk_permission_res;
	}

	/**
	 * 方法功能描述：获得 资源编码。
	 * @return String
	 */
	@Override
	public String getResourcecode () {
		return resourcecode;
	}
	
	public void setResourcecode (String newResourcecode ) {
	 	this.resourcecode = newResourcecode;
	}

	/**
	 * 方法功能描述：获得 资源名称。
	 * @return String
	 */
	@Override
	public String getResourcename () {
		return resourcename;
	}
	
	public void setResourcename (String newResourcename ) {
	 	this.resourcename = newResourcename;
	}	
	
	public String getResourcename2 () {
		return resourcename2;
	}
	
	public void setResourcename2 (String newResourcename2 ) {
	 	this.resourcename2 = newResourcename2;
	}

	public String getResourcename3 () {
		return resourcename3;
	}
	
	public void setResourcename3 (String newResourcename3 ) {
	 	this.resourcename3 = newResourcename3;
	}

	public String getResourcename4 () {
		return resourcename4;
	}
	
	public void setResourcename4 (String newResourcename4 ) {
	 	this.resourcename4 = newResourcename4;
	}

	public String getResourcename5 () {
		return resourcename5;
	}
	
	public void setResourcename5 (String newResourcename5 ) {
	 	this.resourcename5 = newResourcename5;
	}

	public String getResourcename6 () {
		return resourcename6;
	}
	
	public void setResourcename6 (String newResourcename6 ) {
	 	this.resourcename6 = newResourcename6;
	}

	/**
	 * 方法功能描述：获得 是否抽象。
	 * @return UFBoolean
	 */
	@Override
	public UFBoolean getIsabstract() {
			return isabstract;
	}
	
	public void setIsabstract (UFBoolean newIsabstract) {
	 	this.isabstract = newIsabstract;
	}

	/**
	 * 方法功能描述：获得 父结点id。
	 * @return String
	 */
	@Override
	public String getParentid () {
		return parentid;
	}
	
	public void setParentid (String newParentid ) {
	 	this.parentid = newParentid;
	}

	/**
	 * 方法功能描述：获得 元数据id。
	 * @return String
	 */
	public String getMdid () {
		return mdid;
	}
	
	public void setMdid (String newMdid ) {
	 	this.mdid = newMdid;
	}
	
	/**
	 * 方法功能描述：获得 资源对应的数据库主表名。
	 * @return String
	 */
	public String getMaintablename () {
		return maintablename;
	}
	
	public void setMaintablename (String newMaintablename ) {
	 	this.maintablename = newMaintablename;
	}
	
	/**
	 * 方法功能描述：获得 资源对应的数据库主键。
	 * @return String
	 */
	public String getKeycolumnname () {
		return keycolumnname;
	}
	
	public void setKeycolumnname (String newKeycolumnname ) {
	 	this.keycolumnname = newKeycolumnname;
	}	
	
	/**
	 * 方法功能描述：获得 资源所在模块
	 * @return String
	 */
	public String getOwnmodule () {
		return ownmodule;
	}
	
	public void setOwnmodule (String newOwnmodule ) {
	 	this.ownmodule = newOwnmodule;
	}	
	/**
	 * 方法功能描述：是否开启特殊数据权限。
	 * @return nc.vo.pub.lang.UFBoolean
	 */
	public UFBoolean getIsenablespecialperm () {
		return isenablespecialperm;
	}
	
	public void setIsenablespecialperm (UFBoolean newIsenablespecialperm ) {
	 	this.isenablespecialperm = newIsenablespecialperm;
	}

	/**
	 * 方法功能描述：获得 数据权限类。
	 * @return String
	 */
	public String getDpjudgerclassname () {
		return dpjudgerclassname;
	}
	
	public void setDpjudgerclassname (String newDpjudgerclassname ) {
	 	this.dpjudgerclassname = newDpjudgerclassname;
	}

	/**
	 * 方法功能描述：获得 资源包含的操作。
	 * @return nc.vo.uap.rbac.OperationVO
	 */
	public OperationVO[] getOperation () {
		return operation;
	}
	
	public void setOperation (OperationVO[] newOperation ) {
	 	this.operation = newOperation;
	}

	/**
	 * 方法功能描述：获得 包含的权限规则类型及引用值。
	 * @return nc.vo.uap.rbac.rule.PermissionRuleTypeVO
	 */
	public PermissionRuleTypeVO[] getRuletype () {
		return ruletype;
	}
	
	public void setRuletype (PermissionRuleTypeVO[] newRuletype ) {
	 	this.ruletype = newRuletype;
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
	public void setDr (java.lang.Integer newDr ) {
	 	this.dr = newDr;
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
	public void setTs (nc.vo.pub.lang.UFDateTime newTs ) {
	 	this.ts = newTs;
	} 

	/** 
	 * 获取父节点取值字段名
	 *
	 * @return 父节点取值字段名
	 */
	public String getParentPKFieldName () {
		// Returns null, so this method reports no parent-key column name, although the parent link
		// itself lives in parentid.
		return null;
	}

	
    /** 
	 * 获取主键字段名
	 *
	 * @return 主键字段名
	 */
	@Override
	public String getPKFieldName () {
		return "pk_permission_res";
	}

	/** 
	 * 获取表名
	 *
	 * @return 表名
	 */
	@Override
	public String getTableName () {
		// Must stay equal to getDefaultTableName, which gives the same table name without an
		// instance.
		return "sm_permission_res";
	}    

	/** 
	 * 方法功能描述： 获得表名。
	 * @return String
	 */
	public static String getDefaultTableName () {
		return "sm_permission_res";
	}

	/**
	 * Interface identifier, taken from SuperVO's primary key, which this class declares as
	 * pk_permission_res.
	 */
	@Override
	public String getID() {
		return this.getPrimaryKey();
	}
	
	/**
	 * Returns the same value as getID, so both names refer to the one primary key.
	 */
	@Override
	public String getResourceid() {
		return this.getPrimaryKey();
	}

	public String getInnercode() {
		return innercode;
	}

	public void setInnercode(String innercode) {
		this.innercode = innercode;
	}

	public String getDpgenclassname() {
		return dpgenclassname;
	}

	public void setDpgenclassname(String dpgenclassname) {
		this.dpgenclassname = dpgenclassname;
	}

	public UFBoolean getIssptapproverperm() {
		return issptapproverperm;
	}

	public void setIssptapproverperm(UFBoolean issptapproverperm) {
		this.issptapproverperm = issptapproverperm;
	}

	/**
	 * Code and localized name joined by one space; a null code becomes "", so code "R01" with an
	 * empty name gives "R01 ".
	 */
	@Override
	public String toString() {
		return StringUtils.stripToEmpty(getResourcecode()) + " " 
				+ getResourceMutilLangName();
	}

	/**
	 * Returns the name in the current login language, trimmed, and never null.
	 */
	public String getResourceMutilLangName() {
		String s = null;
    	// Language sequences 1 to 6 map to resourcename to resourcename6; any other sequence
    	// leaves s null and falls through to the fallback.
    	switch (MultiLangUtil.getCurrentLangSeq()) {
    	case 1:
    		s = resourcename;
    		break;
    	case 2:
    		s = resourcename2;
    		break;
    	case 3:
    		s = resourcename3;
    		break;
    	case 4:
    		s = resourcename4;
    		break;
    	case 5:
    		s = resourcename5;
    		break;
    	case 6:
    		s = resourcename6;
    		break;
    	}
    	
    	// A null, empty or whitespace-only localized name falls back to the first name; for
    	// example, sequence 2 with resourcename2 = "  " yields resourcename.
    	if (StringUtils.isBlank(s))
    		s = this.getResourcename();
		// Trims the chosen name and turns null into "": sequence 3 with " Sales " gives "Sales",
		// and if both names are null the result is "".
		return StringUtils.stripToEmpty(s);
	}



	/**
	 * @return the isimmediately
	 */
	public UFBoolean getIsimmediately() {
		return isimmediately;
	}

	/**
	 * @param newIsimmediately the isimmediately to set
	 */
	public void setIsimmediately(UFBoolean newIsimmediately) {
		this.isimmediately = newIsimmediately;
	}
}
