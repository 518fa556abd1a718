/*
 * Builds a map from each sub-genre of the chosen genre to its radios, in two stages. fetchData
 * requests the genre details by genre.slug. SubGenresObserver then publishes every child genre
 * with an empty success placeholder and starts one browse request per child. Each
 * GetRadiosByGenresSubscriber replaces only its own entry in the published map with success or
 * error and republishes the whole map, so observers see the entries fill in one by one. Browse
 * parameters use the resolved continent code with either the country code or "all", depending on
 * isLoadedFromCountry. genre must be assigned before fetchData, and onCleared disposes both use
 * cases.
 */
package com.evtetec.orange.presentation.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.SingleLiveEvent
import com.evtetec.orange.presentation.mapper.GenrePresentationMapper
import com.evtetec.orange.presentation.mapper.radios.RadiospresentationMapper
import com.evtetec.orange.presentation.model.genre.GenrePresentation
import com.evtetec.orange.presentation.model.genre.ResultPresentation
import com.evtetec.orange.presentation.model.radio.RadioPresentation
import com.evtetec.orange.presentation.model.radio.RadiosPresentation

import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.domain.interactors.country.GetCountries
import horizon.radio.orange.com.domain.interactors.genres.GetSubGenresRadiosUseCase
import horizon.radio.orange.com.domain.interactors.radiostation.BrowseRadiosUseCase
import horizon.radio.orange.com.domain.model.genre.GenreDetails
import horizon.radio.orange.com.domain.model.radio.Radios

import io.reactivex.observers.DisposableObserver

