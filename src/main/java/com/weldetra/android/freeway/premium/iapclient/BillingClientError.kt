/*
 * Exception type for billing client errors, constructed from a message string.
 */
package com.weldetra.android.freeway.premium.iapclient

class BillingClientError(message: String) : Exception()
