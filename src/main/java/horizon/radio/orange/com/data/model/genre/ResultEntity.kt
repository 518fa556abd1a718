/*
 * Describes one genre result with its child genres, links, name, type and slug, every field
 * defaulting to null.
 */
package horizon.radio.orange.com.data.model.genre

import horizon.radio.orange.com.data.model.Entity
import horizon.radio.orange.com.data.model.link.LinkEntity

data class ResultEntity(
    val children: List<GenreEntity>? = null,
    val name: String? = null,
    val links: List<LinkEntity>? = null,
    val type: String? = null,
    val slug: String? = null
): Entity
