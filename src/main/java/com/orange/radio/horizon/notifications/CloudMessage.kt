/*
 * Holds the fields of a push message. Every field defaults to null, and Serializable lets the
 * whole object be stored in a Bundle.
 */
package com.orange.radio.horizon.notifications

import java.io.Serializable

data class CloudMessage (val title: String? = null,
                    val body: String? = null,
                    val slug: String? = null,
                    val type: String? = null,
                    val imageUrl: String? = null): Serializable
