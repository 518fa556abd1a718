/*
 * Names a genre by name, slug and type; all default to null.
 */
package horizon.radio.orange.com.data.model.genre

import horizon.radio.orange.com.data.model.Entity

data class GenreEntity(
    val name: String? = null,
    val slug: String? = null,
    val type: String? = null
): Entity
