/*
 * Stand-in for zlc.season:rxdownload4 (not served here): the in-memory task storage. save keeps
 * a task's names, load fills a task with the names saved for its url, delete forgets it.
 */
package zlc.season.rxdownload4.storage

import zlc.season.rxdownload4.task.Task

object SimpleStorage {
    private val tasks = mutableMapOf<Task, Task>()

    @Synchronized
    fun save(task: Task) {
        tasks[task] = Task(task.url, task.saveName, task.savePath)
    }

    @Synchronized
    fun load(task: Task) {
        tasks[task]?.let {
            task.saveName = it.saveName
            task.savePath = it.savePath
        }
    }

    @Synchronized
    fun delete(task: Task) {
        tasks.remove(task)
    }

    @Synchronized
    fun all(): List<Task> = tasks.values.toList()
}
