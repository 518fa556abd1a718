package horizon.radio.orange.com.cache.converters

import androidx.room.TypeConverter
import java.util.Date

/**
 * Stores the dates of the listening history as epoch milliseconds; null stays null both ways.
 */
class HistoryConverter {

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }
}
