/*
 * Carries an optional integer success value, which defaults to null when omitted.
 */
package horizon.radio.orange.com.domain.model.status

import horizon.radio.orange.com.domain.model.DomainModel

data class Status(
    val success: Int? = null
) : DomainModel
