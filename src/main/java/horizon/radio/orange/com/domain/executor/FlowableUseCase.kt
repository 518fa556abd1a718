/*
 * Wraps the subclass's Flowable so its upstream work runs on the io scheduler and its signals
 * arrive on the injected scheduler; execute keeps each subscription in one composite that
 * dispose() cancels.
 */
package horizon.radio.orange.com.domain.executor

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber

abstract class FlowableUseCase<T, in E> constructor(private val schedulerThread: PostExecutionThread) {

    private val disposables = CompositeDisposable()

    open fun execute(subscriber: DisposableSubscriber<T>, params: E? = null) {
        addDisposable(getFlowable(params).subscribeWith(subscriber))
    }

    /**
     * Later execute calls still subscribe, but the disposed composite disposes each new
     * subscription at once.
     */
    fun dispose() {
        disposables.dispose()
    }

    private fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun getFlowable(params: E?): Flowable<T> {
        return flowableUseCase(params).subscribeOn(Schedulers.io()).observeOn(schedulerThread.scheduler)
    }

    abstract fun flowableUseCase(params: E?): Flowable<T>
}
