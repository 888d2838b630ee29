/*
 * Describes one permission entry by serial number, name, key and parent serial number, with every
 * value kept as a string.
 */
package com.zalvivan.doubleDefense.module.login.bean;

/**
 * 权限资源，hasMenuChildren 为 "true"/"false"
 */
public class Resource {

    private String permissionSn;
    private String permissionName;
    private String permissionKey;
    private String parentPermissionSn;
    /**
     * Because this is text, a check must compare it with "true" by equals; a null value matches
     * neither "true" nor "false".
     */
    private String hasMenuChildren;

    public String getPermissionSn() {
        return permissionSn;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public String getPermissionKey() {
        return permissionKey;
    }

    public String getParentPermissionSn() {
        return parentPermissionSn;
    }

    public String getHasMenuChildren() {
        return hasMenuChildren;
    }
}
