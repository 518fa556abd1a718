package horizon.radio.orange.com.remote.mapper.search

import horizon.radio.orange.com.data.model.search.SearchSuggestionsEntity
import horizon.radio.orange.com.remote.model.search.SearchSuggestionsResponseModel

class RadiosSuggestionsModelMapper {
    fun mapFromModel(model: SearchSuggestionsResponseModel?): SearchSuggestionsEntity {
        // A present result list is not mapped and fails
        if (model?.result != null) {
            throw NullPointerException()
        }

        // Only a null model or a null result gets here, giving an empty suggestion list.
        val entity = SearchSuggestionsEntity(emptyList())

        return entity
    }
}
