/*
 * Holds a search-suggestion reply as a result and a status, and compares, hashes and prints it by
 * the value of both.
 */
package horizon.radio.orange.com.remote.model.search

import horizon.radio.orange.com.remote.model.status.StatusModel

class SearchSuggestionsResponseModel {

    var result: SuggestionsResultModel? = null
        private set

    private var status: StatusModel? = null

    /**
     * SuggestionsResultModel keeps identity equality, so two replies match only when they share
     * the same result instance or both hold null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchSuggestionsResponseModel) return false

        if (result != other.result) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        var result1 = result?.hashCode() ?: 0
        result1 = 31 * result1 + (status?.hashCode() ?: 0)
        return result1
    }

    override fun toString() = "SearchSuggestionsResponseModel(result=$result, status=$status)"
}
