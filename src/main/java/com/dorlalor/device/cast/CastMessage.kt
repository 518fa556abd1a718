/*
 * Gson target for the receiver's status messages. Every field is nullable and stays null when its
 * key is missing, and current_time maps to currentTime.
 */
package com.dorlalor.device.cast

import com.google.gson.annotations.SerializedName

data class CastMessage(
        @SerializedName("duration")
        val duration: Int? = null,
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("current_time")
        val currentTime: Int? = null,
        @SerializedName("status")
        val status: String? = null)
