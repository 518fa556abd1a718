/*
 * Each test takes view models from the global Koin container that AppTest's app started, calls
 * their execution methods and records every LiveData value in a list, through either an observer
 * bound to a freshly resumed activity or observeForever. Results come back through background Rx
 * work and HTTP calls, so every check goes through waitUntil, which idles the main looper in
 * rounds until the recorded list holds the expected state. Some tests swap pieces out: a
 * repository that fails until it is told otherwise, RxJava's computation scheduler replaced by a
 * TestScheduler, and WorkManager restarted so the sleep timer worker runs. State written through
 * one view model (the saved country, favourites, subscriptions) is read back through another, so
 * the tests also check that they share storage.
 */
package com.evtetec.orange.presentation

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.dorlalor.device.sleeptimer.SleepTimer
import com.dorlalor.device.sleeptimer.SleepTimerState
import com.evtetec.orange.presentation.model.podcasts.PodcastPresentation
import com.evtetec.orange.presentation.model.radio.RadioPresentation
import com.evtetec.orange.presentation.model.radio.RadiosPresentation
import com.evtetec.orange.presentation.viewmodel.AllTopRadiosViewModel
import com.evtetec.orange.presentation.viewmodel.ContinentCountryFragmentViewModel
import com.evtetec.orange.presentation.viewmodel.FavoriteFragmentViewModel
import com.evtetec.orange.presentation.viewmodel.MainActivityViewModel
import com.evtetec.orange.presentation.viewmodel.PodcastCarouselViewModel
import com.evtetec.orange.presentation.viewmodel.PodcastDetailsViewModel
import com.evtetec.orange.presentation.viewmodel.search.RadiosSearchViewModel
import com.orange.radio.horizon.AppTest
import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.di.models.SleepTimerProgressModel.TimerStatus
import horizon.radio.orange.com.domain.interactors.radiostation.GetTopRadioStationsByCountry
import horizon.radio.orange.com.domain.model.country.Country
import horizon.radio.orange.com.domain.model.radio.Radios
import horizon.radio.orange.com.domain.repository.RadioRepository
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.io.IOException
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternal
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.reflect.KClass

/**
 * The view models as presentationModule builds them, over the real use cases, repositories, Room
 * database and the stand-in API server.
 */
class PresentationLayerTest : AppTest() {

    /**
     * Read anew on each access rather than kept in a field, because stopApp in AppTest stops the
     * global container after every test.
     */
    private val koin: Koin get() = GlobalContext.get()

    /**
     * Collects every value the LiveData publishes from now on, starting with the value it already
     * holds, if any. observeForever has no lifecycle owner, so the observer is never removed and
     * the list keeps growing until the test ends.
     */
    private fun <T> LiveData<T>.values(): MutableList<T> = mutableListOf<T>().also { list -> observeForever { list.add(it) } }

    /**
     * Resolves every ViewModel definition in the root scope, handing the activity as a parameter
     * to definitions that take one. A missing dependency throws and fails the test. The check for
     * at least 30 keeps an empty or cut-down list from passing. The opt-in is needed because
     * _scopeDefinition is internal Koin API.
     */
    @OptIn(KoinInternal::class)
    @Test
    fun everyViewModelOfTheModuleResolves() {
        // Only created, not started: it is used solely as a definition parameter.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        val viewModels = koin.scopeRegistry.rootScope._scopeDefinition.definitions
            .map { it.primaryType }
            .filter { ViewModel::class.java.isAssignableFrom(it.java) }
        assertTrue(viewModels.size >= 30)
        viewModels.forEach {
            // primaryType is a KClass of unknown type, and get needs a typed KClass.
            @Suppress("UNCHECKED_CAST")
            koin.get<Any>(it as KClass<Any>, null) { parametersOf(activity) }
        }
    }

