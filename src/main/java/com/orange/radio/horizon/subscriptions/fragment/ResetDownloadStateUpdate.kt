/*
 * Nulls out an episode's download state, downloaded file path and download sync time, mutating the
 * given episode directly.
 */
package com.orange.radio.horizon.subscriptions.fragment

import com.evtetec.orange.presentation.model.episode.EpisodePresentation

private object ResetDownloadStateUpdate : (EpisodePresentation) -> Unit {
    public override fun invoke(episode: EpisodePresentation) {
        episode.downloadState = null
        episode.downloadedFilePath = null
        episode.downloadSyncTime = null
    }
}
