/*
 * Each test resolves a use case or service from the global Koin graph and checks it against the
 * server's data or against radios it writes first. first and done subscribe a TestObserver and
 * wait instead of blocking, since use cases deliver on the main looper that the test thread runs.
 * save writes radios through InsertUpdateRadio. The resolve-all test skips definitions whose type
 * lies in the three prefixes of appLayers.
 */
package horizon.radio.orange.com

import com.orange.radio.horizon.AppTest
import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.domain.interactors.epg.GetNextEpgForRadio
import horizon.radio.orange.com.domain.interactors.live.GetDeezerTrackDetails
import horizon.radio.orange.com.domain.interactors.podcast.GetPodcast
import horizon.radio.orange.com.domain.interactors.podcast.SavePodcast
import horizon.radio.orange.com.domain.interactors.radiostation.GetAllFavoriteRadios
import horizon.radio.orange.com.domain.interactors.radiostation.GetLastCachedFavoriteOrder
import horizon.radio.orange.com.domain.interactors.radiostation.GetRadiosFromHistory
import horizon.radio.orange.com.domain.interactors.radiostation.GetTopRadioStationsByCountry
import horizon.radio.orange.com.domain.interactors.radiostation.InsertUpdateRadio
import horizon.radio.orange.com.domain.interactors.radiostation.SetRadioUnFavorite
import horizon.radio.orange.com.domain.model.radio.Radio
import horizon.radio.orange.com.remote.network.tokengenerator.TokenGenerator
import horizon.radio.orange.com.remote.service.EpgService
import io.reactivex.Completable
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.annotation.KoinInternal
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.reflect.KClass

/**
 * The data, domain, remote and cache layers as the app's Koin modules join them, against the
 * stand-in API server and the app's Room database.
 */
class DataLayerTest : AppTest() {

    private val koin: Koin get() = GlobalContext.get()

    /** The packages of the screens, view models and device, whose definitions other tests resolve. */
    private val appLayers = listOf("com.orange.radio.horizon.", "com.evtetec.", "com.dorlalor.")

    @OptIn(KoinInternal::class)
    @Test
    fun everyDefinitionOfTheLayersResolves() {
        // The root scope's definition list is internal to Koin, hence the OptIn. Definitions whose
        // primary type's class name starts with any prefix in appLayers are dropped.
        val definitions = koin.scopeRegistry.rootScope._scopeDefinition.definitions
            .filterNot { definition -> appLayers.any { definition.primaryType.java.name.startsWith(it) } }
        // A count above 200 keeps the loop from passing trivially on an empty or cut-down list.
        assertTrue(definitions.size > 200)
        // Each definition is resolved with its qualifier and no parameters; any resolution failure
        // throws and fails the test.
        definitions.forEach { definition ->
            @Suppress("UNCHECKED_CAST")
            koin.get<Any>(definition.primaryType as KClass<Any>, definition.qualifier, null)
        }
    }

    @Test
    fun nextProgrammesKeepOnlyThoseStillAhead() {
        val now = LocalDateTime.now()
        // The service gives the raw programme list from today to tomorrow; ahead keeps only the
        // begin dates after now.
        val schedule = koin.get<EpgService>().getNextEpgsForRadios(
            "radio-lumiere", java.time.LocalDate.now().toString(), java.time.LocalDate.now().plusDays(1).toString()
        ).blockingFirst()!!.items!!
        val ahead = schedule.filter { LocalDateTime.parse(it.beginDate).isAfter(now) }.map { it.beginDate }

        val kept = koin.get<GetNextEpgForRadio>()
            .getObservable(GetNextEpgForRadio.Params.forRadio("radio-lumiere")).first().items!!

        // The list must be non-empty so that the equality below is not satisfied by two empty
        // lists.
        assertTrue(ahead.isNotEmpty())
        // The use case must return exactly those programmes in the same order, dropping every one
        // that began before now.
        assertEquals(ahead, kept.map { it.beginDate })
    }

    @Test
    fun podcastComesFromTheServerUntilItIsCached() {
        val getPodcast = koin.get<GetPodcast>()
        val params = GetPodcast.Params.forPodcast("histoires-du-soir")

        // The first read comes from the server. After a copy named "Kept here" is saved, the same
        // params must return that name, so a cached podcast is read in place of the server's.
        val remote = getPodcast.getObservable(params).first()
        assertEquals("Histoires du Soir", remote.name)

        koin.get<SavePodcast>().getCompletable(SavePodcast.Params.forPodcast(remote.copy(name = "Kept here"))).done()
        assertEquals("Kept here", getPodcast.getObservable(params).first().name)
    }

