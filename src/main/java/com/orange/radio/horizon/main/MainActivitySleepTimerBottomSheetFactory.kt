/*
 * Creates a new SleepTimerBottomSheetFragment each time it is invoked, as a no-argument function
 * object.
 */
package com.orange.radio.horizon.main

import com.orange.radio.horizon.sleeptimer.SleepTimerBottomSheetFragment

internal object MainActivitySleepTimerBottomSheetFactory : Function0<SleepTimerBottomSheetFragment> {
   override operator fun invoke() : SleepTimerBottomSheetFragment {
      return SleepTimerBottomSheetFragment()
   }
}
