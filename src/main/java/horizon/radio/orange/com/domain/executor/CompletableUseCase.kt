/*
 * Runs a subclass's Completable, subscribed on the io scheduler, with results delivered on the
 * PostExecutionThread's scheduler. execute keeps each subscription in one CompositeDisposable that
 * dispose ends; once disposed, any later execute is disposed as soon as it is added.
 */
package horizon.radio.orange.com.domain.executor

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.schedulers.Schedulers

abstract class CompletableUseCase<in E> constructor(private val schedulerThread: PostExecutionThread) {

    private val disposables = CompositeDisposable()

    open fun execute(observer: DisposableCompletableObserver, params: E? = null) {
        addDisposable(getCompletable(params).subscribeWith(observer))
    }

    fun dispose() {
        disposables.dispose()
    }

    private fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * Completables returned here are not added to disposables, so the caller owns the subscription.
     */
    fun getCompletable(params: E? = null): Completable {
        // buildUseCaseCompletable itself runs on the caller's thread; only the subscription moves
        // to io.
        return buildUseCaseCompletable(params).subscribeOn(Schedulers.io()).observeOn(schedulerThread.scheduler)
    }

    /**
     * params is null when the caller passes none.
     */
    abstract fun buildUseCaseCompletable(params: E?): Completable
}
