package horizon.radio.orange.com.domain.model.genre

import horizon.radio.orange.com.domain.model.DomainModel
import horizon.radio.orange.com.domain.model.link.Link

/**
 * Result domain model.
 * @property children - It is a collection of sub-genres of this genre.
 * @property name - It is the genre's name.
 * @property links - It is a collection of links.
 * @property type - An entity model type.
 * @property slug - It is the url id.
 */
data class Result(val children: List<Genre>? = null,
                  val name: String? = null,
                  val links: List<Link>? = null,
                  val type: String? = null,
                  val slug: String? = null) : DomainModel
