/*
 * Pairs a non-null list of possibly null stream items with an optional status.
 */
package horizon.radio.orange.com.domain.model.stream

import horizon.radio.orange.com.domain.model.DomainModel
import horizon.radio.orange.com.domain.model.status.Status

data class Stream(
    val result: List<StreamItem?>,
    val status: Status?
) : DomainModel
