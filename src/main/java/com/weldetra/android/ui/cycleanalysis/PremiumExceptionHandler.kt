/*
 * Coroutine exception handler keyed by CoroutineExceptionHandler.Key. Added to a context, it
 * catches uncaught failures from coroutines there and logs them through Timber.
 */
package com.weldetra.android.ui.cycleanalysis

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import timber.log.Timber

class PremiumExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {

  override fun handleException(context: CoroutineContext, exception: Throwable) {
    // Only logs here; this handler does not rethrow.
    Timber.e(exception)
  }
}
