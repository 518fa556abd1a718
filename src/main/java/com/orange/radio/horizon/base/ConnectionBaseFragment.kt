/*
 * Adds a connectivity banner to BaseFragment. It observes ConnectionLiveData with the fragment as
 * lifecycle owner, shows a long not_connected snackbar on loss and dismisses it on reconnect. The
 * title defaults to empty.
 */
package com.orange.radio.horizon.base

import androidx.annotation.CallSuper
import androidx.lifecycle.Observer
import com.dorlalor.device.utils.ConnectionLiveData
import com.orange.radio.horizon.R
import com.orange.radio.horizon.internetconnectionsnackbar.RadioSnackbar
import com.orange.radio.horizon.internetconnectionsnackbar.SnackBarDuration

abstract class ConnectionBaseFragment : BaseFragment() {
    override val title: String? = ""
    private var radioSnackbar: RadioSnackbar? = null
    /**
     * onResume runs on every return to the fragment, so this flag keeps a single observer per
     * instance.
     */
    private var connectionObserved = false

    @CallSuper
    override fun onResume() {
        super.onResume()
        if (connectionObserved) return
        connectionObserved = true
        ConnectionLiveData.observe(this, Observer {
            it?.let {
                if (it.isConnected) {
                    radioSnackbar?.dismissSnackBar()
                } else {
                    // A null view leaves radioSnackbar null and shows nothing, and each reported
                    // disconnection replaces the stored snackbar.
                    radioSnackbar = view?.let { RadioSnackbar.make(it, resources.getString(R.string.not_connected), SnackBarDuration.Long) }
                    radioSnackbar?.show()
                }
            }
        })
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
