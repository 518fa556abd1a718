/*
 * Stand-in for com.google.android.exoplayer:extension-okhttp (not served here): its Factory, built
 * from an OkHttp call factory, hands the HTTP work on to ExoPlayer's own DefaultHttpDataSource,
 * carrying over the client's connect and read timeouts and its redirect setting.
 */
package com.google.android.exoplayer2.ext.okhttp

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.TransferListener
import okhttp3.Call
import okhttp3.OkHttpClient

object OkHttpDataSource {

    class Factory(callFactory: Call.Factory) : HttpDataSource.Factory {
        private val delegate = DefaultHttpDataSource.Factory()

        init {
            (callFactory as? OkHttpClient)?.let { client ->
                delegate.setConnectTimeoutMs(client.connectTimeoutMillis)
                delegate.setReadTimeoutMs(client.readTimeoutMillis)
                delegate.setAllowCrossProtocolRedirects(client.followSslRedirects)
            }
        }

        fun setTransferListener(transferListener: TransferListener?): Factory {
            delegate.setTransferListener(transferListener)
            return this
        }

        override fun createDataSource(): HttpDataSource = delegate.createDataSource()

        override fun getDefaultRequestProperties(): HttpDataSource.RequestProperties =
            delegate.defaultRequestProperties

        override fun setDefaultRequestProperties(defaultRequestProperties: MutableMap<String, String>): HttpDataSource.Factory {
            delegate.setDefaultRequestProperties(defaultRequestProperties)
            return this
        }
    }
}
