/*
 * Creates a PostExecutionThreadImp with no constructor dependencies, so the scope and definition
 * parameters passed in go unused.
 */
package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.PostExecutionThreadImp

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PostExecutionThreadDefinition :
        Function2<Scope, DefinitionParameters, PostExecutionThreadImp> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PostExecutionThreadImp {
        return PostExecutionThreadImp()
    }

}
