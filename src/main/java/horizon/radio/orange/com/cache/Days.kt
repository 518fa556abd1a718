/*
 * Lists the seven weekdays, with ordinals 0 to 6 running Monday to Sunday.
 */
package horizon.radio.orange.com.cache

enum class Days {
    MONDAY,TUESDAY,WEDNESDAY,THURSDAY,FRIDAY,SATURDAY,SUNDAY
}
