/*
 * Supplies the OkHttp interceptor list for the network layer: a single Stetho interceptor.
 */
package com.orange.radio.horizon.interceptors

import com.facebook.stetho.okhttp3.StethoInterceptor
import horizon.radio.orange.com.remote.network.InterceptorsProvider
import okhttp3.Interceptor

class InterceptorsProviderImp: InterceptorsProvider {

    override fun getInterceptors(): List<Interceptor> {
        return listOf(StethoInterceptor())
    }
}
