/*
 * Formats a publish date string for a subscriptions row through SeekBarTimeHandler.dateTimeFormat,
 * logging the input first. It is a one-argument function object that keeps its view holder.
 */
package com.orange.radio.horizon.subscriptions.adapter

import com.orange.radio.horizon.util.SeekBarTimeHandler
import com.org.logger.RLog

class SubscriptionsViewHolderFormatDateLambda(private val holder: SubscriptionsAdapter.SubscriptionsViewHolder) :kotlin.jvm.functions.Function1<String?, String?>{
    override fun invoke(datePublish: String?): String? {
        // A null date skips both logging and formatting and returns null.
        return datePublish?.let {
            RLog.d("${SubscriptionsAdapter.SubscriptionsViewHolder::class.java.simpleName}: formatDate")
            RLog.d("${SubscriptionsAdapter.SubscriptionsViewHolder::class.java.simpleName}: dateString: ${it}")
            SeekBarTimeHandler.dateTimeFormat( it)
        }
    }

}
