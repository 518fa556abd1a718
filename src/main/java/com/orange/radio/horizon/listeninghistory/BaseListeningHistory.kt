/*
 * Provides a base Fragment for the listening-history tabs. It inflates a shared layout and can
 * show or hide an empty-history image and message.
 */
package com.orange.radio.horizon.listeninghistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.orange.radio.horizon.R

abstract class BaseListeningHistory : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.podcast_listening_history, container, false)
    }

    /**
     * Both views are hidden when history exists and shown otherwise. requireView throws
     * IllegalStateException if this runs before the view is created or after it is destroyed.
     */
    protected fun updateViewOnHistoryExist(historyExists: Boolean) {
        if (historyExists) {
            requireView().findViewById<ImageView>(R.id.noListeningHistory).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.noHistoryTextView).visibility = View.GONE
        } else {
            requireView().findViewById<ImageView>(R.id.noListeningHistory).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.noHistoryTextView).visibility = View.VISIBLE
        }
    }
}
