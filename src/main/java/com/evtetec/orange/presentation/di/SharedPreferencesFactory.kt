/*
 * Provides the SharedPreferences file named OrangeRadio to Koin, opened in private mode so the
 * file is private to the calling app.
 */
package com.evtetec.orange.presentation.di

import android.content.Context
import android.content.SharedPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SharedPreferencesFactory : (Scope, DefinitionParameters) -> SharedPreferences {
    /**
     * Needs an Android context registered with Koin at startup.
     */
    override fun invoke(scope: Scope, defParameters: DefinitionParameters) = scope.androidContext().getSharedPreferences("OrangeRadio", Context.MODE_PRIVATE)
}
