/*
 * Base for titled fragments. onCreate builds an AddFragmentHandler on the host activity's fragment
 * manager so subclasses can push other BaseFragments through add. Each resume logs an analytics
 * event keyed on titleOfCurrentFragment, and @CallSuper makes subclasses keep both steps.
 */
package com.orange.radio.horizon.base

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import com.dorlalor.device.analytics.AnalyticsProvider
import com.orange.radio.horizon.R
import com.orange.radio.horizon.util.AddFragmentHandler
import com.org.logger.RLog

abstract class BaseFragment : Fragment() {
    private var fragmentHandler: AddFragmentHandler? = null
    abstract val title: String?
    abstract val titleOfCurrentFragment: String?

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        // A detached activity yields a handler with a null manager.
        fragmentHandler = AddFragmentHandler(this.activity?.supportFragmentManager)
        super.onCreate(savedInstanceState)
    }

    protected fun add(fragment: BaseFragment) {
        // Does nothing if onCreate has not run yet.
        fragmentHandler?.add(fragment)
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        // A null or empty title skips the event; otherwise the label is home_analytics, tool_bar
        // and the title joined by underscores.
        if (!titleOfCurrentFragment.isNullOrEmpty()) {
            RLog.e("Analytics", "BaseFragment")
            AnalyticsProvider.logEvent(resources.getString(R.string.tool_bar), titleOfCurrentFragment.toString(), "${resources.getString(R.string.home_analytics)}_${resources.getString(R.string.tool_bar)}_${titleOfCurrentFragment}")
        }
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
