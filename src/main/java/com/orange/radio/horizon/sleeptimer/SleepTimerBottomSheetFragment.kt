/*
 * Presents a fully expanded bottom sheet where the user picks a sleep-timer length and then
 * confirms or cancels. A row tap from SleepTimerListAdapter reports a position, and onItemSelected
 * turns it into a value from timeSlotArray. Confirm then asks SleepTimerFragmentViewModel to start
 * a timer with that value and the start offset read from the arguments. The shared SleepTimerState
 * decides whether a running timer is cancelled first, and both buttons close the sheet.
 */
package com.orange.radio.horizon.sleeptimer

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlalor.device.analytics.AnalyticsProvider
import com.dorlalor.device.sleeptimer.SleepTimerState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evtetec.orange.presentation.viewmodel.SleepTimerFragmentViewModel
import com.orange.radio.horizon.R
import com.org.logger.RLog
import horizon.radio.orange.com.di.models.SleepTimerProgressModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SleepTimerBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Argument key for the offset stored in startCountFrom. If the arguments are missing,
     * startCountFrom stays 0.
     */
    private val WORKER_MANAGER_INIT_INTERVAL = "init_interval"
    private val sleepTimerFragmentViewModel: SleepTimerFragmentViewModel by
    viewModel()
    private var startCountFrom = 0
    /**
     * Holds the chosen slot value. It stays 0 until a row is picked, and confirm ignores taps
     * while it is 0.
     */
    private var timeToSleep = 0
    private lateinit var sleepTimerListAdapter: SleepTimerListAdapter

    private var timeSlotArray = arrayListOf(5, 10, 15, 30, 45, 60)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.sleep_timer_bottomsheet, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet container is looked up when the dialog is shown, and then forced to the
        // expanded state. If no container is found, the sheet keeps its default state.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            // Open the bottom sheet fully expanded
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(com.dorlalor.device.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            startCountFrom = requireArguments().getInt(WORKER_MANAGER_INIT_INTERVAL, 0)
        }

        // The adapter needs the host activity. Its callback stores the tapped position's slot
        // value through onItemSelected.
        sleepTimerListAdapter = activity?.let {
            SleepTimerListAdapter(it) { i: Int -> onItemSelected(i) }
        } ?: throw java.lang.NullPointerException()
        requireView().findViewById<RecyclerView>(R.id.recyclerViewSleepTimeSlot).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = sleepTimerListAdapter
            sleepTimerListAdapter.setTimeSlots()
        }

        requireView().findViewById<TextView>(R.id.textViewConfirmSleepTimer).setOnClickListener {
            if (timeToSleep > 0) {
                // A running timer is cancelled before the new one starts, so confirming replaces
                // it. Analytics is logged only in the other branch, when no timer was running.
                if (SleepTimerState.notifySleepTimerStatus() == SleepTimerProgressModel.TimerStatus.RUNNING) {
                    RLog.e("SleepTimer State", "Runing")
                    context?.let {
                        sleepTimerFragmentViewModel.cancelSleepTimer(it)
                    }
                    context?.let { sleepTimerFragmentViewModel.startSleepTimer(startCountFrom, timeToSleep, it) }
                    dismiss()
                } else {
                    RLog.e("SleepTimer State", "${SleepTimerState.notifySleepTimerStatus()}Not Runing")
                    context?.let { sleepTimerFragmentViewModel.startSleepTimer(startCountFrom, timeToSleep, it) }
                    dismiss()
                    // The event name comes from resources, and the label embeds the chosen value,
                    // for example "sleep timer _ 15" for position 2.
                    sendToAnalytics(
                            resources.getString(R.string.ST_analytice),
                            "sleep timer _ $timeToSleep",
                            "sleep timer _ $timeToSleep"
                    )
                }
            }
        }

        requireView().findViewById<TextView>(R.id.textViewCancelSleepTimer).setOnClickListener {
            // Cancels the timer and shows the toast only when a timer is running. The sheet closes
            // either way.
            if (SleepTimerState.notifySleepTimerStatus() == SleepTimerProgressModel.TimerStatus.RUNNING) {
                context?.let {
                    sleepTimerFragmentViewModel.cancelSleepTimer(it)
                }
                Toast.makeText(context, R.string.sleep_timer_canceld, Toast.LENGTH_LONG).show()
            }
            dismiss()
        }
    }

    private fun onItemSelected(i: Int) {
        // The position indexes timeSlotArray directly, so it must lie in 0..5. For example,
        // position 3 gives 30.
        timeToSleep = timeSlotArray[i]
    }

    private fun sendToAnalytics(event_name: String, preName: String, screential: String) {
        AnalyticsProvider.logEvent(event_name, preName, screential)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
