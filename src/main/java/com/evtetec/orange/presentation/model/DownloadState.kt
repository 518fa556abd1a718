/*
 * Records one episode's download status, keyed by podcast and episode slugs, with optional
 * progress.
 */
package com.evtetec.orange.presentation.model

import horizon.radio.orange.com.di.models.DownloadProgress

data class DownloadState(
    val podcastSlug: String,
    val episodeSlug: String,
    val status: Int,
    val downloadProgress: DownloadProgress? = null
)
