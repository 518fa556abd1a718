/*
 * Hosts the radio browsing flow in a page that inflates root_page. On every resume it passes a new
 * RadioBrowsingFragment to the base class's add.
 */
package com.orange.radio.horizon.radiobrowsing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.orange.radio.horizon.R
import com.orange.radio.horizon.base.BasePageFragment

class RadioPage : BasePageFragment() {
        private var param1: Int = 0
        private var title = "Podcast"

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            arguments?.let {
                // param1 stays 0 when there are no arguments, and getInt also returns 0 for a
                // missing key.
                param1 = it.getInt("param1")
            }
        }

        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            return inflater.inflate(R.layout.root_page, container, false)
        }

        override fun onResume() {
            super.onResume()

            // A fresh browsing fragment is created each time the page resumes, not only when it is
            // first shown.
            add(RadioBrowsingFragment.createInstance())
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }

        companion object {
            fun newInstance() = RadioPage()
        }
    }
