/*
 * Casts a player callback to PodcastsPlayerCallback, or gives null otherwise.
 */
@file:JvmName("BasePlayerCallBackKt")

package com.dorlalor.device.player

val BasePlayerCallBack.asPodcast: PodcastsPlayerCallback?
    get() = this as? PodcastsPlayerCallback
