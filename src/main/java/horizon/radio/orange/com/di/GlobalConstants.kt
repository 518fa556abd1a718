/*
 * Holds one shared constant, API_SORT_MOST_POPULAR, whose value is null.
 */
package horizon.radio.orange.com.di

object GlobalConstants {
    val API_SORT_MOST_POPULAR: String? = null
}
