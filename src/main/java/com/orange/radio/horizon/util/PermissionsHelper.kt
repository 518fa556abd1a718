/*
 * Wraps the compat permission calls for one activity: checking a permission, asking whether to
 * show a rationale, and requesting both storage permissions together with request code 0, whose
 * result reaches the activity's onRequestPermissionsResult.
 */
package com.orange.radio.horizon.util

import android.Manifest
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class PermissionsHelper(private val activity: AppCompatActivity) {
    private val permissions: Array<String> = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

    fun checkPermission(permission: String): Int {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
        return ContextCompat.checkSelfPermission(activity, permission)
    }

    fun shouldRequestPermissionRationale(permission: String): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
    }

    fun requestStoragePermission() {
        requestAllPermissions(permissions, 0)
    }

    private fun requestAllPermissions(names: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, names, requestCode)
    }

    companion object
}
