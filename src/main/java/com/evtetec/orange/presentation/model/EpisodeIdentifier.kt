/*
 * Names one episode by podcast slug and episode slug; equality compares both.
 */
package com.evtetec.orange.presentation.model

data class EpisodeIdentifier(val podcastSlug: String, val episodeSlug: String)
