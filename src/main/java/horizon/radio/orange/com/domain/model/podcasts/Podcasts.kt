/*
 * Holds one page of podcast search results: a nullable list of PodcastItem entries with its
 * Paginate and Status, all defaulting to null.
 */
package horizon.radio.orange.com.domain.model.podcasts

import horizon.radio.orange.com.domain.model.DomainModel
import horizon.radio.orange.com.domain.model.SearchContent
import horizon.radio.orange.com.domain.model.paginate.Paginate
import horizon.radio.orange.com.domain.model.status.Status

data class Podcasts(
    val result: List<PodcastItem>? = null,
    val paginate: Paginate? = null,
    val status: Status? = null
): DomainModel, SearchContent
