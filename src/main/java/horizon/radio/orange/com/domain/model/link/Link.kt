package horizon.radio.orange.com.domain.model.link

import horizon.radio.orange.com.domain.model.DomainModel

/**
 * Link domain model.
 * @property rel - The relation of this link to the resource.
 * @property href - It is a URL pointing to the exact place that this link identifies.
 */
data class Link(val rel: String?,
                val href: String?) : DomainModel
