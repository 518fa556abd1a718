package horizon.radio.orange.com.remote.mapper.search

import horizon.radio.orange.com.data.model.search.SearchSuggestionsEntity
import horizon.radio.orange.com.remote.model.search.SearchSuggestionsResponseModel

class PodcastsSuggestionsModelMapper {
    fun mapFromModel(model: SearchSuggestionsResponseModel?): SearchSuggestionsEntity {
        // A present result list is not mapped and fails
        if (model?.result != null) {
            throw NullPointerException()
        }

        // Reached only when the model or its result is null, so suggestions here are always empty.
        val entity = SearchSuggestionsEntity(emptyList())

        return entity
    }
}
