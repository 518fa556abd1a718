/*
 * Obtains the MainActivityViewModel through Koin's getViewModel on the given ViewModelStoreOwner,
 * so the instance is tied to that owner's ViewModelStore, using the stored qualifier and parameter
 * definition. Nothing is created until the first invocation.
 */
package com.orange.radio.horizon.main

import androidx.lifecycle.ViewModelStoreOwner
import com.evtetec.orange.presentation.viewmodel.MainActivityViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class MainActivityMainViewModelProvider(private val owner : ViewModelStoreOwner, private val qualifier : Qualifier?, private val function : ParametersDefinition?) : Function0<MainActivityViewModel> {
   override operator fun invoke() : MainActivityViewModel {
      return owner.getViewModel(clazz = MainActivityViewModel::class, qualifier = qualifier, parameters = function)
   }
}
