/*
 * Clears an episode's download state and downloaded file path in place, leaving its download sync
 * time untouched.
 */
package com.orange.radio.horizon.subscriptions.fragment

import com.evtetec.orange.presentation.model.episode.EpisodePresentation

private object ClearEpisodeDownloadData : (EpisodePresentation) -> Unit {
    public override fun invoke(episode: EpisodePresentation) {
        episode.downloadState = null
        episode.downloadedFilePath = null
    }
}
