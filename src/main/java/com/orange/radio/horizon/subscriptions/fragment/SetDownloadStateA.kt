/*
 * Sets an episode's download state to the integer captured at construction and leaves its other
 * download fields unchanged.
 */
package com.orange.radio.horizon.subscriptions.fragment

import com.evtetec.orange.presentation.model.episode.EpisodePresentation

private class SetDownloadStateA(private val downloadState: Int) : (EpisodePresentation) -> Unit {
    public override fun invoke(episode: EpisodePresentation) {
        episode.downloadState = this.downloadState
    }
}
