package com.weldetra.android.trion.utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Supplies an Observable.Transformer that subscribes on the io scheduler and delivers results on
 * the Android main thread; defaultTransformer, transformer and ioToMainThread each return an
 * equivalent one.
 */
public class RXUtils {
  public static <T> Observable.Transformer<T,T> applySchedulers() {
    return new Observable.Transformer<T, T>() {
      @Override
      public final Observable<T> call(Observable<T> observable) {
        // subscribeOn moves the upstream work, such as a network call, off the main thread, and
        // observeOn hands the emissions back so that callbacks may touch views.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
      }
    };
  }

  /** The transformer most callers compose: the same io / main-thread schedulers as applySchedulers. */
  public static <T> Observable.Transformer<T, T> defaultTransformer() {
    return applySchedulers();
  }

  public static <T> Observable.Transformer<T, T> transformer() {
    return applySchedulers();
  }

  public static <T> Observable.Transformer<T, T> ioToMainThread() {
    return applySchedulers();
  }
}
