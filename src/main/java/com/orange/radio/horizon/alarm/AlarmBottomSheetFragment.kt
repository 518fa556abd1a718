/*
 * Shows a bottom sheet where the user sets an alarm with an on/off switch, a time picker, repeat
 * days and a radio station. On view creation it asks AlarmViewModel for the stored days, enabled
 * flag and time, and observers copy those values into the widgets. When no radio argument is
 * given, it also asks for the scheduled station. The station comes either from the "radio"
 * argument or from SearchAlarmRadioActivity, which returns it through request code 100. The save
 * button passes the switch state, station, days and picker time to the view model, records which
 * days were added or removed, and then dismisses the sheet.
 */
package com.orange.radio.horizon.alarm

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evtetec.orange.presentation.model.radio.RadioPresentation
import com.evtetec.orange.presentation.viewmodel.AlarmViewModel
import com.orange.radio.horizon.R
import com.orange.radio.horizon.extentions.setImage
import com.orange.radio.horizon.extentions.show
import com.org.logger.RLog
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.util.Calendar

class AlarmBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Extra key under which SearchAlarmRadioActivity's result carries the chosen station;
     * onActivityResult reads it.
     */
    private val RADIO_OBJECT = "selected_radio"
    private lateinit var daysPickerRecyclerViewAdapter: DaysPickerRecyclerViewAdapter
    private var radio: RadioPresentation? = null
    /**
     * Days last delivered by the view model. On save, this list is compared with the adapter's
     * current selection to find the days to delete.
     */
    private var selectedList: List<Int> = emptyList()
    /**
     * Set to true only when the sheet opens without a "radio" argument. In that case the station
     * shown comes from the stored schedule and can be changed by tapping the station info.
     */
    var isOpenFromSideMenu: Boolean = false
        private set
    /**
     * Resolved through Koin on first use, so it is only touched once the fragment is attached.
     */
    private val alarmViewModel by lazy {
        getViewModel<AlarmViewModel>()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.alarm_bottom_sheet, container, false)
    }

    /**
     * Handles only request code 100, the code used by startSearchForRadioActivity. A canceled
     * result leaves the current station and views as they were.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                // Replaces the station with the one picked, shows its info and hides the "choose
                // station" row.
                radio = data?.extras?.get(RADIO_OBJECT) as RadioPresentation
                setRadioInfo(radio)
                requireView().findViewById<View>(R.id.chooseRadioStation).visibility = View.INVISIBLE
                requireView().findViewById<View>(R.id.radioStationInfo).show()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each request is answered through the matching observeOn call registered further down.
        alarmViewModel.getSelectedAlarmDays()
        alarmViewModel.getIsAlarmEnabled()
        alarmViewModel.getAlarmTime()
        // Because of the safe cast, a missing argument or one of another type gives null, and the
        // sheet then follows the side-menu path.
        radio = arguments?.get("radio") as? RadioPresentation
        radio?.let {
            setRadioInfo(it)
            requireView().findViewById<View>(R.id.chooseRadioStation).visibility = View.INVISIBLE
            requireView().findViewById<View>(R.id.radioStationInfo).show()
        } ?: run {
            isOpenFromSideMenu = true
            observeOnRadioInfo()
            // The observers are attached just above, before these requests, so that their results
            // land in the station views.
            alarmViewModel.getScheduledRadioImage()
            alarmViewModel.getScheduledRadioName()
            alarmViewModel.getScheduledRadioDesc()
        }
        // Must come before observeOnSelectedDays, the save click and the switch listener, because
        // all of them use the lateinit adapter created here.
        initDaysRecyclerView()
        // When radio is null this clears the name and description until the observers fill them.
        setRadioInfo(radio)
        observeOnSelectedDays()
        observeOnIsAlarmEnabled()
        observeOnIsAlarmTime()
        requireView().findViewById<TextView>(R.id.saveAlarm).setOnClickListener {
            val radioName = requireView().findViewById<TextView>(R.id.tvRadioName).text
            // The displayed station name serves as the check that a station is chosen. If it is
            // empty, nothing is saved and the sheet stays open.
            if (radioName.isNullOrEmpty()) {
                RLog.d(AlarmBottomSheetFragment::class.java.simpleName + ": Can't enable alarm with no selected radios station.")
                return@setOnClickListener
            }
            val alarmSwitchCompat = requireView().findViewById<SwitchCompat>(R.id.alarmSwitchCompat)
            // An enabled alarm with no day selected becomes a one-off alarm. It is given only
            // today's index and shouldRepeat false. For example, on a Wednesday the list is [2].
            if (alarmSwitchCompat.isChecked && daysPickerRecyclerViewAdapter.selectedItems.isNullOrEmpty()) {
                // No day selected: schedule for today only
                val calendar = Calendar.getInstance()
                var days = mapCalenderDayToRadioDay(calendar.get(Calendar.DAY_OF_WEEK))
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    saveAlarm(false, listOf(days),
                            requireView().findViewById<TimePicker>(R.id.alarmTimePicker).hour,
                            requireView().findViewById<TimePicker>(R.id.alarmTimePicker).minute)
                } else {
                    saveAlarm(false, listOf(days),
                            requireView().findViewById<TimePicker>(R.id.alarmTimePicker).currentHour,
                            requireView().findViewById<TimePicker>(R.id.alarmTimePicker).currentHour)
                }
            } else {
                // Otherwise the selected days are saved with the default shouldRepeat of true.
                // This branch also runs when the switch is off.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    saveAlarm(
                            list = daysPickerRecyclerViewAdapter.selectedItems.toList(),
                            hour = requireView().findViewById<TimePicker>(R.id.alarmTimePicker).hour,
                            minute = requireView().findViewById<TimePicker>(R.id.alarmTimePicker).minute
                    )
                } else {
                    saveAlarm(
                            list = daysPickerRecyclerViewAdapter.selectedItems.toList(),
                            hour = requireView().findViewById<TimePicker>(R.id.alarmTimePicker).currentHour,
                            minute = requireView().findViewById<TimePicker>(R.id.alarmTimePicker).currentHour
                    )
                }

            }
            // Stores the current selection, then deletes the days that were loaded but are no
            // longer selected. For example, loaded [0,2,4] and now selected {0,4,5} inserts
            // [0,4,5] and deletes [2].
            alarmViewModel.insertSelectedDays(daysPickerRecyclerViewAdapter.selectedItems.toList())
            alarmViewModel.deleteUnselectedDays(selectedList.filter { !daysPickerRecyclerViewAdapter.selectedItems.contains(it) })
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.closeAlarm).setOnClickListener {
            dismiss()
        }
        // Greys out or restores the titles and enables or disables the time picker and day adapter
        // to match the switch. It runs both for user taps and when observeOnIsAlarmEnabled sets
        // isChecked.
        requireView().findViewById<SwitchCompat>(R.id.alarmSwitchCompat).setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                requireView().findViewById<TextView>(R.id.alarmEnableTitle).setTextColor(Color.BLACK)
                requireView().findViewById<TextView>(R.id.radioStationTitle).setTextColor(Color.BLACK)
                requireView().findViewById<TextView>(R.id.alarmTimeTitle).setTextColor(Color.BLACK)
                requireView().findViewById<TimePicker>(R.id.alarmTimePicker).setEnabled(true)
                requireView().findViewById<TimePicker>(R.id.alarmTimePicker).setIs24HourView(true)
                requireView().findViewById<TextView>(R.id.alarmDailyRepeatTitle).setTextColor(Color.BLACK)
                daysPickerRecyclerViewAdapter.setEnabled(true)
            } else {
                requireView().findViewById<TextView>(R.id.alarmEnableTitle).setTextColor(Color.parseColor(getString(R.string.diabled_days)))
                requireView().findViewById<TextView>(R.id.radioStationTitle).setTextColor(Color.parseColor(getString(R.string.diabled_days)))
                requireView().findViewById<TextView>(R.id.alarmTimeTitle).setTextColor(Color.parseColor(getString(R.string.diabled_days)))
                requireView().findViewById<TimePicker>(R.id.alarmTimePicker).setEnabled(false)
                requireView().findViewById<TimePicker>(R.id.alarmTimePicker).setIs24HourView(true)
                requireView().findViewById<TextView>(R.id.alarmDailyRepeatTitle).setTextColor(Color.parseColor(getString(R.string.diabled_days)))
                daysPickerRecyclerViewAdapter.setEnabled(false)
            }
            // Rebinds the day items so they redraw with the adapter's new enabled state.
            daysPickerRecyclerViewAdapter.notifyDataSetChanged()
        }
        requireView().findViewById<View>(R.id.chooseRadioStation).setOnClickListener {
            startSearchForRadioActivity()
        }
        requireView().findViewById<View>(R.id.radioStationInfo).setOnClickListener {
            // A station passed in as an argument is fixed. Only the side-menu path lets a tap on
            // the station info reopen the search.
            if (isOpenFromSideMenu) {
                startSearchForRadioActivity()
            }
        }
    }

    /**
     * Forces the sheet fully open once it is shown, instead of at its collapsed peek height, so
     * the whole form is visible.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener {
                val bottomSheet = (it as BottomSheetDialog)
                        .findViewById<FrameLayout>(com.dorlalor.device.R.id.design_bottom_sheet)
                bottomSheet?.let { sheet ->
                    BottomSheetBehavior.from(sheet)
                            .apply {
                                state = BottomSheetBehavior.STATE_EXPANDED
                            }
                }
            }
        }
    }

    /**
     * Saves the time currently shown by the picker, then passes the switch state, context,
     * station, day list, that time and shouldRepeat to the view model's saveAlarmState.
     */
    private fun saveAlarm(shouldRepeat: Boolean = true, list: List<Int>, hour: Int, minute: Int) {
        alarmViewModel.saveAlarmTime(requireView().findViewById<TimePicker>(R.id.alarmTimePicker).currentHour, requireView().findViewById<TimePicker>(R.id.alarmTimePicker).currentMinute)
        alarmViewModel.saveAlarmState(
                requireView().findViewById<SwitchCompat>(R.id.alarmSwitchCompat).isChecked,
                context,
                radio,
                list,
                requireView().findViewById<TimePicker>(R.id.alarmTimePicker).currentHour,
                requireView().findViewById<TimePicker>(R.id.alarmTimePicker).currentMinute,
                shouldRepeat
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Fills the station views from the stored schedule. A null name hides the station info and
     * shows the "choose station" row instead.
     */
    private fun observeOnRadioInfo() {
        alarmViewModel.observeOnScheduledRadioDesc(this, Observer<String> {
            requireView().findViewById<TextView>(R.id.TV_radio_descrip).text = it
        })
        alarmViewModel.observeOnScheduledRadioName(this, Observer<String> {
            if (null != it) {
                requireView().findViewById<TextView>(R.id.tvRadioName).text = it
                requireView().findViewById<View>(R.id.radioStationInfo).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.chooseRadioStation).visibility = View.INVISIBLE
            } else {
                requireView().findViewById<View>(R.id.radioStationInfo).visibility = View.GONE
                requireView().findViewById<View>(R.id.chooseRadioStation).show()
            }


        })
        alarmViewModel.observeOnScheduledRadioImage(this, Observer<String> {
            requireView().findViewById<ImageView>(R.id.IV_browseradio).setImage(it)
        })
    }

    /**
     * Copies the stored hour and minute into the picker. With non-negative values, the sum is 0
     * only for (0, 0), which leaves the picker at its current time, while (7, 30) sets it to
     * 07:30.
     */
    private fun observeOnIsAlarmTime() {
        alarmViewModel.observeOnIsAlarmTime(this, Observer<Pair<Int, Int>> {
            val h = it.first
            val m = it.second
            if (h + m != 0) {
                // From API 23 the hour and minute properties are used. Older releases use
                // currentHour and currentMinute.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requireView().findViewById<TimePicker>(R.id.alarmTimePicker).minute = m
                    requireView().findViewById<TimePicker>(R.id.alarmTimePicker).hour = h
                } else {
                    requireView().findViewById<TimePicker>(R.id.alarmTimePicker).currentMinute = m
                    requireView().findViewById<TimePicker>(R.id.alarmTimePicker).currentHour = h
                }
            }
        })
    }

    private fun observeOnIsAlarmEnabled() {
        alarmViewModel.observeOnIsAlarmEnabled(this, Observer<Boolean> {
            requireView().findViewById<SwitchCompat>(R.id.alarmSwitchCompat).isChecked = it
        })
        // Keeps the picker in 24-hour mode regardless of the device's setting, as the switch
        // listener also does.
        requireView().findViewById<TimePicker>(R.id.alarmTimePicker).setIs24HourView(true)
    }

    /**
     * Adds the stored days to the adapter's selection and keeps a copy in selectedList as the
     * baseline for deletions when saving.
     */
    private fun observeOnSelectedDays() {
        alarmViewModel.observeOnSelectedDays(this, Observer<List<Int>> {
            daysPickerRecyclerViewAdapter.selectedItems.addAll(it)
            selectedList = it
            daysPickerRecyclerViewAdapter.notifyDataSetChanged()
        })
    }

    private fun initDaysRecyclerView() {
        // Lays the day items out in a single horizontal row.
        daysPickerRecyclerViewAdapter = DaysPickerRecyclerViewAdapter(requireContext())
        requireView().findViewById<RecyclerView>(R.id.daysPickerRecyclerView).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = daysPickerRecyclerViewAdapter
        }
    }

    /**
     * With a null radio, this clears the name and description and passes null to setImage.
     */
    private fun setRadioInfo(radio: RadioPresentation?) {

        requireView().findViewById<TextView>(R.id.tvRadioName).text = radio?.name
        (requireView().findViewById<TextView>(R.id.TV_radio_descrip)).text = radio?.description

        with(requireView().findViewById<ImageView>(R.id.IV_browseradio)) {
            setImage(
                radio?.urlLogoSmall
            )
        }
    }

    private fun startSearchForRadioActivity() {
        // Request code 100 is the one onActivityResult checks for.
        startActivityForResult(Intent(context, SearchAlarmRadioActivity::class.java), 100)
    }

    // Maps Calendar weekdays to the radio's day index, where Monday is 0
    private fun mapCalenderDayToRadioDay(day: Int): Int {
        return when (day) {
            Calendar.SUNDAY -> 6
            Calendar.MONDAY -> 0
            Calendar.TUESDAY -> 1
            Calendar.WEDNESDAY -> 2
            Calendar.THURSDAY -> 3
            Calendar.FRIDAY -> 4
            Calendar.SATURDAY -> 5
            else -> -1
        }
    }
}
