package com.orange.radio.horizon.alarm

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TimePicker
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.dorlalor.device.services.RadioMediaPlayerService
import com.orange.radio.horizon.AppTest
import com.orange.radio.horizon.R
import com.orange.radio.horizon.main.MainActivity
import horizon.radio.orange.com.cache.db.RadioDatabase
import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.domain.model.country.Country
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import java.util.Calendar
import java.util.concurrent.CompletableFuture
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The drawer's alarm sheet, with a radio picked in the alarm search, saves the alarm (days,
 * time, radio) and schedules it; when its time comes the worker starts the player service.
 */
class AlarmTest : AppTest() {

    @Test
    fun alarmSavedScheduledAndStartsThePlayer() {
        startWorkManager()
        val preferences = GlobalContext.get().get<PreferencesHelper>()
        preferences.saveCountry(Country("es", "Spain"))
        val main = open(MainActivity::class.java).get()
        main.findViewById<View>(R.id.textViewSetAlarm).performClick()
        waitUntil { main.supportFragmentManager.findFragmentByTag("alarm")?.view != null }
        val sheet = main.supportFragmentManager.findFragmentByTag("alarm")!!.requireView()

        sheet.findViewById<View>(R.id.chooseRadioStation).performClick()
        val pick = shadowOf(main).nextStartedActivityForResult.intent
        val search = Robolectric.buildActivity(SearchAlarmRadioActivity::class.java, pick).setup().get()
        val field = search.findViewById<EditText>(R.id.searchEditTextAlarmRadio)
        val radios = search.findViewById<RecyclerView>(R.id.radioSearchAlarmRecyclerView)
        // A query that matches nothing shows the no-results text, not a blank screen.
        field.setText("xyzzy")
        val empty = search.findViewById<View>(R.id.noResultsRadioTextView)
        waitUntil { empty.isShown && !radios.isShown }
        field.setText("jazz")
        waitUntil { radios.findViewHolderForAdapterPosition(0) != null }
        // The list takes a click a second after the phone's start at the earliest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        radios.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(search.isFinishing)
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(search).resultIntent)

        // An alarm a minute from now, today.
        val time = Calendar.getInstance().apply { add(Calendar.MINUTE, 1) }
        val today = (time.get(Calendar.DAY_OF_WEEK) + 5) % 7
        sheet.findViewById<SwitchCompat>(R.id.alarmSwitchCompat).isChecked = true
        sheet.findViewById<TimePicker>(R.id.alarmTimePicker).apply {
            hour = time.get(Calendar.HOUR_OF_DAY)
            minute = time.get(Calendar.MINUTE)
        }
        val days = sheet.findViewById<RecyclerView>(R.id.daysPickerRecyclerView)
        waitUntil { days.findViewHolderForAdapterPosition(today) != null }
        days.findViewHolderForAdapterPosition(today)!!.itemView.performClick()
        sheet.findViewById<View>(R.id.saveAlarm).performClick()

        val dao = GlobalContext.get().get<RadioDatabase>().cachedAlarmDaysDao()
        waitUntil { dao.selectAlarmDays().subscribeOn(Schedulers.io()).blockingFirst().map { it.dayNumber } == listOf(today) }
        assertTrue(preferences.getIsAlarmEnabled())
        assertEquals("Jazz Riviera", preferences.getScheduledRadioName())
        val app = RuntimeEnvironment.getApplication()
        val alarm = WorkManager.getInstance(app).getWorkInfosForUniqueWork("AlarmScheduler").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, alarm.state)
        // It goes off at the start of the minute set, not at the seconds of the moment it was set.
        val dates = CompletableFuture.supplyAsync {
            WorkManagerImpl.getInstance(app).workDatabase.workSpecDao().getWorkSpec(alarm.id.toString())!!.input.getLongArray("datesInMillis")!!
        }.get()
        val minute = time.apply { set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis
        assertEquals(listOf(minute), dates.toList())

        // When the minute has passed, the system's job scheduler has WorkManager start the alarm's
        // work (a minute of real time is too long to wait for here).
        WorkManagerImpl.getInstance(app).startWork(alarm.id.toString())
        waitUntil {
            generateSequence { shadowOf(app).nextStartedService }
                .any { it.component?.className == RadioMediaPlayerService::class.java.name && it.hasExtra("radio") }
        }
    }
}
