/*
 * Finds which row of the nested episode adapter a download progress update belongs to, returning
 * that position from a zero-argument function.
 */
package com.orange.radio.horizon.subscriptions.adapter

import horizon.radio.orange.com.di.models.DownloadProgress

class UpdateNestedDownloadStatusLambda(private val adapter: SubscriptionsEpisodeDetailsAdapter, private val downloadProgress: DownloadProgress) :kotlin.jvm.functions.Function0<Int>{
    override fun invoke(): Int {
        // This is a fast path: if the cached downloading position is set (not -1) and that item's
        // slug matches the update, it is reused. For example, a cached position of 3 holding a
        // different slug falls back to getEpisodePositionBySlug.
        var episodePosition = if(adapter.currentDownloadingPosition != -1 &&
            downloadProgress.episodeSlug.equals(adapter.items.get(adapter.currentDownloadingPosition).
            slug))
            adapter.currentDownloadingPosition else adapter.getEpisodePositionBySlug(downloadProgress.episodeSlug)
        return episodePosition
    }
}
