/*
 * Read-only view of a permission resource: identifiers, code, name, abstract flag and parent.
 */
package nc.uap.rbac.core.resource;

import nc.vo.pub.lang.UFBoolean;

/**
 * 权限资源
 */
public interface IPermissionResource {

	String getID();

	String getResourceid();

	String getResourcecode();

	String getResourcename();

	UFBoolean getIsabstract();

	String getParentid();
}
