package horizon.radio.orange.com.data.store.alarm

/**
 * Factory class for obtaining the alarm store.
 */

class AlarmDataStoreFactory constructor(private val alarmCacheStore: AlarmCacheStore) {

    /**
     * Always returns the same cache store, because alarms have no remote source.
     */
    fun getStore(): AlarmCacheStore {
        return alarmCacheStore
    }
}
