/*
 * Wraps a subclass-built Observable: getObservable moves its work onto the io scheduler and its
 * emissions onto the injected scheduler, and execute tracks each subscription so dispose() can
 * cancel them all.
 */
package horizon.radio.orange.com.domain.executor

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

abstract class ObservableUseCase<T, in E> constructor(private val schedulerThread: PostExecutionThread) {

    private val disposables = CompositeDisposable()

    open fun execute(observer: DisposableObserver<T>, params: E? = null) {
        addDisposable(getObservable(params).subscribeWith(observer))
    }

    fun dispose() {
        disposables.dispose()
    }

    private fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * Called directly, the returned Observable is not tracked, so the caller must dispose its own
     * subscription.
     */
    fun getObservable(params: E? = null): Observable<T> {
        return buildUseCaseObservable(params).subscribeOn(Schedulers.io()).observeOn(schedulerThread.scheduler)
    }

    abstract fun buildUseCaseObservable(params: E?): Observable<T>
}