    @Test
    fun theChosenContinentAndCountryDriveTheTopRadiosPages() {
        // Asked before any country is chosen, the top radios wait for one.
        val tops = koin.get<AllTopRadiosViewModel>()
        tops.getAllTopRadios(1, 10)
        val choice = koin.get<ContinentCountryFragmentViewModel>()
        val continents = choice.getContinentsObserver().values()
        choice.getContinentExecution()
        waitUntil { continents.isNotEmpty() }
        // The !! calls fail the test if the last published resource carries no result.
        val africa = continents.last().values!!.result!!.first { it.code == "af" }
        val countries = choice.getCountriesList().values()
        choice.getCountriesExecution(africa.code)
        waitUntil { countries.isNotEmpty() }
        // The server's countries for this continent, in the order the view model publishes them.
        assertEquals(listOf("sn", "ma"), countries.last().values!!.result!!.map { it.code })
        choice.saveContinent(africa)
        // Saves the first listed country, "sn", which getCountry then reads back from storage.
        choice.saveCountry(countries.last().values!!.result!!.first())
        assertEquals("sn", choice.getCountry()?.code)

        // A second request while the first is LOADING is dropped.
        val pages = mutableListOf<Resource<*>>()
        // The observer is added after the call made before any country was saved. LiveData hands a
        // new observer its current value, so if that call had published anything it would appear
        // first in pages.
        tops.observeOnGetAllTopRadios(activityOwner()) { pages.add(it) }
        tops.getAllTopRadios(1, 10)
        tops.getAllTopRadios(1, 10)
        waitUntil { pages.lastOrNull()?.state == Resource.State.SUCCESS }
        // Exactly one LOADING and one SUCCESS: the call made before a country was saved left
        // nothing, and the duplicate call published nothing either.
        assertEquals(listOf(Resource.State.LOADING, Resource.State.SUCCESS), pages.map { it.state })
        val radios = (pages.last().values as RadiosPresentation).result!!
        // Compared as a set, so the order of the radios does not matter.
        assertEquals(setOf("dakar-groove", "teranga-info"), radios.map { it.slug }.toSet())
    }

    @Test
    fun aFailedTopRadiosPageIsAskedAgain() {
        val radios = koin.get<RadioRepository>()
        var offline = true
        // Delegates every member to the real repository except getTopRadiosByCountry, which errors
        // with IOException while offline is true.
        val failing = object : RadioRepository by radios {
            override fun getTopRadiosByCountry(country: String, page: Int, per_page: Int): Observable<Radios> =
                if (offline) Observable.error(IOException("offline")) else radios.getTopRadiosByCountry(country, page, per_page)
        }
        koin.get<PreferencesHelper>().saveCountry(Country(code = "fr", name = "France"))
        // Built by hand so that the failing repository, not the one in Koin, reaches the use case.
        val tops = AllTopRadiosViewModel(GetTopRadioStationsByCountry(koin.get(), failing), koin.get(), koin.get())
        val pages = mutableListOf<Resource.State>()
        tops.observeOnGetAllTopRadios(activityOwner()) { pages.add(it.state) }
        tops.getAllTopRadios(1, 10)
        waitUntil { pages.lastOrNull() == Resource.State.ERROR }
        offline = false
        // After ERROR a new request must go through; unlike LOADING, ERROR does not block it.
        tops.getAllTopRadios(1, 10)
        waitUntil { pages.lastOrNull() == Resource.State.SUCCESS }
    }

    @Test
    fun aRadioWithoutSlugGetsTheSelectedPodcasts() {
        koin.get<PreferencesHelper>().saveCountry(Country(code = "fr", name = "France"))
        val carousel = koin.get<PodcastCarouselViewModel>()
        val states = mutableListOf<Resource.State>()
        carousel.observeOnSelectedPodcasts(activityOwner()) { states.add(it.state) }
        // With relatedRadio empty, fetchData must still end in SUCCESS.
        carousel.relatedRadio = ""
        carousel.fetchData()
        waitUntil { states.lastOrNull() == Resource.State.SUCCESS }
    }

    @Test
    fun searchPagesUntilAnEmptyPageEndsTheResults() {
        val search = koin.get<RadiosSearchViewModel>()
        val states = mutableListOf<Resource.State>()
        search.searchResults.observeForever { states.add(it.state) }
        search.searchForItems("radio")
        waitUntil { Resource.State.SUCCESS in states }
        assertTrue(search.getLastPageResults()!!.isNotEmpty())
        search.getNextPage()
        waitUntil { Resource.State.END_OF_RESULTS in states }
        // The whole sequence is compared, so any repeated, missing or reordered state fails the
        // test.
        assertEquals(
            listOf(Resource.State.LOADING, Resource.State.SUCCESS, Resource.State.LOADING_NEW_PAGE,
                Resource.State.NEW_PAGE, Resource.State.END_OF_RESULTS),
            states
        )
        // Once END_OF_RESULTS has been published, another page request must publish nothing. One
        // idle of the looper runs anything it queued, and the count stays at 5.
        search.getNextPage()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(5, states.size)
    }

