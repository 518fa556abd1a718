/*
 * Turns a SubscriptionsFragment into a four-argument callable that forwards a subscription, its
 * position, an episode and its position to the fragment's onDeleteDownloadClick, while name, owner
 * and signature describe that target to Kotlin reflection.
 */
package com.orange.radio.horizon.subscriptions.fragment

import com.evtetec.orange.presentation.model.episode.EpisodePresentation
import com.evtetec.orange.presentation.model.subscription.SubscriptionPresentation
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class DeleteDownloadClickFunction(fragment: SubscriptionsFragment) :
    FunctionReference(4, fragment),
    Function4<SubscriptionPresentation, Int, EpisodePresentation, Int, Any?> {

    override val name: String
        get() = "onDeleteDownloadClick"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(SubscriptionsFragment::class.java)

    override fun getSignature(): String {
        return "onDeleteDownloadClick(Lcom/evtetec/orange/presentation/model/subscription/SubscriptionPresentation;" +
                "ILcom/evtetec/orange/presentation/model/episode/EpisodePresentation;I)V"
    }


    /**
     * The Unit result satisfies the Any? return type of Function4.
     */
    override fun invoke(subscription: SubscriptionPresentation, subscriptionPosition: Int, episode: EpisodePresentation, episodePosition: Int) {
        (receiver as SubscriptionsFragment).onDeleteDownloadClick(subscription, subscriptionPosition, episode, episodePosition)
    }
}
