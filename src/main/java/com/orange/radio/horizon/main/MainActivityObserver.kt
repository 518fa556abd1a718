/*
 * Adapts a plain function to a lifecycle Observer by forwarding each changed value to it.
 */
package com.orange.radio.horizon.main

internal class MainActivityObserver(private val function : ((kotlin.Any?) -> kotlin.Unit)) : androidx.lifecycle.Observer<kotlin.Any?> {
   override fun onChanged(t : kotlin.Any?) {
      this.function(t)
   }
}
