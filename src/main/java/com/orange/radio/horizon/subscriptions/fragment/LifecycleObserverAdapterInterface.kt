/*
 * Wraps a Unit-returning function as a LiveData Observer that calls it with every emitted value.
 */
package com.orange.radio.horizon.subscriptions.fragment

import androidx.lifecycle.Observer

internal class LifecycleObserverAdapterInterface(private val function: (Any?) -> Unit) : Observer<Any?> {
    public override fun onChanged(value: Any?) {
        function(value)
    }
}
