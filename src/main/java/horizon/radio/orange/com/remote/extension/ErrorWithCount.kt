/*
 * Pairs each upstream error with its attempt number so retryWhenError can decide by count.
 */
package horizon.radio.orange.com.remote.extension

import io.reactivex.functions.BiFunction

internal object ErrorWithCount : BiFunction<Throwable, Int, Pair<Throwable, Int>> {
    override fun apply(throwable: Throwable, count: Int) = Pair(throwable, count)
}
