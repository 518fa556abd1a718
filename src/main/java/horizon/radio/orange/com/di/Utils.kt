/*
 * Parses and formats the timestamps and sleep timer values shown to the user; each helper catches
 * any exception, prints its stack trace and returns a fallback of "00:00" or false.
 */
package horizon.radio.orange.com.di

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

fun getHourTime(date: String?): String {
    val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:sss", Locale.ENGLISH)
    return try {
        val parsedDate = dateTimeFormat.parse(date)
        // The same formatter is reused with the output pattern once parsing is done.
        dateTimeFormat.applyPattern("HH:mm")
        val dateFormatted = dateTimeFormat.format(parsedDate)
        dateFormatted
    } catch (e: Exception) {
        e.printStackTrace()
        "00:00"
    }
}

fun sleepTimerInMinutes(minutes: String?): String {
    return try {
        // Splits a minute count into hours and minutes, so "90" gives "01:30"; non-numeric input
        // ends up in the catch.
        val min = minutes?.toInt()?.rem(60)
        val hour = minutes?.toInt()?.div(60)
        DateUtils.timeDigitFormat(hour, min)
    } catch (e: Exception) {
        e.printStackTrace()
        "00:00"
    }
}

fun isDateInFuture(dateString: String?): Boolean {
    if (dateString.isNullOrEmpty()) return false
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:sss", Locale.ENGLISH)
    var result = false
    try {
        val parsedDate = dateFormat.parse(dateString)
        val currentDate = Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis()
        }
        result = parsedDate.after(currentDate.getTime())
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return result
}
