/*
 * Declares the app's Koin definitions: a permissions helper bound to an activity that the caller
 * passes in, and single app-wide instances of the logger, the network interceptors provider and
 * the badge factory.
 */
package com.orange.radio.horizon.di

import androidx.appcompat.app.AppCompatActivity
import com.org.logger.AppLogger
import com.org.loggerapi.Logger
import com.orange.radio.horizon.about.CustomBadgeFactory
import com.orange.radio.horizon.interceptors.InterceptorsProviderImp
import com.orange.radio.horizon.util.PermissionsHelper
import horizon.radio.orange.com.remote.network.InterceptorsProvider
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val appModule = module {
    // Callers must pass the activity as a parameter when resolving, and each resolution creates a
    // new helper.
    factory { (appCompatActivity: AppCompatActivity) -> PermissionsHelper(appCompatActivity) }

    single<Logger> { AppLogger() }

    single<InterceptorsProvider> { InterceptorsProviderImp() }

    // Koin resolves both get() calls by the constructor's parameter types, so matching definitions
    // must be in a loaded module.
    single { CustomBadgeFactory(androidApplication(), get(), get()) }
}