class RadioSubGenresViewModel constructor(
    private val getSubGenresRadios: GetSubGenresRadiosUseCase,
    private val getRadiosByGenres: BrowseRadiosUseCase,
    private val genrePresentationMapper: GenrePresentationMapper,
    val radiosPresentationMapper: RadiospresentationMapper,
    private val preferencesHelper: PreferencesHelper,
    private val getCountries: GetCountries
) : ViewModel() {

    /**
     * fetchData reads slug from this, so calling it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var genre: ResultPresentation
    private var countryCode: String? = null
    private var continentCode: String? = null
    private var countryName: String? = null
    private val radiosGenresTypesLiveData =
        SingleLiveEvent<Resource<HashMap<GenrePresentation, Resource<List<RadioPresentation>>>>>()

    /**
     * true browses by continent and country; false browses the whole continent with "all" as the
     * country.
     */
    var isLoadedFromCountry = true

    fun setCountryCode(countryCode: String?) {
        this.countryCode = countryCode
    }

    fun setContinentCode(continentCode: String?) {
        this.continentCode = continentCode
    }

    fun setCountryName(countryName: String?) {
        this.countryName = countryName
    }


    /**
     * An empty or null slug publishes an error at once, and no request is made.
     */
    fun fetchData() {
        val genreId = genre.slug
        if (genreId.isNullOrEmpty()) {
            radiosGenresTypesLiveData.setValue(Resource.error())
            return
        }
        val params = GetSubGenresRadiosUseCase.Params.forGenreRadio(genreId)


        getSubGenresRadios.execute(SubGenresObserver(), params)
    }

    override fun onCleared() {
        getSubGenresRadios.dispose()
        getRadiosByGenres.dispose()
        super.onCleared()
    }


    fun observeOnRadios(
        owner: LifecycleOwner,
        observer: Observer<Resource<HashMap<GenrePresentation, Resource<List<RadioPresentation>>>>>
    ) {
        radiosGenresTypesLiveData.observe(owner, observer)
    }


    private inner class SubGenresObserver : DisposableObserver<GenreDetails>() {
        override fun onNext(t: GenreDetails) {
            // A genre without children yields an empty success map, and no browse requests follow.
            if (t.result?.children.isNullOrEmpty()) {
                radiosGenresTypesLiveData.setValue(Resource.success(HashMap()))
            } else {
                val genresRadios = HashMap<GenrePresentation, Resource<List<RadioPresentation>>>()
                // Keys come from the mapper, so children that map to equal GenrePresentation keys
                // share one entry and one request.
                t.result!!.children!!.forEach {
                    genresRadios[genrePresentationMapper.mapToPresentation(it)] =
                        Resource.success(
                            emptyList()
                        )
                }
                radiosGenresTypesLiveData.setValue(Resource.success(genresRadios))
                // The map is published before the requests start, because each subscriber looks
                // its entry up in the live data's current value.
                startFetchRadios(genresRadios)
            }
        }

        override fun onError(e: Throwable) {
            // postValue, unlike the setValue calls elsewhere, may be called off the main thread,
            // and it applies the value later.
            radiosGenresTypesLiveData.postValue(Resource.error(e))
            e.printStackTrace()
        }

        override fun onComplete() = Unit
    }


    /**
     * fetchRadioForGenre skips keys whose slug is null, so those keep their empty success
     * placeholder.
     */
    private fun startFetchRadios(genresRadios: HashMap<GenrePresentation, Resource<List<RadioPresentation>>>) {
        genresRadios.forEach { (genre, _) ->

            fetchRadioForGenre(genre)
        }
    }

    inner class GetRadiosByGenresSubscriber(private val allGenres: GenrePresentation) :
        DisposableObserver<Radios>() {

        override fun onNext(data: Radios) {
            val radiosData: RadiosPresentation = radiosPresentationMapper.mapToPresentation(data)

            val genresRadios = radiosGenresTypesLiveData.value?.values
            // An empty result is stored as an error with a bare Exception, so it no longer reads
            // as the empty success placeholder.
            if (radiosData.result.isNullOrEmpty()) {
                genresRadios!![allGenres] = Resource.error(Exception())
            } else {
                genresRadios!![allGenres] = Resource.success(radiosData.result!!)
            }
            // The outer resource stays success even when single entries failed; per-genre status
            // lives in the map values.
            radiosGenresTypesLiveData.setValue(Resource.success(genresRadios))
        }

        /**
         * Only this genre's entry turns into an error; the other entries keep whatever they hold.
         */
        override fun onError(e: Throwable) {
            e.printStackTrace()
            val genresRadios = radiosGenresTypesLiveData.value?.values
            genresRadios!![allGenres] = Resource.error(e)
            radiosGenresTypesLiveData.setValue(Resource.success(genresRadios))
        }

        override fun onComplete() = Unit
    }

    private fun fetchRadioForGenre(allGenres: GenrePresentation?) {
        if (allGenres == null || allGenres.slug == null) return
        val params: BrowseRadiosUseCase.Params = if (isLoadedFromCountry) {
            createBrowseRadioParamsForCountry(allGenres)
        } else {
            createBrowseRadioParamsForCountient(allGenres)
        }
        getRadiosByGenres.execute(GetRadiosByGenresSubscriber(allGenres), params)
    }

    /**
     * Both codes must resolve to non-null values, or the !! operators throw a
     * NullPointerException.
     */
    fun createBrowseRadioParamsForCountry(genre: GenrePresentation): BrowseRadiosUseCase.Params {
        return BrowseRadiosUseCase.Params.forBrowsingRadios(
            getCurrentContinentCode()!!, getCurrentCountryCode()!!,
            1, 10, genre.slug!!
        )
    }

    /**
     * Uses the literal "all" in place of a country code and keeps the resolved continent.
     */
    fun createBrowseRadioParamsForCountient(genre: GenrePresentation): BrowseRadiosUseCase.Params {
        return BrowseRadiosUseCase.Params.forBrowsingRadios(
            getCurrentContinentCode()!!,
            "all",
            1, 10, genre.slug!!
        )
    }

    fun getCurrentCountryCode(): String? {
        return if (countryCode.isNullOrEmpty()) {
            preferencesHelper.getCountry()?.code
        } else {
            countryCode
        }
    }

    /**
     * Mirrors getCurrentCountryCode: an explicit, non-empty continent code wins over the
     * preference value.
     */
    fun getCurrentContinentCode(): String? {
        return if (continentCode.isNullOrEmpty()) {
            preferencesHelper.getContinent()?.code
        } else {
            continentCode
        }
    }
}
