/*
 * Declares a Koin module that registers no definitions.
 */
package horizon.radio.orange.com.di

import org.koin.dsl.module

val commonModule = module {}
