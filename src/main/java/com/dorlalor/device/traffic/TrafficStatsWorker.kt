/*
 * Runs as a WorkManager job that counts bytes received by this app's UID and turns every whole
 * mebibyte since a stored baseline into one analytics event. doWork sets up the UID, the
 * connectivity service and the baseline from preferences, then getTrafficStats reports and moves
 * the baseline forward. Bytes below a full mebibyte are kept in the baseline gap and counted on a
 * later run. The baseline in preferences is the only state shared between runs.
 */
package com.dorlalor.device.traffic

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.TrafficStats
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.dorlalor.device.analytics.AnalyticsProvider
import com.org.logger.RLog
import horizon.radio.orange.com.data.pref.PreferencesHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TrafficStatsWorker (context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams), KoinComponent {

    val TAG = "TrafficStatsWorker"
    /**
     * Set in doWork to NB_MB * COEFF, which is 1 * 1,048,576 bytes, the size of one reported unit.
     */
    private var SAMPLE_SIZE = 0L
    private val NB_MB = 1L
    private val COEFF = 1_048_576L
    private val INTERVAL = 15 * 60000L

    private lateinit var mConnectivityManager: ConnectivityManager
    private var mUid = 0

    private var preRx = 0L
    private var curRx = 0L

    val GA_CATEGORY_TRAFFIC = "traffic"
    val GA_ACTION_TRAFFIC_MB = "MB"
    val GA_LABEL_TRAFFIC_WIFI = "WIFI"
    val GA_LABEL_TRAFFIC_MOBILE = "MOBILE"


    private val preferencesHelper:PreferencesHelper by inject()

    override fun doWork(): Result {
        return try {
            RLog.d(TAG, "$TAG Success")

            SAMPLE_SIZE = NB_MB * COEFF

            mConnectivityManager = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            val pm = applicationContext.packageManager
            try {
                // If the lookup fails, mUid stays 0 and the counters read below belong to UID 0
                // instead.
                mUid = pm.getApplicationInfo(applicationContext.packageName,
                    PackageManager.GET_META_DATA).uid
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            curRx = TrafficStats.getUidRxBytes(mUid)

            preRx = preferencesHelper.getTrafficStatsStored()
            // A stored 0 means no baseline yet, and a count below the baseline means the counter
            // was reset (e.g. by a reboot). The current count becomes the baseline, so the
            // run only counts bytes received from here on.
            if (preRx == 0L || (curRx < preRx && curRx != TrafficStats.UNSUPPORTED.toLong())) {
                preRx = curRx
                preferencesHelper.saveTrafficStatsStored(preRx)

            }

            // Reads the counter a second time, so bytes received since the read above are
            // included.
            getTrafficStats()

            Result.success()
        } catch (throwable:Throwable) {
            RLog.d(TAG, "$TAG Error $throwable")
            Result.failure()
        }



    }

    private fun getTrafficStats() {

        curRx = TrafficStats.getUidRxBytes(mUid)


        RLog.d(TAG, "Rx = " + (curRx - preRx) + " ; curRx = " + curRx)

        // Example: baseline 1,000,000 and current 3,500,000 give 2,500,000 bytes, at least
        // 1,048,576, so multiple is 2.
        if ((curRx - preRx) >= SAMPLE_SIZE) { // Enough rx bytes to send an analytics event
            val multiple = ((curRx - preRx) / SAMPLE_SIZE).toInt()
            // With no active network, or an unsupported counter, nothing is logged and the
            // baseline stays put, so the bytes are reported by a later run.
            val info = mConnectivityManager.activeNetworkInfo
            if ((info != null) && (curRx != TrafficStats.UNSUPPORTED.toLong())) {

                Log.i(TAG, "TAG ! : Rx = " + (curRx - preRx) + " - " + info.typeName)
                // Only the five mobile types count as mobile; every other type, such as ethernet,
                // is labelled WIFI.
                val interfaceName =
                    if ((info.type == ConnectivityManager.TYPE_MOBILE) || (info.type == ConnectivityManager.TYPE_MOBILE_HIPRI)
                        || (info.type == ConnectivityManager.TYPE_MOBILE_DUN) || (info.type == ConnectivityManager.TYPE_MOBILE_MMS)
                        || (info.type == ConnectivityManager.TYPE_MOBILE_SUPL)) {
                        GA_LABEL_TRAFFIC_MOBILE // Mobile network types
                    }
                    else {
                        GA_LABEL_TRAFFIC_WIFI
                    }

                // Analytics event logging
                AnalyticsProvider.logEvent(GA_CATEGORY_TRAFFIC, interfaceName, (multiple * NB_MB).toString() + GA_ACTION_TRAFFIC_MB)
                    Log.e(TAG, GA_CATEGORY_TRAFFIC + GA_ACTION_TRAFFIC_MB + interfaceName + (multiple * NB_MB))

                Log.e(TAG, GA_CATEGORY_TRAFFIC + (multiple * NB_MB) + GA_ACTION_TRAFFIC_MB)

                preRx += multiple * SAMPLE_SIZE // Update the current Rx value


                    // Continuing the example, the baseline becomes 3,097,152, leaving 402,848
                    // bytes to carry into the next run.
                    preferencesHelper.saveTrafficStatsStored(preRx)



            }
        }

    }

    override fun onStopped() {
        super.onStopped()
        Log.i(TAG, "OnStopped called for this worker")
    }




}
