/*
 * Gson-mapped response status carrying a nullable success code from JSON key "success".
 */
package horizon.radio.orange.com.remote.model.status

import com.google.gson.annotations.SerializedName

data class StatusModel(
    @SerializedName("success")
    val success: Int? = null
)
