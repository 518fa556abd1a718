/*
 * A page that inflates root_page as its own view and, every time it resumes, hands a new
 * SubscriptionsFragment to the add method it inherits from BasePageFragment.
 */
package com.orange.radio.horizon.subscriptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.orange.radio.horizon.R
import com.orange.radio.horizon.base.BasePageFragment
import com.orange.radio.horizon.subscriptions.fragment.SubscriptionsFragment

class SubscriptionPage : BasePageFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.root_page, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; add() keeps one SubscriptionsFragment in the stack.
        add(SubscriptionsFragment.newInstance())
    }

    companion object {
        /**
         * Builds the page with no arguments.
         */
        fun newInstance() = SubscriptionPage()
    }
}
