/*
 * Stand-in for zlc.season:rxdownload4 (not served here): the file-name helpers the app calls.
 * getFileNameFromUrl gives the last path segment of a url, without its query or fragment.
 * shadow and tmp are the companion files a download writes beside its target.
 */
package zlc.season.rxdownload4.utils

import java.io.File

fun getFileNameFromUrl(url: String): String {
    return url.substringBefore('#').substringBefore('?').substringAfterLast('/')
}

fun File.shadow(): File = File("$canonicalPath.download")

fun File.tmp(): File = File("$canonicalPath.tmp")
