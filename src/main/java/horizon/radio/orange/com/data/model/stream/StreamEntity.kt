/*
 * Pairs a non-null, reassignable list of stream items with an optional status.
 */
package horizon.radio.orange.com.data.model.stream

import horizon.radio.orange.com.data.model.Entity
import horizon.radio.orange.com.data.model.status.StatusEntity

data class StreamEntity(
    var result: List<StreamItemEntity>,
    val status: StatusEntity?
) : Entity
