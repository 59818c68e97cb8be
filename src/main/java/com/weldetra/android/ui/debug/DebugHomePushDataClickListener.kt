/*
 * Debounced tap handler that builds the same RxJava 1 chain around a new DebugHomeCallable,
 * passing it through SwitchingCallback.drmEventFinished and a ResultDispatcher before subscribing
 * ErrorLogger actions.
 */
package com.weldetra.android.ui.debug

import android.view.View

import butterknife.internal.DebouncingOnClickListener

import com.weldetra.android.trion.base.ActivityLifeCycleEvent

import app.click.ResultDispatcher
import app.debug.DebugHomeCallable
import app.callbacks2.SwitchingCallback
import app.ui.listeners2.ErrorLogger

import rx.Observable
import rx.functions.Action1

/**
 * Same chain as DebugHomePullDataClickListener, but with argument 0 and a different pair of error
 * handlers.
 */
class DebugHomePushDataClickListener(private val debugHomeActivity: DebugHomeActivity) : DebouncingOnClickListener() {
    override fun doClick(t: View) {
      // Nothing runs until the subscribe call at the end, so each tap runs the callable once.
      // debugHomeError receives what the chain emits, and debugHomeSilentError receives any error.
      Observable.fromCallable<Any?>(DebugHomeCallable(debugHomeActivity, 0))
          .compose { SwitchingCallback.drmEventFinished.call(it) as Observable<Any?> }
          .compose(ResultDispatcher(
              debugHomeActivity, ActivityLifeCycleEvent.STOP, 5))
          .subscribe(ErrorLogger.debugHomeError as Action1<Any?>, ErrorLogger.debugHomeSilentError as Action1<Throwable>)
    }
  }
