/*
 * Gives fragments outside BaseFragment the same add helper, but creates the handler only once the
 * activity exists.
 */
package com.orange.radio.horizon.base

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import com.orange.radio.horizon.util.AddFragmentHandler

abstract class BasePageFragment : Fragment() {
    private var fragmentHandler: AddFragmentHandler? = null

    @CallSuper
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        fragmentHandler = AddFragmentHandler(this.activity?.supportFragmentManager)
    }

    protected fun add(fragment: BaseFragment) {
        // Before onActivityCreated the handler is null, so this call is silently dropped.
        fragmentHandler?.add(fragment)
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
