/*
 * Stateless companion helpers that format playback durations and API timestamp strings for
 * display.
 */
package com.orange.radio.horizon.util

import java.text.SimpleDateFormat
import java.util.Locale

class SeekBarTimeHandler {

    companion object {
        /**
         * The value is treated as milliseconds: 3,725,000 gives 01:02:05 and 65,000 gives 01:05,
         * and hours wrap at 24.
         */
        fun setPlayingTimeFormat(seconds: Long): String {
            if (seconds <= 0) return "00:00"

            val strSeconds = (seconds / 1000).toInt() % 60
            val strMinutes = (seconds / (1000 * 60) % 60).toInt()
            val strHours = (seconds / (1000 * 60 * 60) % 24).toInt()

            val res: String

            if (strHours == 0) {
                res = String.format("%02d:%02d", strMinutes, strSeconds)

            } else {
                res = String.format("%02d:%02d:%02d", strHours, strMinutes, strSeconds)
            }

            return res
        }

        fun dateTimeFormat(apiDate: String?): String {
            // Only the part before "T" is parsed, and the output pattern ends with a trailing
            // space, unlike dateFormat.
            val getDate = apiDate?.split("T")
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val minimum = simpleDateFormat.parse(getDate?.get(0))
            return SimpleDateFormat("dd MMM yyyy ", Locale.ENGLISH).format(minimum)

        }

        /**
         * Same conversion as dateTimeFormat but takes non-null input; a prefix that is not
         * yyyy-MM-dd makes parse throw ParseException.
         */
        fun dateFormat(date: String): String {
            val getDate = date.split("T")
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val minimum = simpleDateFormat.parse(getDate[0])
            return SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(minimum)

        }

    }
}
