package com.orange.essentials.otb.model;

import com.orange.essentials.otb.model.type.AppUsesPermission;
import com.orange.essentials.otb.model.type.GroupType;
import com.orange.essentials.otb.model.type.UserPermissionStatus;

/**
 * One line of the trust badge: a kind of data the app may use, whether it uses it and what the user
 * allowed. A toggleable element is switched by the user on the trust badge screen; the others follow
 * a system permission (permission is then its name).
 */
public class TrustBadgeElement {
    private final GroupType groupType;
    private final String nameKey;
    private final String name;
    private final String description;
    private final String permission;
    private final boolean toggable;
    private AppUsesPermission appUsesPermission = AppUsesPermission.TRUE;
    private UserPermissionStatus userPermissionStatus;

    public TrustBadgeElement(GroupType groupType, String nameKey, String name, String description,
                             String permission, boolean toggable,
                             UserPermissionStatus userPermissionStatus) {
        this.groupType = groupType;
        this.nameKey = nameKey;
        this.name = name;
        this.description = description;
        this.permission = permission;
        this.toggable = toggable;
        this.userPermissionStatus = userPermissionStatus;
    }

    public GroupType getGroupType() {
        return groupType;
    }

    public String getNameKey() {
        return nameKey;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPermission() {
        return permission;
    }

    public boolean isToggable() {
        return toggable;
    }

    public AppUsesPermission getAppUsesPermission() {
        return appUsesPermission;
    }

    public void setAppUsesPermission(AppUsesPermission appUsesPermission) {
        this.appUsesPermission = appUsesPermission;
    }

    public UserPermissionStatus getUserPermissionStatus() {
        return userPermissionStatus;
    }

    public void setUserPermissionStatus(UserPermissionStatus userPermissionStatus) {
        this.userPermissionStatus = userPermissionStatus;
    }

    @Override
    public String toString() {
        return nameKey + " " + groupType + " " + appUsesPermission + " " + userPermissionStatus;
    }
}
