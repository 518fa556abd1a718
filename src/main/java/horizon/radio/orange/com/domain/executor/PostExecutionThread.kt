/*
 * Supplies the scheduler on which use cases deliver their results.
 */
package horizon.radio.orange.com.domain.executor

import io.reactivex.Scheduler

interface PostExecutionThread {
	val scheduler: Scheduler
}
