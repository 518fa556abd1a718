/*
 * Declares an empty interface with no members in this package.
 */
package com.org.loggerapi

interface Logger
