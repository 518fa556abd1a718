/*
 * Stand-in for zlc.season:rxdownload4-recorder (not served here): the recorder of download tasks.
 * The tasks it knows are those of SimpleStorage. This stand-in runs no downloads of its own (the
 * app downloads through DownloadService), so stopAll has none to stop; deleteAll deletes every
 * recorded task with its files.
 */
package zlc.season.rxdownload4.recorder

import zlc.season.rxdownload4.delete
import zlc.season.rxdownload4.storage.SimpleStorage

object RxDownloadRecorder {
    fun stopAll() {
    }

    fun deleteAll() {
        SimpleStorage.all().forEach { it.delete(SimpleStorage) }
    }
}
