/*
 * Its message is the store name followed by "is not available".
 */
package com.weldetra.android.freeway.premium.iapclient

class StoreNotSupportedException(store: String) : Exception("$store is not available")
