package horizon.radio.orange.com.domain.model.genre

import horizon.radio.orange.com.domain.model.DomainModel
import horizon.radio.orange.com.domain.model.status.Status

/**
 * Genres domain model.
 * @property result - All the Genres in the world of radios.
 * @property status - Response status object.
 */
data class Genres(val result: List<Result>? = null,
                  val status: Status? = null) : DomainModel
