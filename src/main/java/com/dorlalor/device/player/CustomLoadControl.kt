package com.dorlalor.device.player

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.LoadControl

/**
 * The player's load control: a DefaultLoadControl whose Builder sets the default buffer durations
 * explicitly.
 */
class CustomLoadControl private constructor(loadControl: DefaultLoadControl) : LoadControl by loadControl {

    class Builder {
        fun build(): CustomLoadControl = CustomLoadControl(
            DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                    DefaultLoadControl.DEFAULT_MIN_BUFFER_MS,
                    DefaultLoadControl.DEFAULT_MAX_BUFFER_MS,
                    DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS,
                    DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS
                )
                .build()
        )
    }
}
