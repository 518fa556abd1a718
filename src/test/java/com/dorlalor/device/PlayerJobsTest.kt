package com.dorlalor.device

import android.app.Application
import android.os.Looper
import com.dorlalor.device.di.deviceModule
import com.dorlalor.device.player.PlayerManager
import com.dorlalor.device.player.PlayerStream
import com.dorlalor.device.player.PlayerStream.PlayingState
import com.dorlalor.device.player.StreamController
import com.evtetec.orange.presentation.di.presentationModule
import com.orange.radio.horizon.interceptors.InterceptorsProviderImp
import horizon.radio.orange.com.cache.di.cacheModule
import horizon.radio.orange.com.data.di.dataModule
import horizon.radio.orange.com.di.commonModule
import horizon.radio.orange.com.domain.di.domainModules
import horizon.radio.orange.com.domain.model.radio.Radio
import horizon.radio.orange.com.remote.di.remoteModule
import horizon.radio.orange.com.remote.network.InterceptorsProvider
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.api.ApiServer

/**
 * The player job (J6) through the device layer as Koin joins it: a radio of the stand-in server,
 * looked up by slug, played by ExoPlayer, paused and resumed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerJobsTest {

    companion object {
        private var server: ApiServer.Running? = null

        @JvmField
        @ClassRule
        val apiServer = object : ExternalResource() {
            override fun before() {
                if (server == null) server = ApiServer.start(0)
            }
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()

    /** The bindings of the app's appModule that these jobs reach (appModule itself doesn't compile yet). */
    private val appBindings = module {
        single<InterceptorsProvider> { InterceptorsProviderImp() }
    }
    private val radio = Radio(slug = "radio-lumiere", name = "Radio Lumiere")

    @Before
    fun startApp() {
        startKoin {
            androidContext(app)
            modules(listOf(appBindings, presentationModule, domainModules, dataModule, remoteModule, cacheModule,
                commonModule, deviceModule))
        }
    }

    @After
    fun stopApp() {
        try {
            get<StreamController>()
            get<PlayerManager>().mediaPlayer.release()
        } finally {
            stopKoin()
        }
    }

    @Test
    fun radioOfTheServerPlaysPausesAndResumes() {
        val radios = get<StreamController>()
        val player = get<PlayerManager>()

        radios.startStream(streamable = radio)
        waitUntil { state() == PlayingState.PLAYING && player.mediaPlayer.isPlaying }
        assertEquals("radio-lumiere", PlayerStream.subjectCurrentPlayingStreamable.value?.second?.getSlugStream())

        radios.onPause()
        assertEquals(PlayingState.PAUSED, state())
        assertFalse(player.mediaPlayer.playWhenReady)

        radios.resumeStream()
        waitUntil { state() == PlayingState.PLAYING && player.mediaPlayer.isPlaying }
    }

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    private fun state() = PlayerStream.subjectCurrentPlayingStreamable.value?.first

    /** Runs the main looper, moving the clock on, until [done] holds. */
    private fun waitUntil(timeoutMillis: Long = 60_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }
}
