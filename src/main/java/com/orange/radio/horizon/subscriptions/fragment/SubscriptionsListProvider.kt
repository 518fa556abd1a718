/*
 * Supplies the fragment's current subscription list, as returned by getViewModelSubscriptions, to
 * whoever invokes it.
 */
package com.orange.radio.horizon.subscriptions.fragment

import com.evtetec.orange.presentation.model.subscription.SubscriptionPresentation

private class SubscriptionsListProvider(private val fragment: SubscriptionsFragment) : () -> ArrayList<SubscriptionPresentation> {
    public override fun invoke(): ArrayList<SubscriptionPresentation> = fragment.getViewModelSubscriptions()
}
