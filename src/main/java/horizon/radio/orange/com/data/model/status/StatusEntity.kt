/*
 * Wraps a nullable integer success flag, defaulting to null when not supplied.
 */
package horizon.radio.orange.com.data.model.status

import horizon.radio.orange.com.data.model.Entity

data class StatusEntity(val success: Int? = null): Entity
