/*
 * Gives an RxJava transformer that subscribes on the io scheduler and delivers results on
 * Android's main thread.
 */
package com.weldetra.android.prime.utils;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class RXUtils {

  public static <T> Observable.Transformer<T, T> applySchedulers() {
    return observable -> observable
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

}
