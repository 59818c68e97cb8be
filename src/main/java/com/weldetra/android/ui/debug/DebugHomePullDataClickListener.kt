/*
 * Debounced tap handler that wraps a new DebugHomeCallable in an RxJava 1 Observable, composes
 * SwitchingCallback.drmEventFinished and a ResultDispatcher onto it, and subscribes two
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
 * Runs DebugHomeCallable with argument 1. The ResultDispatcher is tied to the activity's STOP
 * event.
 */
class DebugHomePullDataClickListener(private val debugHomeActivity: DebugHomeActivity) : DebouncingOnClickListener() {
    override fun doClick(t: View) {
      // fromCallable is lazy: the callable runs only when subscribe below is called, once per tap.
      // Emitted items go to debugHomeEmptyError and errors go to debugHomeRetryError.
      Observable.fromCallable<Any?>(DebugHomeCallable(debugHomeActivity, 1))
          .compose { SwitchingCallback.drmEventFinished.call(it) as Observable<Any?> }
          .compose(ResultDispatcher(
              debugHomeActivity, ActivityLifeCycleEvent.STOP, 5))
          .subscribe(ErrorLogger.debugHomeEmptyError as Action1<Any?>, ErrorLogger.debugHomeRetryError as Action1<Throwable>)
    }
  }
