/*
 * Supplies extra OkHttp interceptors, which the HTTP client installs as network interceptors.
 */
package horizon.radio.orange.com.remote.network

import okhttp3.Interceptor

interface InterceptorsProvider {
    fun getInterceptors(): List<Interceptor>
}
