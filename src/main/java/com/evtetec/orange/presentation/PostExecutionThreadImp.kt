package com.evtetec.orange.presentation

import horizon.radio.orange.com.domain.executor.PostExecutionThread
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * MainThread (UI Thread) implementation based on a [Scheduler]
 * which will execute actions on the Android UI thread
 */
class PostExecutionThreadImp :
    PostExecutionThread {

    /**
     * Observing on this scheduler delivers results on the UI thread.
     */
    override val scheduler: Scheduler
        get() = AndroidSchedulers.mainThread()

}
