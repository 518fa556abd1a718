/*
 * Pairs a single genre result with a status; both default to null when absent.
 */
package horizon.radio.orange.com.data.model.genre

import horizon.radio.orange.com.data.model.Entity
import horizon.radio.orange.com.data.model.status.StatusEntity

data class GenreDetailsEntity(
    val result: ResultEntity? = null,
    val status: StatusEntity? = null
): Entity
