/*
 * Exposes the device's connection state as an Observable backed by a BehaviorSubject, which the
 * shared ConnectivityMonitor feeds on every change it reports.
 */
package com.dorlalor.device.utils

import android.content.Context
import com.org.logger.RLog
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.subjects.BehaviorSubject

class RxConnectivity(context: Context) {
    private val connectionMonitor: ConnectivityMonitor
    private val connectionSubject = BehaviorSubject.create<Boolean>()

    init {
        val applicationContext = context.applicationContext
        connectionMonitor = ConnectivityMonitor.getInstance(applicationContext)
        connectionMonitor.startListening { isConnected: Boolean -> setConnected(isConnected) }
    }

    private fun checkConnection(emitter: ObservableEmitter<Boolean>) {
        emitter.onNext(connectionSubject.value ?: false)
        emitter.onComplete()
    }
    fun getConnectionStatus(): Observable<Boolean> {
        // The single value from checkConnection only triggers flatMap, and that value is
        // discarded. flatMap then subscribes to the subject, which replays its latest state and
        // forwards later changes. Before the monitor's first report, subscribers receive nothing.
        return Observable.create { emitter: ObservableEmitter<Boolean> -> checkConnection(emitter) }
            .flatMap { connectionSubject }  // Checks once - upon subscription
            .map { t-> RLog.d("RxConnectivity",t.toString())
                return@map t
            }
    }
    private fun setConnected(connected: Boolean) {
        connectionSubject.onNext(connected)
    }
}
