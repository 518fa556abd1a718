/*
 * A dialog button listener that cancels the dialog, whichever button was pressed.
 */
package com.orange.radio.horizon.main

import android.content.DialogInterface

internal object MainActivityNotPlayingDialogCancelListener : DialogInterface.OnClickListener {
   override fun onClick(dialog : DialogInterface, which : Int) {
      dialog.cancel()
   }
}
