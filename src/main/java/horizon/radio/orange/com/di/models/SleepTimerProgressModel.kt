/*
 * Carries sleep timer durations and status; a default instance is zero with status INITIATE.
 */
package horizon.radio.orange.com.di.models

data class SleepTimerProgressModel(
    val timeToSleep: Long = 0,
    val timeCountDown: Long = 0,
    val sleepTimerStatus: TimerStatus = TimerStatus.INITIATE
) {
    enum class TimerStatus {
        CANCELED,
        RUNNING,
        FINISHED,
        INITIATE
    }
}
