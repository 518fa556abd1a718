/*
 * Lazily builds one ExoPlayer per provider and releases it on clear.
 */
package com.dorlalor.device.player

import android.content.Context

import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory

class ExoPlayerProvider(val context: Context) {
    private var exoPlayer:ExoPlayer?=null
    fun getInstance():ExoPlayer?{
        if(exoPlayer==null){
            val extractorsFactory=DefaultExtractorsFactory()
            val defaultRendersFactory= DefaultRenderersFactory(context)

            exoPlayer=SimpleExoPlayer.Builder(context,defaultRendersFactory,extractorsFactory).build()

        }
        return exoPlayer
    }
    fun clear(){
        if(exoPlayer==null){
            return
        }
        else{
            // Release frees the player's resources, and nulling the field then lets the next
            // getInstance build a new player instead of returning the released one.
            exoPlayer?.release()
        }
        exoPlayer=null

    }

}
