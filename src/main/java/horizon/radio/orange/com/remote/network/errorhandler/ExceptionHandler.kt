/*
 * Maps failures from Rx network streams onto the app's own exception types. `apply` matches
 * RxJava's `Function<Throwable, Observable<T>>`, so it fits `onErrorResumeNext`. It still fails
 * the stream through `Observable.error`, but with `adapt`'s result, and `adapt` sends HTTP errors
 * on to `getHttpExceptionType`.
 */
package horizon.radio.orange.com.remote.network.errorhandler

import io.reactivex.Observable
import io.reactivex.functions.Function
import java.net.HttpURLConnection
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

class ExceptionHandler<T> : Function<Throwable, Observable<T>> {
    companion object {}

    override fun apply(t: Throwable): Observable<T> {
        return Observable.error(adapt(t))
    }

    fun adapt(throwable: Throwable): Throwable {
        // DNS, socket and timeout failures all become `NetworkException`, and unmatched throwables
        // pass through unchanged. `SocketTimeoutException` is not a `SocketException` subtype, so
        // it needs its own check.
        return if (throwable is UnknownHostException ||
            throwable is SocketException ||
            throwable is SocketTimeoutException
        ) NetworkException()
        else if (throwable is HttpException) getHttpExceptionType(throwable)
        else throwable
    }

    /**
     * Only 401, 404 and 500 are mapped. Any other status returns the original HttpException.
     */
    private fun getHttpExceptionType(e: HttpException): Exception {
        return if (e.code() == HttpURLConnection.HTTP_UNAUTHORIZED) UnauthorizedException()
        else if (e.code() == HttpURLConnection.HTTP_NOT_FOUND) NotFoundException()
        else if (e.code() == HttpURLConnection.HTTP_INTERNAL_ERROR) InternalErrorException()
        else e
    }
}
