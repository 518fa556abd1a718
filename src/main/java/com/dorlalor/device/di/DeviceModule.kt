package com.dorlalor.device.di

import android.content.Context
import android.media.AudioManager

import com.dorlalor.device.RadioDeviceMapper
import com.dorlalor.device.bluetooth.BluetoothHelper
import com.dorlalor.device.cast.CastActions
import com.dorlalor.device.cast.CastActionsImpl
import com.dorlalor.device.download.DownloadManagerImpl
import com.dorlalor.device.player.AudioFocusManager
import com.dorlalor.device.player.PlayerManager
import com.dorlalor.device.player.PlayerStreamController
import com.dorlalor.device.player.PodcastStreamControllersImpl
import com.dorlalor.device.player.RadioStreamControllers
import com.dorlalor.device.player.StreamController
import com.dorlalor.device.sleeptimer.SleepTimer
import com.dorlalor.device.sleeptimer.SleepTimerManager
import com.dorlalor.device.traffic.TrafficStatsManager
import com.dorlalor.device.utils.ConnectionLiveData
import com.google.android.exoplayer2.util.Util

import horizon.radio.orange.com.connectivity.Connectivity
import horizon.radio.orange.com.data.device.DownloadManager

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * What the app injects from the device layer. The player, its two stream controllers and the audio
 * focus they share are single, so every screen and the media service drive the same player.
 */
val deviceModule = module {
    single { PlayerManager(androidContext(), Util.getUserAgent(androidContext(), androidContext().packageName)) }
    single { AudioFocusManager(androidContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager) }
    single<CastActions> { CastActionsImpl() }
    single<StreamController> { RadioStreamControllers(get(), get(), get(), get(), get(), get()) }
    single<PlayerStreamController> {
        PodcastStreamControllersImpl(get(), get(), get(), get(), get(), get(), androidApplication(), get(), get(), get())
    }
    single<SleepTimer> { SleepTimerManager() }
    single<DownloadManager> { DownloadManagerImpl(androidApplication()) }
    single { BluetoothHelper(androidContext()) }
    single { RadioDeviceMapper() }
    single { TrafficStatsManager() }
    single<Connectivity> {
        object : Connectivity {
            override fun isConnected() = ConnectionLiveData.isNetworkAvaiable()
        }
    }
}
