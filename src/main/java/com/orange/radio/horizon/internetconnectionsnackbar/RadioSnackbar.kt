/*
 * Builds a custom bottom bar from a layout whose root must be a RadioSnackbarView. make() walks up
 * from the given view to find a parent, inflates the layout into it without attaching, sets the
 * message text and converts the SnackBarDuration into the bar's integer duration. The init block
 * gives the bar a transparent background and inset padding, so only the inflated content is drawn.
 */
package com.orange.radio.horizon.internetconnectionsnackbar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.orange.radio.horizon.R

class RadioSnackbar(
    parent: ViewGroup,
    private val content: RadioSnackbarView
) : BaseTransientBottomBar<RadioSnackbar>(parent, content, content) {

    init {
        getView().setBackgroundColor(
            ContextCompat.getColor(
                view.context,
                android.R.color.transparent
            )
        )
        // setPadding takes raw pixels, so this inset does not scale with screen density.
        getView().setPadding(30, 0, 30, 30)
    }

    companion object {
        fun make(view: View, text: String, duration: SnackBarDuration): RadioSnackbar {
            // This throws when no CoordinatorLayout or FrameLayout lies anywhere between the view
            // and the top of the hierarchy.
            val parent = findSuitableParent(view) ?: throw IllegalArgumentException(
                "No suitable parent found from the given view. Please provide a valid view."
            )

            // The cast throws ClassCastException if the root element of layout_radio_snackbar is
            // not a RadioSnackbarView.
            val radioSnackbar = LayoutInflater.from(view.context).inflate(
                R.layout.layout_radio_snackbar,
                parent,
                false
            ) as RadioSnackbarView

            val radioTv = radioSnackbar.findViewById<TextView>(R.id.radioTv)
            radioTv.text = text

            return RadioSnackbar(parent, radioSnackbar).apply { this.duration = duration.value }
        }

        /**
         * The nearest CoordinatorLayout up from the view, else the window's content frame, else
         * the outermost FrameLayout on the way.
         */
        private fun findSuitableParent(view: View): ViewGroup? {
            var current: View? = view
            var fallback: ViewGroup? = null
            while (current != null) {
                if (current is CoordinatorLayout) return current
                if (current is FrameLayout) {
                    if (current.id == android.R.id.content) return current
                    fallback = current
                }
                // At the top of the hierarchy the parent is not a View, so the safe cast gives
                // null, the loop ends and the last FrameLayout seen is returned.
                current = current.parent as? View
            }
            return fallback
        }
    }

    /**
     * Returns the same bar so the call can be chained.
     */
    fun dismissSnackBar(): RadioSnackbar {
        this.dismiss()
        return this
    }
}
