/*
 * Adapts a SubscriptionsFragment into a one-argument callback that hands a subscription to the
 * fragment's onUnsubscribeClick, with name, owner and JVM signature reported for reflection.
 */
package com.orange.radio.horizon.subscriptions.fragment

import com.evtetec.orange.presentation.model.subscription.SubscriptionPresentation
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class UnsubscribeClickFunction(fragment: SubscriptionsFragment) :
    FunctionReference(1, fragment),
    Function1<SubscriptionPresentation, Any?> {

    override val name: String
        get() = "onUnsubscribeClick"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(SubscriptionsFragment::class.java)

    override fun getSignature(): String {
        return "onUnsubscribeClick(Lcom/evtetec/orange/presentation/model/subscription/SubscriptionPresentation;)V"
    }

    override fun invoke(subscription: SubscriptionPresentation) {
        (receiver as SubscriptionsFragment).onUnsubscribeClick(subscription)
    }
}
