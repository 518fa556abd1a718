package com.orange.essentials.otb.model.type;

/**
 * What the user allowed for a trust badge element: a system permission or an in-app toggle.
 */
public enum UserPermissionStatus {
    GRANTED,
    NOT_GRANTED
}
