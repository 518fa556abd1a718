/*
 * Implements the remote radio-station source. Each method makes one call on RadioStationService or
 * RadioStreamService, maps the returned response model to a data-layer entity and chains
 * adaptExceptionError onto the resulting Observable. No state is kept between calls; the class
 * only holds the injected mappers and services.
 */
package horizon.radio.orange.com.remote

import horizon.radio.orange.com.data.model.radio.RadioItemEntity
import horizon.radio.orange.com.data.model.radio.RadiosEntity
import horizon.radio.orange.com.data.model.stream.StreamEntity
import horizon.radio.orange.com.data.repository.radios.RadioStationsRemote
import horizon.radio.orange.com.remote.extension.adaptExceptionError
import horizon.radio.orange.com.remote.mapper.RadioStationModelMapper
import horizon.radio.orange.com.remote.mapper.RadioStationsResponseModelMapper
import horizon.radio.orange.com.remote.mapper.stream.StreamModelMapper
import horizon.radio.orange.com.remote.model.radio.RadioItemModel
import horizon.radio.orange.com.remote.service.RadioStationService
import horizon.radio.orange.com.remote.service.RadioStreamService

import io.reactivex.Observable

/**
 * radioMapper converts single-radio responses, radioStationsMapper converts list responses and
 * streamMapper converts stream responses, so each method must pick the mapper that matches its
 * endpoint's response type.
 */
class RadioStationRemoteImpl(
    private val radioStationsMapper: RadioStationsResponseModelMapper,
    private val radioMapper: RadioStationModelMapper,
    private val radioStationService: RadioStationService,
    private val radioStreamService: RadioStreamService,
    private val streamMapper: StreamModelMapper)
    : RadioStationsRemote {

    override fun getRadioBySlug(radioSlug: String): Observable<RadioItemEntity> {
        return radioStationService
            .getRadioBySlug(radioSlug)
            .map {
                // Only the response's result field is mapped, so any other fields of the
                // single-radio response are dropped here.
                radioMapper.mapFromModel(it.result)
            }
            .adaptExceptionError()
    }

    override fun browsingMostRecentRadios(continentCode: String, countryCode: String,
                                          pageNumber: Int, itemsNumber: Int, genreSlug: String, sort: String): Observable<RadiosEntity> {
        // The service takes genreSlug first and then continent and country, so the arguments are
        // reordered here; "all" and "date" are fixed values sent on every call.
        return radioStationService
            .browsingMostRecentRadios(genreSlug, continentCode, countryCode, "all", "date", pageNumber, itemsNumber)
            .map(radioStationsMapper::mapFromModel)
            .adaptExceptionError()
    }

    override fun browsingRadios(continentCode: String, countryCode: String,
                                pageNumber: Int, itemsNumber: Int, genreSlug: String): Observable<RadiosEntity> {
        // This uses the same argument reordering as browsingMostRecentRadios and also sends "all"
        // as a fixed value, but it passes no ordering value.
        return radioStationService
            .browsingRadios(genreSlug, continentCode, countryCode, "all", pageNumber, itemsNumber)
            .map(radioStationsMapper::mapFromModel)
            .adaptExceptionError()
    }

    override fun getSongsCurrentlyPlaying(countrySlug: String): Observable<RadiosEntity> {
        // The false flag is always sent as the second argument, and the list response is mapped
        // the same way as the browse calls.
        return radioStationService
            .getCurrentlyPlayingSong(countrySlug, false)
            .map(radioStationsMapper::mapFromModel)
            .adaptExceptionError()
    }

    override fun getTopRadiosByCountry(countrySlug: String, pageNumber: Int, itemsNumber: Int): Observable<RadiosEntity> {
        // "mobile" is appended as a fixed fourth argument after the paging values.
        return radioStationService
            .getTopRadiosByCountry(countrySlug, pageNumber, itemsNumber, "mobile")
            .map(radioStationsMapper::mapFromModel)
            .adaptExceptionError()
    }

    override fun getSimilarRadioStation(radioSlug: String, pageNumber: Int, itemsNumber: Int): Observable<RadiosEntity> {
        return radioStationService
            .getSimilarRadioStation(radioSlug, pageNumber, itemsNumber)
            .map(radioStationsMapper::mapFromModel)
            .adaptExceptionError()
    }

    override fun getRadioStream(radioSlug: String): Observable<StreamEntity> {
        return radioStreamService
            .getStreamOfPodCastShow(radioSlug)
            .map(streamMapper::mapFromModel)
            .adaptExceptionError()
    }

    override fun getRadioDetailsByPath(radioPath: String): Observable<RadioItemEntity> {
        // The cast to RadioItemModel throws ClassCastException if result has another type; inside
        // RxJava's map this reaches subscribers as an error event.
        return radioStationService.getRadioDetailsByPath(radioPath)
            .map { response -> radioMapper.mapFromModel(response.result as RadioItemModel) }
            .adaptExceptionError()
    }

    override fun getSelectedRadioStations(countrySlug: String, pageNumber: Int, itemsNumber: Int): Observable<RadiosEntity> {
        // This call has the same shape as getTopRadiosByCountry, including the fixed "mobile"
        // argument, but it goes to the selected-radios endpoint.
        return radioStationService
            .getSelectedRadios(countrySlug, pageNumber, itemsNumber, "mobile")
            .map(radioStationsMapper::mapFromModel)
            .adaptExceptionError()

    }
}
