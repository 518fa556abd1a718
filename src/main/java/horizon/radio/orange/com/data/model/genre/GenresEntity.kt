/*
 * Carries a list of genre results plus a status; a missing list stays null rather than empty.
 */
package horizon.radio.orange.com.data.model.genre

import horizon.radio.orange.com.data.model.Entity
import horizon.radio.orange.com.data.model.status.StatusEntity

data class GenresEntity(
    val result: List<ResultEntity>? = null,
    val status: StatusEntity? = null
): Entity
