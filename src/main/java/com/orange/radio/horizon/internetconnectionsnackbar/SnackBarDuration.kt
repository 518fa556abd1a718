/*
 * Maps each duration to the integer code the snackbar's duration property takes.
 */
package com.orange.radio.horizon.internetconnectionsnackbar

enum class SnackBarDuration(val value: Int) {
    INDEFINITE(value = -2), Short(value = -1), Long(value = 0)
}