    @Test
    fun subscribingAndUnsubscribingAPodcastIsStored() {
        val details = koin.get<PodcastDetailsViewModel>()
        val podcast = mutableListOf<Resource<PodcastPresentation>>()
        details.observeOnPodcast(activityOwner()) { podcast.add(it) }
        details.getPodcastExecution("cosmos-en-poche")
        waitUntil { podcast.any { it.state == Resource.State.SUCCESS } }
        // Takes the latest SUCCESS value; that presentation is what the subscription calls
        // receive.
        val presentation = podcast.last { it.state == Resource.State.SUCCESS }.values!!
        val status = details.subscriptionStatus.values()

        details.changeSubscriptionStatus(presentation, true)
        details.checkIfIsPodcastSubscription("cosmos-en-poche")
        waitUntil { status.lastOrNull() == true }

        // The unsubscribe publishes false by itself, without a further
        // checkIfIsPodcastSubscription call.
        details.changeSubscriptionStatus(presentation, false)
        waitUntil { status.lastOrNull() == false }
    }

    @Test
    fun theMiniPlayerFavouriteToggleReachesTheFavouriteList() {
        val search = koin.get<RadiosSearchViewModel>()
        search.searchResults.observeForever {}
        search.searchForItems("jazz")
        waitUntil { search.getLastPageResults()?.isNotEmpty() == true }
        val radio: RadioPresentation = search.getLastPageResults()!!.first()

        val main = koin.get<MainActivityViewModel>()
        val favourite = mutableListOf<Boolean>()
        main.observeOnFavorite(activityOwner()) { favourite.add(it) }
        val favourites = koin.get<FavoriteFragmentViewModel>()
        val listed = mutableListOf<Resource<List<RadioPresentation?>>>()
        favourites.observeOnGetAllFavoriteRadios(activityOwner()) { listed.add(it) }
        // Loads the favourites once before any toggle. The updates checked below arrive without
        // this call being made again.
        favourites.getAllFavoriteRadiosExecution()

        // The same call toggles the state: the first call adds the radio and the second removes
        // it. Both screens' LiveData must follow.
        main.changeRadioFavoriteState(radio)
        waitUntil { favourite.lastOrNull() == true && listed.lastOrNull()?.values?.any { it?.slug == radio.slug } == true }

        main.changeRadioFavoriteState(radio)
        waitUntil { favourite.lastOrNull() == false && listed.last().values?.none { it?.slug == radio.slug } == true }
    }

    @Test
    fun theSleepTimerProgressOfTheWorkerReachesTheMainScreen() {
        val main = koin.get<MainActivityViewModel>()
        val timer = main.getSleepTimerLiveData().values()
        main.obServeOnSleepTimerProgress()

        // What SleepTimerWorker reports as it starts and as it ends.
        SleepTimerState.startTimer(120, 0)
        waitUntil { timer.lastOrNull()?.sleepTimerStatus == TimerStatus.RUNNING }
        // The time given to startTimer, as the main screen receives it.
        assertEquals(120L, timer.last().timeToSleep)
        SleepTimerState.notifyTimerComplete()
        waitUntil { timer.lastOrNull()?.sleepTimerStatus == TimerStatus.FINISHED }
    }

    @Test
    fun aCancelledSleepTimerStopsCountingDown() {
        // Without this, the WorkManager left by an earlier test's app would not run the sleep
        // timer worker.
        startWorkManager()
        val clock = TestScheduler()
        // Set before the timer starts, so the worker's countdown runs on this virtual clock and
        // moves only when the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            val app = RuntimeEnvironment.getApplication()
            koin.get<SleepTimer>().startSleepTimer(0, 60, app)
            waitUntilSleepTimerWorkerRan()
            koin.get<MainActivityViewModel>().cancelSleepTimer(app)
            // Runs an hour of virtual time at once. Any ticks the cancel failed to stop would fire
            // here, and the status must still read CANCELED afterwards.
            clock.advanceTimeBy(1, TimeUnit.HOURS)
            assertEquals(TimerStatus.CANCELED, SleepTimerState.notifySleepTimerStatus())
        } finally {
            // In finally, so later tests get the real schedulers back even when an assertion
            // fails.
            RxJavaPlugins.reset()
        }
    }

    /**
     * A new activity, brought to RESUMED for each call, so an observer bound to it is active at
     * once and receives values; no two observers share an owner.
     */
    private fun activityOwner() = Robolectric.buildActivity(AppCompatActivity::class.java).create().start().resume().get()
}
