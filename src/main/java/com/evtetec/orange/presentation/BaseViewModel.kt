/*
 * Gives view models a CompositeDisposable that is cleared with the view model, plus a way to start
 * network calls that waits for connectivity. addNetworkCall subscribes at once when no
 * Connectivity was given or it reports connected; otherwise it queues the observable and observer.
 * onConnectivityChanged(true) later subscribes each queued pair and drops it from the queue.
 */
package com.evtetec.orange.presentation

import androidx.lifecycle.ViewModel
import com.org.logger.RLog
import horizon.radio.orange.com.connectivity.Connectivity
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver

// Base structure is stared from BaseViewModel that can receive Connectivity and call any service/interactor when internet is available
abstract class BaseViewModel(private val connectivity: Connectivity? = null) : ViewModel() {
    /**
     * Holds calls queued while offline. Because it is a set, adding the same observable and
     * observer pair twice keeps a single entry.
     */
    private val list = mutableSetOf<Pair<Observable<Any>, BaseDisposableObserver<Any>>>()

    abstract class BaseDisposableObserver<T> : DisposableObserver<T>()  {
        // Errors are only logged, so subclasses override onError only when they must react in some
        // other way.
        override fun onError(e: Throwable) {
            RLog.e(e)
        }
    }

    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    open fun onConnectivityChanged(toggleOn: Boolean) {
        if(toggleOn){
            // Iterate over a copy, entries are removed from the set while replaying them
            list.toList().map {
                addDisposable(it.first.subscribeWith(it.second))
                list.remove(it)
            }
        }
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun <T> addNetworkCall(observable: Observable<T>, observer: BaseDisposableObserver<T>) {
        RLog.d("connectivity %b",connectivity?.isConnected())
        if (connectivity == null || connectivity.isConnected()) {
            addDisposable(observable.subscribeWith(observer))
        } else {
            list.add(Pair(observable, observer) as Pair<Observable<Any>, BaseDisposableObserver<Any>>)
        }
    }
}
