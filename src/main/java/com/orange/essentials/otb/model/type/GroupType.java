package com.orange.essentials.otb.model.type;

/**
 * The kind of data a trust badge element is about. The app looks an element up by its group.
 */
public enum GroupType {
    LOCATION,
    CONTACTS,
    STORAGE,
    STATISTICS,
    ACCOUNT_INFO
}
