/*
 * Stamps each outgoing request with an auth token derived from its path, the language header and,
 * when one exists, a uid header, then forwards it.
 */
package horizon.radio.orange.com.remote.network

import horizon.radio.orange.com.remote.network.tokengenerator.AcceptLanguage
import horizon.radio.orange.com.remote.network.tokengenerator.TokenGenerator

import okhttp3.Interceptor
import okhttp3.Response

class AuthenticationInterceptor(
    private val tokenGenerator: TokenGenerator,
    private val acceptLanguage: AcceptLanguage
) :
    Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        // File is the path plus any query string, so the token depends on both.
        val url = original.url.toUrl().file

        // The auth token is generated from the request path
        val requestBuilder = original.newBuilder()
            .header("X-OAuth-Token", tokenGenerator.generateAuthToken(url).toString())
            .header("accept-language", acceptLanguage.lang)
        // This header is left out entirely when getToken returns null.
        tokenGenerator.getToken()?.let { requestBuilder.header("X-Apiradio-Uid", it) }
        val request = requestBuilder.build()

        return chain.proceed(request)
    }
}
