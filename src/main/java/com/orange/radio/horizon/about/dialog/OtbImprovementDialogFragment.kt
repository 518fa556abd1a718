/*
 * Shows a title-less confirmation dialog about the improvement program, with two buttons that each
 * update the trust badge for the ACCOUNT_INFO group and then close the dialog. Cancel reports that
 * badge as changed with true, while OK first turns the program off through the injected
 * CustomBadgeFactory and then reports the badge with false. Both handlers fetch the element from
 * TrustBadgeManager and cast requireActivity() to AppCompatActivity, so the fragment must be
 * attached to such an activity.
 */
package com.orange.radio.horizon.about.dialog

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

import com.orange.essentials.otb.manager.TrustBadgeManager
import com.orange.essentials.otb.model.TrustBadgeElement
import com.orange.essentials.otb.model.type.GroupType
import com.orange.essentials.otb.model.type.UserPermissionStatus
import com.orange.radio.horizon.R
import com.orange.radio.horizon.about.CustomBadgeFactory

import java.util.Objects

import org.koin.android.ext.android.inject

class OtbImprovementDialogFragment : DialogFragment() {

    companion object {
        /**
         * Takes no arguments, so there is no Bundle state to restore.
         */
        fun newInstance(): DialogFragment = OtbImprovementDialogFragment()
    }

    /**
     * Resolved lazily by Koin, first read in the OK handler.
     */
    private val customBadgeFactory: CustomBadgeFactory by inject()

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v: View = inflater.inflate(R.layout.otb_dialog_toggle, container, false)
        // requireDialog() throws if the fragment is not being shown as a dialog.
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Outside touches are ignored, so the dialog closes through its buttons or back.
        requireDialog().setCanceledOnTouchOutside(false)
        val btnCancel = v.findViewById<Button>(R.id.btn_cancel)
        btnCancel!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                Log.d("ImprovementDialog", "onClick Cancel")
                val tb: TrustBadgeManager = TrustBadgeManager
                val trustBadgeElement: TrustBadgeElement? =
                    tb.getSpecificPermission(GroupType.ACCOUNT_INFO)
                // If no ACCOUNT_INFO element is registered, the badge is left untouched and the
                // dialog still closes.
                if (trustBadgeElement != null) {
                    tb.badgeChanged(trustBadgeElement, true, requireActivity() as AppCompatActivity)
                }
                dismiss()
            }
        })
        val btnOk = v.findViewById<Button>(R.id.btn_ok)
        btnOk!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The program is switched off before the badge change is reported.
                customBadgeFactory.improvementProgramEnable(false)
                var elt: TrustBadgeElement? = TrustBadgeManager.getSpecificPermission(
                    GroupType.ACCOUNT_INFO
                )
                // Throws NullPointerException when no ACCOUNT_INFO element exists, before any
                // badge update or dismiss.
                Objects.requireNonNull(elt)
                var status: UserPermissionStatus? = elt!!.userPermissionStatus
                if (status == null) status = UserPermissionStatus.NOT_GRANTED
                val tb: TrustBadgeManager = TrustBadgeManager
                elt = tb.getSpecificPermission(GroupType.ACCOUNT_INFO)
                if (elt != null) {
                    tb.badgeChanged(elt, false, requireActivity() as AppCompatActivity)
                }
                dismiss()
            }
        })
        return v
    }

    override
    fun onDestroyView() {
        super.onDestroyView()
    }
}
