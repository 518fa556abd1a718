package horizon.radio.orange.com.remote.model.paginate

import com.google.gson.annotations.SerializedName

/**
 * Paging of a list response: total count, page number and page size.
 */
data class PaginateModel(

    @field:SerializedName("count")
    val count: Int? = null,

    @field:SerializedName("page")
    val page: Int? = null,

    @field:SerializedName("size")
    val size: Int? = null
)
