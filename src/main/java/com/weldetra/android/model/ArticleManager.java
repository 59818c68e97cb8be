package com.weldetra.android.model;

import androidx.core.util.Pair;

import com.weldetra.android.data.ArticlesWithCategories;
import com.weldetra.android.rest.UserService;

import rx.Observable;
import rx.functions.Action1;
import rx.internal.operators.CachedObservable;

import timber.log.Timber;

/**
 * Keeps a replayable request for article categories in memory for ten minutes.
 */
public class ArticleManager {

  public UserService userService;
  public Pair<Observable<ArticlesWithCategories>, Long> cache = null;

  public ArticleManager(UserService userService) {
    this.userService = userService;
  }

  /**
   * Synchronized so that concurrent callers inside the cache window share a single request.
   */
  public final synchronized Observable<ArticlesWithCategories> getCachedArticleCategories() {
    Observable<ArticlesWithCategories> result;
    if (cache == null || System.currentTimeMillis() > cache.second) {
      // Set cache lifespan to 10 min.
      final Long expiration = (Long) (System.currentTimeMillis() + 10*60*1000);
      // CachedObservable replays its first result to later subscribers, so the network call runs
      // at most once per cache entry. An entry whose request fails is dropped.
      result = CachedObservable.from(userService.getArticleCategories()
          .doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
              clearCache(expiration);
            }
          }));
      cache = new Pair<>(result, expiration);
    } else {
      Timber.d("Fetching categories from memory cache");
      result = cache.first;
    }
    return result;
  }

  private synchronized void clearCache(Long expiration) {
    if (cache != null && cache.second == expiration) {
      cache = null;
    }
  }
}
