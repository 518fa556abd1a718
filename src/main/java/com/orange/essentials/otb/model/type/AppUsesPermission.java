package com.orange.essentials.otb.model.type;

/**
 * Whether the app uses what a trust badge element describes. An element the app does not use is
 * shown as such, whatever its permission status.
 */
public enum AppUsesPermission {
    TRUE,
    FALSE
}
