package horizon.radio.orange.com.domain.model.genre

import horizon.radio.orange.com.domain.model.DomainModel

/**
 * Genre domain model.
 * @property name - It is the genre's name.
 * @property slug - It is the url id.
 * @property type - An entity model type.
 */
data class Genre(val name: String? = null,
                 val slug: String? = null,
                 val type: String? = null) : DomainModel
