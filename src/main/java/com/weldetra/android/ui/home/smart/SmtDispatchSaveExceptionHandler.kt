/*
 * Coroutine exception handler that logs each uncaught exception it receives through Timber at
 * error level and does nothing else.
 */
package com.weldetra.android.ui.home.smart

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class SmtDispatchSaveExceptionHandler : CoroutineExceptionHandler,
  AbstractCoroutineContextElement(CoroutineExceptionHandler) {
  override fun handleException(context: CoroutineContext, exception: Throwable) {
    Timber.e(exception)
  }
}
