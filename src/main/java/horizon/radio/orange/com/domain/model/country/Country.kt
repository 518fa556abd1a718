package horizon.radio.orange.com.domain.model.country

import horizon.radio.orange.com.domain.model.DomainModel
import horizon.radio.orange.com.domain.model.link.Link

/**
 * [DomainModel] implementation for Country.
 */
data class Country(val code: String? = null,
                   val name: String? = null,
                   val links: List<Link>? = null,
                   val type: String? = null
) : DomainModel
