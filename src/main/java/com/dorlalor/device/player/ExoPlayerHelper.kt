/*
 * Builds the data source factory that ExoPlayer reads media through, with a disk cache in front of
 * an OkHttp client. newCacheDataSource creates or reuses one process-wide SimpleCache and installs
 * a fresh bandwidth meter as the transfer listener. It then chains the cache factory to the HTTP
 * source, so cached data is served before the network is used.
 */
package com.dorlalor.device.player

import android.content.Context
import android.os.Build
import android.os.storage.StorageManager

import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor

object ExoPlayerHelper {

    private const val DEFAULT_CACHE_DIR_SIZE_BYTES: Long = 1000000
    var transferListener: TransferListener? = null
    fun newCacheDataSource(context: Context): CacheDataSource.Factory {

        directoryCache = getPlayerSimpleCache(context)
        // This is replaced on every call and kept in the public field, so other code that reads
        // transferListener sees the meter of the most recent factory.
        transferListener = DefaultBandwidthMeter.Builder(context).build()
        val dataSourceFactory =
            OkHttpDataSource.Factory(
                createInterceptor()
            )
        dataSourceFactory.setTransferListener(transferListener)
        val cacheDataSourceFactory = CacheDataSource.Factory()
        cacheDataSourceFactory.setCache(directoryCache!!)
        cacheDataSourceFactory.setCache(directoryCache!!)
        cacheDataSourceFactory.setUpstreamDataSourceFactory(dataSourceFactory)
        // After any cache error, later reads bypass the cache and go straight to the network
        // instead of failing playback.
        cacheDataSourceFactory.setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        return cacheDataSourceFactory
    }

    private var directoryCache: SimpleCache? = null
    private fun getPlayerSimpleCache(context: Context): SimpleCache {
        // Only one SimpleCache may use a directory at a time, so the instance is created once and
        // then reused.
        if (directoryCache == null) {
            val databaseDir = File(context.cacheDir, "exoplayer")
            // On API 26 and later the limit is the system cache quota for the volume holding
            // cacheDir, and older versions get a fixed 1,000,000 bytes. The LRU evictor removes
            // the least recently used content above that limit.
            val cacheSize = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val storageManager =
                    context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
                val storageUuid = storageManager.getUuidForPath(context.cacheDir)
                storageManager.getCacheQuotaBytes(storageUuid)
            } else {
                DEFAULT_CACHE_DIR_SIZE_BYTES
            }
            directoryCache = SimpleCache(
                databaseDir,
                LeastRecentlyUsedCacheEvictor(cacheSize),
                ExoDatabaseProvider(context)
            )
        }
        return directoryCache!!
    }

    private fun createInterceptor(): OkHttpClient {
        val logging = HttpLoggingInterceptor()
        // HEADERS logs the request and response lines and headers of every request through this client.
        logging.level = HttpLoggingInterceptor.Level.HEADERS
        val httpClient: OkHttpClient.Builder = OkHttpClient.Builder()
            .connectionPool(ConnectionPool(0, 1, TimeUnit.NANOSECONDS))
            .retryOnConnectionFailure(true)
            .protocols(listOf(Protocol.HTTP_1_1))
            .connectTimeout(7000, TimeUnit.MILLISECONDS)
        httpClient.addInterceptor(logging)
        return httpClient.build()
    }
}
