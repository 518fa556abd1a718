/*
 * Application subclass that, on process start, stores itself as the shared instance, starts Koin
 * with the app's modules and then runs setup steps, some of which read injected objects. It also
 * observes the process lifecycle, updating a foreground flag and logging on start and stop.
 * Undeliverable Rx errors are swallowed and other Rx errors are printed. A low-importance, silent
 * notification channel is registered on Android O and later.
 */
package com.orange.radio.horizon

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.dorlalor.device.analytics.AnalyticsProvider
import com.dorlalor.device.di.deviceModule
import com.dorlalor.device.utils.ConnectionLiveData
import com.facebook.stetho.Stetho
import com.google.firebase.messaging.FirebaseMessaging
import com.evtetec.orange.presentation.di.presentationModule
import com.orange.radio.horizon.di.appModule
import com.org.logger.RLog
import com.yariksoffice.lingver.Lingver
import horizon.radio.orange.com.cache.di.cacheModule
import horizon.radio.orange.com.data.device.DownloadManager
import horizon.radio.orange.com.data.di.dataModule
import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.di.commonModule
import horizon.radio.orange.com.domain.di.domainModules
import horizon.radio.orange.com.remote.di.remoteModule
import horizon.radio.orange.com.remote.network.tokengenerator.AcceptLanguage
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import java.util.Locale
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.parameter.parametersOf

/**
 * Main entry point of the application.
 */
class RadioApplication : Application(), LifecycleObserver {


    companion object {
        private val TAG = RadioApplication::class.java.simpleName
        /**
         * Set in onCreate, so getInstance throws until then.
         */
        private var instance: RadioApplication? = null
        private var foreground = false
        /**
         * Throws IllegalStateException if called before onCreate has stored the instance.
         */
        fun getInstance(): RadioApplication {
            if (instance == null) {
                throw IllegalStateException("Something went horribly wrong!!, no application attached!")
            } else {
                return instance ?: throw TypeCastException("null cannot be cast to non-null type com.orange.radio.horizon.RadioApplication")
            }
        }
    }



    /**
     * Koin's inject is lazy, so these fields resolve on first use, which must come after startKoin
     * in onCreate.
     */
    private val downloadManager : DownloadManager by inject()
    /**
     * Resolved lazily with one parameter for its Koin definition; setUpLangauge later overwrites
     * its lang.
     */
    private val acceptLanguage : AcceptLanguage by inject(){
        parametersOf("")
    }
    private val preferencesHelper : PreferencesHelper by inject()


    override fun onCreate() {
        super.onCreate()
        instance = this
        FirebaseMessaging.getInstance().isAutoInitEnabled = true
        //Init analytics
        AnalyticsProvider.setupAnalytics(this)
        // Registers this object so the ON_START, ON_STOP and ON_DESTROY handlers below receive
        // process-wide events.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        RLog.setup(false, true)
        // Must come before setUpLangauge and downloadPendingEpisods, which read Koin-injected
        // fields.
        startKoin {
            androidContext(this@RadioApplication)
            modules(listOf(
                appModule,
                presentationModule,
                domainModules,
                dataModule,
                remoteModule,
                cacheModule,
                commonModule,
                deviceModule
            ))
        }
        setupUid()
        ConnectionLiveData.init(this)
        setupStetho()
        Lingver.init(this, Locale.getDefault().language)
        setUpLangauge()
        setupRxErrorHandler()
        createNotificationChannel("com.orange.notify.FIREBASE","channelName","Channel description")
        downloadPendingEpisods()
    }



    private fun setupRxErrorHandler() {
        // UndeliverableException, raised when an error arrives after its subscriber is gone, is
        // ignored; without a handler, RxJava passes such errors to the thread's uncaught-exception
        // handler.
        RxJavaPlugins.setErrorHandler { throwable ->
            when (throwable) {
                is UndeliverableException -> {
                    // do nothing
                }
                else -> {
                    throwable.printStackTrace()
                }
            }
        }
    }


    private fun setupUid() {
    }

    private fun setUpLangauge() {
        RLog.e("lan", "applictio" + preferencesHelper.getAcceptLanguage())
        // The !! throws NullPointerException if no accept-language preference is stored, which
        // stops onCreate.
        acceptLanguage.lang = preferencesHelper.getAcceptLanguage()!!
    }

    private fun downloadPendingEpisods(){
        downloadManager.downloadPendingIfNotScheduled()
    }

    private fun isDebug(): Boolean {
        return false
    }

    private fun setupStetho() {
        if(!isDebug()) return
        Stetho.initializeWithDefaults(this)
    }
    /**
     * Returns the process lifecycle state name, such as "STARTED" or "CREATED", not a boolean;
     * used in the log lines below.
     */
    fun isActivityVisible(): String{
        return ProcessLifecycleOwner.get().lifecycle.currentState.name
    }

    /**
     * Runs when the whole app goes to the background; clears foreground and logs a close analytics
     * event.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        foreground = false
        AnalyticsProvider.logEvent("close", "icon", "icon/close")
        RLog.e(TAG, "*************" + " backgrounded")
        RLog.e(TAG, "*************" + " " + isActivityVisible())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        RLog.e(TAG, "*************" + " foregrounded")
        RLog.e(TAG, "*************" + " " + isActivityVisible())
        foreground = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onAppKilled() {
        RLog.e(TAG, "*************" + " Destroy")
        RLog.e(TAG, "*************" + " " + isActivityVisible())
    }

    /**
     * Builds the channel only on Android O and later; on older versions it just fetches the
     * service.
     */
    fun createNotificationChannel(channelId : String, channelName : String, channelDescription : String) {
        val importance = NotificationManager.IMPORTANCE_LOW



        val mNotificationManager =
            this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                NotificationChannel(channelId, channelName, importance)
            notificationChannel.description = channelDescription
            notificationChannel.enableVibration(false)
            notificationChannel.enableLights(false)
            // One zero entry, together with disabled vibration and a null sound, keeps this
            // channel silent.
            notificationChannel.vibrationPattern = longArrayOf(0L)
            notificationChannel.setSound(null,null)
            mNotificationManager.createNotificationChannel(notificationChannel)
        }

    }

}
