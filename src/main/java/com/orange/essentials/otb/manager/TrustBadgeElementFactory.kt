package com.orange.essentials.otb.manager

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.orange.essentials.otb.R
import com.orange.essentials.otb.model.TrustBadgeElement
import com.orange.essentials.otb.model.type.GroupType
import com.orange.essentials.otb.model.type.UserPermissionStatus

/**
 * Builds the usual trust badge elements, which an app adjusts before handing them to
 * TrustBadgeManager.initialize.
 */
object TrustBadgeElementFactory {

    /**
     * Location, contacts, storage (system permissions, with the status the system gives), then two
     * toggles, granted until the user switches them off: the suggested apps statistics (AppsPlus
     * tracking, whose preference key is its nameKey) and the account information.
     */
    fun getDefaultAppDataElements(context: Context): List<TrustBadgeElement> {
        return listOf(
            permissionElement(context, GroupType.LOCATION, "otb_location", context.getString(R.string.otb_location_name),
                context.getString(R.string.otb_location_description), Manifest.permission.ACCESS_FINE_LOCATION),
            permissionElement(context, GroupType.CONTACTS, "otb_contacts", context.getString(R.string.otb_contacts_name),
                context.getString(R.string.otb_contacts_description), Manifest.permission.READ_CONTACTS),
            permissionElement(context, GroupType.STORAGE, "otb_storage", context.getString(R.string.otb_storage_name),
                context.getString(R.string.otb_storage_description), Manifest.permission.WRITE_EXTERNAL_STORAGE),
            TrustBadgeElement(GroupType.STATISTICS, "appsplus:tracking:enabled", context.getString(R.string.otb_statistics_name),
                context.getString(R.string.otb_statistics_description), null, true, UserPermissionStatus.GRANTED),
            TrustBadgeElement(GroupType.ACCOUNT_INFO, "otb_account_info", context.getString(R.string.otb_account_info_name),
                context.getString(R.string.otb_account_info_description), null, true, UserPermissionStatus.GRANTED)
        )
    }

    private fun permissionElement(context: Context, groupType: GroupType, nameKey: String, name: String,
                                  description: String, permission: String): TrustBadgeElement {
        return TrustBadgeElement(groupType, nameKey, name, description, permission, false,
            permissionStatus(context, permission))
    }

    fun permissionStatus(context: Context, permission: String): UserPermissionStatus {
        return if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            UserPermissionStatus.GRANTED
        } else {
            UserPermissionStatus.NOT_GRANTED
        }
    }
}
