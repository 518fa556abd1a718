/*
 * Runs a paged radio search for alarm selection and reports each phase through one Resource
 * LiveData: loading, results, empty or end markers, and errors. searchForRadios starts or
 * continues a search, and getNextPage reuses the last slug stored by executeSearchForRadio.
 * SubscribeOnSearchRadio turns use-case emissions into states that depend on whether the page is
 * the first. reachedEndOfResults is shared state: once an empty page sets it, every further
 * request returns END_OF_RESULTS until a page-1 search clears it.
 */
package com.evtetec.orange.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.Resource.State.*
import com.evtetec.orange.presentation.mapper.radios.RadiospresentationMapper
import com.evtetec.orange.presentation.model.radio.RadiosPresentation

import horizon.radio.orange.com.domain.interactors.search.BaseSearchUseCase
import horizon.radio.orange.com.domain.interactors.search.SearchForRadiosUseCase
import horizon.radio.orange.com.domain.model.radio.Radios

import io.reactivex.observers.DisposableObserver

import java.net.UnknownHostException

class SearchAlarmRadioViewModel(private val searchForRadiosUseCase: SearchForRadiosUseCase, private val itemsMapper: RadiospresentationMapper) : ViewModel() {


    private val searchRadioItem = MutableLiveData<Resource<RadiosPresentation>>()
    /**
     * Stays null until the first non-empty search, so getNextPage does nothing before then.
     */
    private var searchSlug: String? = null
    private var reachedEndOfResults = false


    fun getSearchRadioItem(): MutableLiveData<Resource<RadiosPresentation>> = searchRadioItem

    fun getNextPage(pageNumber: Int) {
        searchSlug?.let { searchForRadios(it, pageNumber) }
    }

    fun searchForRadios(radioSlug: String, pageNumber: Int, limit: Int = 15) {
        // A first page starts a new search, so the end marker is cleared
        if (pageNumber == 1)
            reachedEndOfResults = false
        executeSearchForRadio(radioSlug, pageNumber, limit)
    }

    inner class SubscribeOnSearchRadio(private val pageNumber: Int) : DisposableObserver<Radios>() {
        override fun onNext(radioResult: Radios) {
            // Page 1 yields SUCCESS so the list is replaced; later pages yield NEW_PAGE so results
            // are appended.
            getSearchRadioItem().value = if (pageNumber == 1) Resource(itemsMapper.mapToPresentation(radioResult), SUCCESS) else
                Resource(itemsMapper.mapToPresentation(radioResult), Resource.State.NEW_PAGE)
            // When paginate or size is null, nothing more happens. A size of 0 ends the search: on
            // page 1 it reports NO_RESULTS, and on page 3 it reports END_OF_RESULTS. This marker
            // is posted after the data value was set, so it arrives after it.
            radioResult.paginate?.size?.let {
                if (it == 0) {
                    reachedEndOfResults = true
                    getSearchRadioItem().postValue(Resource(if (pageNumber == 1) NO_RESULTS else END_OF_RESULTS))
                }
            }
        }

        override fun onError(throwable: Throwable) {
            // UnknownHostException takes priority over the page check and gives
            // NO_INTERNET_CONNECTION on any page.
            getSearchRadioItem().postValue(Resource(null, when {
                throwable is UnknownHostException -> NO_INTERNET_CONNECTION
                pageNumber == 1 -> ERROR
                else -> ERROR_LOADING_NEW_PAGE
            }, throwable))
        }

        override fun onComplete() {}
    }
    private fun executeSearchForRadio(searchSlug: String, pageNumber: Int, limit: Int) {
        // The end check comes before the slug check, so once the end is reached even an empty slug
        // reports END_OF_RESULTS.
        if (reachedEndOfResults) {
            searchRadioItem.postValue(Resource(END_OF_RESULTS))
            return
        }
        // Only emptiness is checked. An empty slug leaves the stored searchSlug unchanged.
        if (searchSlug.isNotEmpty()) {
            this.searchSlug = searchSlug
            searchRadioItem.postValue(Resource(if (pageNumber == 1) LOADING else LOADING_NEW_PAGE))
            searchForRadiosUseCase.execute(SubscribeOnSearchRadio(pageNumber), BaseSearchUseCase.Params.forSearchSlug(searchSlug, pageNumber, limit))
        } else {
            searchRadioItem.postValue(Resource(TOO_SHORT_TEXT))
        }
    }
}
