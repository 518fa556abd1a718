/*
 * Pairs a list of continent records with a status; both default to null when absent.
 */
package horizon.radio.orange.com.data.model.continent

import horizon.radio.orange.com.data.model.Entity
import horizon.radio.orange.com.data.model.status.StatusEntity

data class ContinentsEntity(
    val result: List<ContinentEntity>? = null,
    val status: StatusEntity? = null
) : Entity
