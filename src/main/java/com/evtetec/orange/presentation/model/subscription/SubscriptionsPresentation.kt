/*
 * Holds an optional list of subscriptions as one presentation model.
 */
package com.evtetec.orange.presentation.model.subscription

import com.evtetec.orange.presentation.model.PresentationModel

data class SubscriptionsPresentation(
    var subscriptions: List<SubscriptionPresentation>? = null
) : PresentationModel
