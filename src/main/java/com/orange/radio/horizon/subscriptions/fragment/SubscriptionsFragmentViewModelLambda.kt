/*
 * Obtains the SubscriptionsViewModel through Koin, scoped to the given ViewModelStoreOwner, with
 * the stored qualifier and optional parameter factory.
 */
package com.orange.radio.horizon.subscriptions.fragment

import androidx.lifecycle.ViewModelStoreOwner
import com.evtetec.orange.presentation.viewmodel.SubscriptionsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class SubscriptionsFragmentViewModelLambda(private val owner: ViewModelStoreOwner, private val qualifier: Qualifier?, private val function: (() -> DefinitionParameters)?) : () -> SubscriptionsViewModel {
    /**
     * Because the lookup goes through the owner's ViewModel store, repeated calls for the same
     * owner can return the retained instance.
     */
    public override fun invoke() = owner.getViewModel(clazz = SubscriptionsViewModel::class, qualifier = qualifier, parameters = function)
}
