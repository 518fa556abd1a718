/*
 * Stand-in for com.google.firebase:firebase-common-ktx (not served here): the Firebase receiver of
 * the ktx extensions.
 */
package com.google.firebase.ktx

object Firebase
