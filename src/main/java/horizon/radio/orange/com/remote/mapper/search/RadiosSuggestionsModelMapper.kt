package horizon.radio.orange.com.remote.mapper.search

import horizon.radio.orange.com.data.model.search.SearchSuggestionsEntity
import horizon.radio.orange.com.remote.model.search.SearchSuggestionsResponseModel

class RadiosSuggestionsModelMapper {
    fun mapFromModel(model: SearchSuggestionsResponseModel?): SearchSuggestionsEntity {
        // A null model or result gives an empty suggestion list.
        return SearchSuggestionsEntity(model?.result?.radios ?: emptyList())
    }
}
