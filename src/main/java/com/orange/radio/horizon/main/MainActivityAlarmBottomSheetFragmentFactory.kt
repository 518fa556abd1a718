/*
 * Creates a new AlarmBottomSheetFragment each time it is invoked, as a no-argument function
 * object.
 */
package com.orange.radio.horizon.main

import com.orange.radio.horizon.alarm.AlarmBottomSheetFragment

internal object MainActivityAlarmBottomSheetFragmentFactory : Function0<AlarmBottomSheetFragment> {
   override operator fun invoke() : AlarmBottomSheetFragment {
      return AlarmBottomSheetFragment()
   }
}
