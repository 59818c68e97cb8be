/*
 * Exception type constructed from a nullable purchase token string.
 */
package com.weldetra.android.freeway.premium.iapclient

class ErrorTokenInProgress(token: String?) : Exception()
