/*
 * Wraps a list of stream entries with their status; both fields are mutable and nullable.
 */
package horizon.radio.orange.com.remote.model.stream

import horizon.radio.orange.com.remote.model.status.StatusModel

data class StreamModel(
    var result: List<StreamItemModel>? = null,
    var status: StatusModel? = null
)
