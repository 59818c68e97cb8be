package com.weldetra.android.video

import com.weldetra.android.prime.utils.RXUtils
import rx.Observable

/**
 * Subscribes on the io scheduler and delivers on the Android main thread.
 */
fun <T> Observable<T>.applyRxFunc(): Observable<T> = compose(RXUtils.applySchedulers<T>())
