/*
 * Stand-in for zlc.season:rxdownload4 (not served here): the download task the app names, with
 * the members it calls (url, saveName, savePath). Tasks are equal when their urls are, so a
 * storage finds a task again by its url.
 */
package zlc.season.rxdownload4.task

import zlc.season.rxdownload4.DEFAULT_SAVE_PATH
import zlc.season.rxdownload4.utils.getFileNameFromUrl

open class Task(
    var url: String,
    var saveName: String = getFileNameFromUrl(url),
    var savePath: String = DEFAULT_SAVE_PATH
) {
    override fun equals(other: Any?): Boolean = other is Task && other.url == url

    override fun hashCode(): Int = url.hashCode()

    override fun toString(): String = "Task(url=$url, saveName=$saveName, savePath=$savePath)"
}
