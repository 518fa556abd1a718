/*
 * Serves as the root view of the custom snackbar, filling itself from radio_snackbar and answering
 * the bar's content-animation calls.
 */
package com.orange.radio.horizon.internetconnectionsnackbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.snackbar.ContentViewCallback
import com.orange.radio.horizon.R

class RadioSnackbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ContentViewCallback {

    init {
        // The layout is inflated with this view as its parent, so its children are added directly
        // to this ConstraintLayout.
        View.inflate(context, R.layout.radio_snackbar, this)
    }

    /**
     * Both callbacks are empty, so the content gets no animation of its own.
     */
    override fun animateContentIn(delay: Int, duration: Int) {}

    override fun animateContentOut(delay: Int, duration: Int) {}
}
