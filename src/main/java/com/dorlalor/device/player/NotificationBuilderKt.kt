/*
 * Channel ids read by NotificationBuilder, with two notification id constants kept beside them.
 */
@file:JvmName("NotificationBuilderKt")

package com.dorlalor.device.player

internal const val NOW_PLAYING_CHANNEL = "com.orange.media.NOW_PLAYING"
internal const val NOW_PLAYING_NOTIFICATION = 45881
internal const val ALARM_PLAYING_CHANNEL = "com.orange.media.alarm"
internal const val ALARM_ID_NOTIFICATION = 36054
