/*
 * Writes the integer captured at construction into an episode's download state and touches no
 * other download field.
 */
package com.orange.radio.horizon.subscriptions.fragment

import com.evtetec.orange.presentation.model.episode.EpisodePresentation

private class SetDownloadStateB(private val downloadState: Int) : (EpisodePresentation) -> Unit {
    public override fun invoke(episode: EpisodePresentation) {
        episode.downloadState = this.downloadState
    }
}
