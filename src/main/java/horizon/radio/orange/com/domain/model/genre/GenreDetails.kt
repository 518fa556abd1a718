package horizon.radio.orange.com.domain.model.genre

import horizon.radio.orange.com.domain.model.DomainModel
import horizon.radio.orange.com.domain.model.status.Status

/**
 * Genre details domain model.
 * @property result - It is a single result object with the details of a genre.
 * @property status - Response status object.
 */
data class GenreDetails(val result: Result? = null,
                        val status: Status? = null) : DomainModel
