/*
 * Wraps an optional value, a State and an optional error for the UI, with factories for the
 * success, error and loading cases.
 */
package com.evtetec.orange.presentation

/**
 * Generic state model to be used on the Result state model of the UI.
 */
data class Resource<T>(val values: T? = null, val state: State, val throwable: Throwable? = null) {

    enum class State {
        SUCCESS, ERROR,LOADING,LOADING_NEW_PAGE, NEW_PAGE,ERROR_LOADING_NEW_PAGE,TOO_SHORT_TEXT,NO_RESULTS,END_OF_RESULTS,NO_INTERNET_CONNECTION
    }
    /**
     * Builds a resource that carries only a state, leaving values and throwable null, for example
     * for NO_RESULTS or END_OF_RESULTS.
     */
    constructor(state: State): this(null, state)

    companion object {
        fun <T> success(data: T): Resource<T> {
            return Resource(state = State.SUCCESS, values = data)
        }

        fun <T> error(ex: Throwable? = null): Resource<T> {
            return Resource(state = State.ERROR, throwable = ex)
        }

        fun <T> loading(): Resource<T> {
            return Resource(state = State.LOADING)
        }
    }
}
