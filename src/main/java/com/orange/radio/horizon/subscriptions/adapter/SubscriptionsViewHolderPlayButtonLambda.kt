/*
 * Renders a subscription row's play button from the adapter's current playing state for that
 * subscription, setting the enabled flag, label, leading icon, background and visibility. It is a
 * two-argument function object bound to one view holder, so each call looks the button up again in
 * that holder's item view.
 */
package com.orange.radio.horizon.subscriptions.adapter

import android.view.View
import android.widget.Button
import androidx.core.content.res.ResourcesCompat
import com.evtetec.orange.presentation.model.player.SubscriptionPlayerStatus
import com.evtetec.orange.presentation.model.subscription.SubscriptionPresentation
import com.orange.radio.horizon.R
import com.org.logger.RLog

class SubscriptionsViewHolderPlayButtonLambda(private val holder: SubscriptionsAdapter.SubscriptionsViewHolder) :kotlin.jvm.functions.Function2<SubscriptionPresentation, Boolean, kotlin.Unit> {
    override fun invoke(subscription: SubscriptionPresentation, isEnabled: Boolean) {
        val playImageButton = holder.itemView.findViewById<Button>(R.id.playButton)
        // The state is queried fresh on each call. Null, like any state other than PLAYING, takes
        // the play branch below.
        val mPlayingState: SubscriptionPlayerStatus.State? = holder.adapter.getPlayingState(subscription = subscription)

        RLog.d("${Button::class.java.simpleName}: setContent")
        RLog.d("${Button::class.java.simpleName}: subscription: $subscription")
        RLog.d("${Button::class.java.simpleName}: isEnabled: $isEnabled")
        RLog.d("${Button::class.java.simpleName}: playingState: $mPlayingState")

        playImageButton.isEnabled = isEnabled

        val currentImageResId: Int
        // Only PLAYING gives the pause icon and label. For example, TRYING_TO_PLAY still shows
        // play.
        when (mPlayingState) {
            SubscriptionPlayerStatus.State.PLAYING -> {
                currentImageResId = R.drawable.ic_pause_white_36dp
                playImageButton.setText(R.string.pause)
            }
            else -> {
                currentImageResId = R.drawable.ic_play_arrow_white_36dp
                playImageButton.setText(R.string.play)
            }
        }

        // The zeros leave top, right and bottom without a drawable, so the icon is placed only on
        // the left.
        playImageButton.setCompoundDrawablesWithIntrinsicBounds(currentImageResId, 0, 0, 0)

        // The background depends only on isEnabled, not on the playing state.
        val buttonBackground = if (isEnabled) {
            R.drawable.subscriptions_play_button
        } else {
            R.drawable.subscriptions_play_button_disabled
        }
        playImageButton.background =
            ResourcesCompat.getDrawable(playImageButton.resources, buttonBackground, null)
        // Both PLAYING and TRYING_TO_PLAY hide the button. INVISIBLE, unlike GONE, keeps the
        // button's space in the layout.
        playImageButton.visibility =
            if (mPlayingState == SubscriptionPlayerStatus.State.PLAYING || mPlayingState == SubscriptionPlayerStatus.State.TRYING_TO_PLAY) View.INVISIBLE else View.VISIBLE
    }
}
