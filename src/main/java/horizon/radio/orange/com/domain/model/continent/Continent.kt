package horizon.radio.orange.com.domain.model.continent

import horizon.radio.orange.com.domain.model.DomainModel
import horizon.radio.orange.com.domain.model.link.Link

/**
 * [DomainModel] implementation for Continent.
 */
data class Continent(val code: String? = null,
                     val name: String? = null,
                     val links: List<Link>? = null,
                     val type: String? = null
) : DomainModel
