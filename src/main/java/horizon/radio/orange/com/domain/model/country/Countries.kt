package horizon.radio.orange.com.domain.model.country

import horizon.radio.orange.com.domain.model.DomainModel
import horizon.radio.orange.com.domain.model.status.Status

/**
 * [DomainModel] implementation for Countries.
 */
data class Countries(val result: List<Country>? = null,
                     val status: Status? = null
) : DomainModel
