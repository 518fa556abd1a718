/*
 * Holds search screen state as LiveData: the typed text, the chosen item and the search slug.
 * Every setter uses postValue, so callers may be on any thread and observers receive the values on
 * the main thread.
 */
package com.evtetec.orange.presentation.viewmodel.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evtetec.orange.presentation.model.PresentationSearchItem

class SearchActivityViewModel : ViewModel() {

    val searchEditTextContent = MutableLiveData<String>()
    val selectedSearchItem = MutableLiveData<PresentationSearchItem>()
    val searchSlug = MutableLiveData<String>()
    val editTextBackwardsContent = MutableLiveData<String>()

    fun notifyEditTextContentChanged(content: String?) =
        searchEditTextContent.postValue(content)

    /**
     * The same slug goes to both editTextBackwardsContent and searchSlug, so observers of either
     * stream receive it.
     */
    fun updateSearchSlug(slug: String?) {
        editTextBackwardsContent.postValue(slug)
        searchSlug.postValue(slug)
    }

    fun setSelectedSearchItem(searchItem: PresentationSearchItem) =
        selectedSearchItem.postValue(searchItem)

}
