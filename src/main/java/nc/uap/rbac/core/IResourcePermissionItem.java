/*
 * Read-only view of one permission as organization, resource and role identifiers.
 */
package nc.uap.rbac.core;

/**
 * 资源权限项：角色在组织上对资源的权限
 */
public interface IResourcePermissionItem {

	String getOrgID();

	String getResourceID();

	String getRoleID();
}
