/*
 * Builds one shared Retrofit instance on first access, whose OkHttp client adds auth headers, logs
 * traffic and appends injected network interceptors. Every dependency comes from Koin, so Koin
 * must be started before retrofit is first read. Responses are parsed with the injected Gson, and
 * calls can return RxJava2 types.
 */
package horizon.radio.orange.com.remote.network

import com.google.gson.Gson

import horizon.radio.orange.com.remote.network.tokengenerator.AcceptLanguage
import horizon.radio.orange.com.remote.network.tokengenerator.TokenGenerator

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient : KoinComponent {

    /**
     * JVM system property that points the API elsewhere; unset, the production address is used.
     */
    const val BASE_URL_PROPERTY = "radio.api.baseUrl"


    private val tokenGenerator: TokenGenerator by inject()
    private val acceptLanguage: AcceptLanguage by inject()
    private val interceptorsProvider: InterceptorsProvider by inject()

    /**
     * Created once, on first read, so later changes to the base URL property are not picked up.
     */
    val retrofit: Retrofit by lazy { createRetrofitInstance() }


    /**
     * Injection is lazy, so Gson is resolved only when createRetrofitInstance first needs it.
     */
    private val gson: Gson by inject()

    internal fun createRetrofitInstance(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(System.getProperty(BASE_URL_PROPERTY, "https://api2.service.example/v2/"))
            .client(createInterceptor())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    private fun createInterceptor(): OkHttpClient {
        val logging = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }
        // Application interceptors run in the order added, so logging runs after the auth headers
        // are set; only request and response lines are logged.
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(7000L, TimeUnit.MILLISECONDS)
            .readTimeout(90L, TimeUnit.SECONDS)
            .writeTimeout(90L, TimeUnit.SECONDS)
            .addInterceptor(AuthenticationInterceptor(tokenGenerator,acceptLanguage))
            .addInterceptor(logging)

        // Add network interceptors provided via koin
        for (interceptor: Interceptor in interceptorsProvider.getInterceptors()){
            // Network interceptors run after both application interceptors, so they see the auth
            // headers and the final request.
            okHttpClient.addNetworkInterceptor(interceptor)
        }

        return okHttpClient.build()
    }
}
