package horizon.radio.orange.com.remote.extension

import horizon.radio.orange.com.remote.network.errorhandler.NetworkException
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLHandshakeException

// Retries network and SSL handshake errors with a growing delay; other errors are passed on at once.
fun <T> Observable<T>.retryWhenError(retryCount: Int = 10, delayInSeconds: Long = 1L): Observable<T> = this.retryWhen { errors ->
    errors
        .zipWith(Observable.range(1, retryCount), ErrorWithCount)
        .flatMap {
            // Counts start at 1, so the defaults allow nine retries and the tenth failure is
            // emitted.
            if ((it.first is NetworkException || it.first is SSLHandshakeException) && it.second < retryCount) {
                // With the defaults the waits are 2, 3, up to 10 seconds.
                Observable.timer(delayInSeconds + it.second, TimeUnit.SECONDS)
            } else {
                Observable.error(it.first)
            }
        }
}
