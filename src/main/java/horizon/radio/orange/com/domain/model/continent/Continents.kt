package horizon.radio.orange.com.domain.model.continent

import horizon.radio.orange.com.domain.model.DomainModel
import horizon.radio.orange.com.domain.model.status.Status

/**
 * [DomainModel] implementation for Continents.
 */
data class Continents(val result: List<Continent>? = null,
                      val status: Status? = null
) : DomainModel
