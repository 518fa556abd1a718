/*
 * Pairs a podcast with optional episodes and download progress, deriving a capped list and a count
 * from episodes whose isPlayed is false.
 */
package com.evtetec.orange.presentation.model.subscription

import com.evtetec.orange.presentation.model.PresentationModel
import com.evtetec.orange.presentation.model.episode.EpisodePresentation
import com.evtetec.orange.presentation.model.podcasts.PodcastPresentation

import horizon.radio.orange.com.di.models.DownloadProgress

private const val MAX_EPISODES_PER_PODCAST = 2

data class SubscriptionPresentation(
    val podcast: PodcastPresentation,
    var episodes: ArrayList<EpisodePresentation>? = null,
    var downloadProgress: DownloadProgress? = null
) : PresentationModel {
    fun getAdapterEpisodes(): ArrayList<EpisodePresentation> {
        val tmpList: ArrayList<EpisodePresentation> = ArrayList()

        // A null isPlayed counts as played; five unplayed episodes yield the first two, and a null
        // list yields an empty list.
        return episodes?.let { epList ->
            tmpList.addAll(epList.filter { it.isPlayed == false })
            ArrayList(
                tmpList.subList(
                    0,
                    Math.min(MAX_EPISODES_PER_PODCAST, tmpList.size)
                )
            )
        } ?: ArrayList()
    }

    /**
     * Uncapped count; zero when episodes is null.
     */
    fun newEpisodesCount(): Int = episodes?.filter { it.isPlayed == false }?.size ?: 0
}