    @Test
    fun requestsAreSignedWithTheDeviceToken() {
        koin.get<PreferencesHelper>().setUidDeviceToken("device-42")
        val generator = koin.get<TokenGenerator>()
        val token = generator.getToken()!!

        // After 5 ms, a second generator built with the same Koin dependency returns the same
        // token, so the token stays the same across both calls and instances.
        Thread.sleep(5)
        assertEquals(token, TokenGenerator(koin.get()).getToken())

        // The expected value is the HMAC-SHA256 of the path, a colon and the token, written as
        // "0x" followed by two lowercase hex digits per byte.
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec("YOUR_HMAC_KEY".toByteArray(), "HmacSHA256")) }
        val expected = "0x" + mac.doFinal("/v2/radios/x?page=1:$token".toByteArray())
            .joinToString("") { "%02x".format(it) }
        assertEquals(expected, generator.generateAuthToken("/v2/radios/x?page=1"))
    }

    @Test
    fun favouritesComeInTheirOrderAndFollowChanges() {
        // The three favourites are written with orders 2, 0, 1, plus one radio that is not a
        // favourite. Read back, they must come sorted by favouriteOrder (fav-a, fav-c, fav-b),
        // without "plain".
        save(Radio(slug = "fav-b", isFavourite = true, favouriteOrder = 2, cashedDate = now()),
             Radio(slug = "fav-a", isFavourite = true, favouriteOrder = 0, cashedDate = now()),
             Radio(slug = "plain", isFavourite = false, cashedDate = now()),
             Radio(slug = "fav-c", isFavourite = true, favouriteOrder = 1, cashedDate = now()))

        val favourites = koin.get<GetAllFavoriteRadios>().getObservable().test()
        waitUntil { favourites.valueCount() >= 1 }
        assertEquals(listOf("fav-a", "fav-c", "fav-b"), favourites.values()[0].map { it.slug })
        // With three favourites whose highest order is 2, the last cached order reads 3.
        assertEquals(3, koin.get<GetLastCachedFavoriteOrder>().getObservable().first())

        // Unfavouriting fav-c makes the observable emit a second list, which keeps the others in
        // their order.
        koin.get<SetRadioUnFavorite>().getCompletable(SetRadioUnFavorite.Params(false, "fav-c")).done()
        waitUntil { favourites.valueCount() >= 2 }
        assertEquals(listOf("fav-a", "fav-b"), favourites.values()[1].map { it.slug })
        favourites.dispose()
    }

    @Test
    fun historyHoldsTheLastMonthNewestFirst() {
        // The radios are cached 1 day, 40 days and 1 hour ago. Only the two inside the last month
        // remain, newest first, while the filter ignores any other radios in the history.
        save(Radio(slug = "day-old", cashedDate = now() - TimeUnit.DAYS.toMillis(1)),
             Radio(slug = "expired", cashedDate = now() - TimeUnit.DAYS.toMillis(40)),
             Radio(slug = "hour-old", cashedDate = now() - TimeUnit.HOURS.toMillis(1)))

        val history = koin.get<GetRadiosFromHistory>().getObservable().first().map { it.slug }
        assertEquals(listOf("hour-old", "day-old"), history.filter { it in setOf("hour-old", "day-old", "expired") })
    }

    private fun now() = System.currentTimeMillis()

    /** Use cases deliver on the main looper, which the test runs on: wait for them, don't block. */
    private fun <T> Observable<T>.first(): T =
        test().also { waitUntil { it.valueCount() > 0 || it.errorCount() > 0 } }.assertNoErrors().values()[0]

    private fun Completable.done() {
        // This waits until the completable completes or fails, then fails the test on an error.
        test().also { waitUntil { it.isTerminated } }.assertNoErrors()
    }

    private fun save(vararg radios: Radio) = radios.forEach {
        // Every radio goes through the add-favourite params, including ones with isFavourite
        // false; the radio's own fields carry its state.
        koin.get<InsertUpdateRadio>().getCompletable(InsertUpdateRadio.Params.forAddFavoriteRadio(it)).done()
    }

    @Test
    fun songDetailsAreLookedUpByTitleAndArtist() {
        val found = koin.get<GetDeezerTrackDetails>()
            .getObservable(GetDeezerTrackDetails.Params(song = "Paper Skies", artist = "Nova Lane")).first()

        // Exactly one match is expected, with the same title and artist that were asked for.
        assertEquals(listOf("Paper Skies" to "Nova Lane"), found.data?.map { it.title to it.artist?.name })
    }

    @Test
    fun topRadiosArePaged() {
        val topRadios = koin.get<GetTopRadioStationsByCountry>()
        // The params are country, page and page size: pages 1 and 2 each hold one radio.
        val first = topRadios.getObservable(GetTopRadioStationsByCountry.Params("fr", 1, 1)).first()
        val second = topRadios.getObservable(GetTopRadioStationsByCountry.Params("fr", 2, 1)).first()

        assertEquals(2, second.paginate?.page)
        assertEquals(1, second.paginate?.size)
        // A missing count counts as 0 and fails; at least two radios are needed for the two pages
        // to differ.
        assertTrue(second.paginate?.count ?: 0 >= 2)
        assertEquals(1, second.result?.size)
        assertNotEquals(first.result?.single()?.slug, second.result?.single()?.slug)
    }
}
