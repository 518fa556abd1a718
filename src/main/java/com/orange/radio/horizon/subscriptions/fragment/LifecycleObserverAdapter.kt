/*
 * Wraps a function as a LiveData Observer that calls it on each value and ignores its result.
 */
package com.orange.radio.horizon.subscriptions.fragment

import androidx.lifecycle.Observer

private class LifecycleObserverAdapter(private val function: (Any?) -> Any) : Observer<Any?> {
    public override fun onChanged(value: Any?) {
        function(value)
    }
}
