/*
 * Provides date and alarm time helpers: formatting today and tomorrow as yyyy-MM-dd, turning
 * chosen weekdays plus a time into epoch milliseconds, measuring the wait until the next of those
 * alarms, and converting between hours, minutes and milliseconds. Each call builds its own
 * Calendar and formatter, so no state is shared between calls.
 */
package horizon.radio.orange.com.di

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object DateUtils {

    fun getTodayDate(): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date())
    }

    fun getTomorrowDate(): String {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        val millies = calendar.time
        return SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(millies)
    }

    fun mapSelectedDatesTimeInMillis(selectedDays: List<Int>, hour: Int, minute: Int): Set<Long> {
        val calendar = Calendar.getInstance()

        // Selected day index 0 is Monday, 6 is Sunday
        return selectedDays.map {
            when (it) {
                0 -> Calendar.MONDAY
                1 -> Calendar.TUESDAY
                2 -> Calendar.WEDNESDAY
                3 -> Calendar.THURSDAY
                4 -> Calendar.FRIDAY
                5 -> Calendar.SATURDAY
                6 -> Calendar.SUNDAY
                else -> -1
            }
        }
            .map {
                // Each day is set within the calendar's current week, so a result can lie earlier
                // than now, and the sorted set drops repeated days.
                calendar.set(Calendar.DAY_OF_WEEK, it)
                calendar.set(Calendar.HOUR_OF_DAY, hour)
                calendar.set(Calendar.MINUTE, minute)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                calendar.timeInMillis
            }
            .toSortedSet()
    }

    fun getTimeLeftToNextAlarmInMillis(
        datesInMillis: Set<Long>
    ): Long {
        val calendar = Calendar.getInstance()
        // Takes the first time not yet passed; if none is left it falls back to the earliest,
        // which then has a week added below. The set must not be empty, since first() throws on an
        // empty set.
        val nextAlarm = datesInMillis.firstOrNull {
            it >= calendar.timeInMillis
        } ?: datesInMillis.toSortedSet()
            .first()

        return if (nextAlarm >= calendar.timeInMillis) {
            nextAlarm - calendar.timeInMillis
        } else {
            nextAlarm + TimeUnit.DAYS.toMillis(7) - calendar.timeInMillis
        }
    }

    fun fromHoursMinutesToMillis(hours: Int, minutes: Int): Long {
        return TimeUnit.HOURS.toMillis(hours.toLong()) + TimeUnit.MINUTES.toMillis(minutes.toLong())
    }

    /**
     * Hours are not wrapped at 24, while minutes keep only the remainder, so 5,400,000 ms gives
     * (1, 30).
     */
    fun fromMillisToHourMinutes(millis: Long): Pair<Int, Int> {
        return Pair(
            TimeUnit.MILLISECONDS.toHours(millis).toInt(),
            TimeUnit.MILLISECONDS.toMinutes(millis).toInt().rem(60)
        )
    }

    /**
     * Pads each part to two digits, so 7 and 5 give "07:05".
     */
    fun timeDigitFormat(hours: Int?, minutes: Int?): String {
        val hoursToDisplay = hours.toString().padStart(2, '0')
        val minutesToDisplay = minutes.toString().padStart(2, '0')
        return "$hoursToDisplay:$minutesToDisplay"
    }
}
