/*
 * Hands any error to ExceptionHandler for a replacement stream, then wraps everything in
 * retryWhenError's retry policy.
 */
package horizon.radio.orange.com.remote.extension

import horizon.radio.orange.com.remote.network.errorhandler.ExceptionHandler
import io.reactivex.Observable

fun <T> Observable<T>.adaptExceptionError() =
    onErrorResumeNext(ExceptionHandler()).retryWhenError()
