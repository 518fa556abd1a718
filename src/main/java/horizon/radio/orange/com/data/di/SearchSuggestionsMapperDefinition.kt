/*
 * Returns a new SearchSuggestionsMapper on each invocation, taking nothing from the scope and
 * ignoring the definition parameters.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.mapper.search.SearchSuggestionsMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SearchSuggestionsMapperDefinition : Function2<Scope, DefinitionParameters, SearchSuggestionsMapper> {
    override fun invoke(scope: Scope, params: DefinitionParameters): SearchSuggestionsMapper {
        return SearchSuggestionsMapper()
    }
}
