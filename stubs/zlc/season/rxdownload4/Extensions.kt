/*
 * Stand-in for zlc.season:rxdownload4 (not served here): the file helpers the app calls on a task
 * or a url. A task's file is savePath/saveName as the storage holds it; delete removes that file
 * with its .download and .tmp companions and forgets the task.
 */
package zlc.season.rxdownload4

import android.os.Environment
import java.io.File
import zlc.season.rxdownload4.storage.SimpleStorage
import zlc.season.rxdownload4.task.Task
import zlc.season.rxdownload4.utils.shadow
import zlc.season.rxdownload4.utils.tmp

val DEFAULT_SAVE_PATH: String by lazy {
    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path
}

fun Task.file(storage: SimpleStorage = SimpleStorage): File {
    storage.load(this)
    return File(savePath, saveName)
}

fun String.file(storage: SimpleStorage = SimpleStorage): File = Task(this).file(storage)

fun Task.delete(storage: SimpleStorage = SimpleStorage) {
    val file = file(storage)
    file.delete()
    file.shadow().delete()
    file.tmp().delete()
    storage.delete(this)
}

fun String.delete(storage: SimpleStorage = SimpleStorage) = Task(this).delete(storage)
