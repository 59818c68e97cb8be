/*
 * Shows a general web page whose title and URL come from the launching intent. onCreate injects
 * dependencies, turns on the up arrow and loads the page. reloadPage shows the progress layout and
 * fetches the content through UserService on an IO thread. It then gives the response or the error
 * to WebLoadAction on the main thread, as long as the activity has not reached STOP.
 */
package com.weldetra.android.fertility.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.weldetra.android.fertility.data.JsonHtmlResponse;
import com.weldetra.android.rest.UserService;
import com.weldetra.android.trion.base.ActivityLifeCycleEvent;

import dagger.android.AndroidInjection;

import javax.inject.Inject;


import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import app.activity.listeners.LoadingViewHider;

import app.fertility.web.WebLoadAction;

/**
 * A web page activity with general webpage contents.
 */
public class FertilityGeneralWebActivity extends BaseWebActivity {

  /**
   * Code given to the WebLoadAction that receives a loaded response; the error handler is built
   * with 1 instead.
   */
  public static final int DEFAULT_CODE = 0;
  @Inject public UserService userService;

  @Override public final void onCreate(Bundle savedInstanceState) {
    // Injection must run first so userService is set before reloadPage is called at the end of
    // onCreate.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    setTitle(getIntent().getStringExtra("com.weldetra.android.extra.title"));

    reloadPage();
  }

  @Override public final boolean onOptionsItemSelected(MenuItem item) {
    // The up arrow closes this activity instead of going to a parent screen.
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override public final void reloadPage() {
    String pageUrl = getIntent().getStringExtra("com.weldetra.android.extra.url");
    // With no URL extra, or an empty one, no request is made and the progress layout stays as it
    // was.
    if (TextUtils.isEmpty(pageUrl)) {
      return;
    }

    Observable<JsonHtmlResponse> request = userService.getGeneralWebContent(pageUrl);
    progressLayout.setVisibility(View.VISIBLE);
    // The network call runs on the IO scheduler and results come back on the main thread.
    // doOnTerminate hides the loading view on both completion and error.
    Observable<JsonHtmlResponse> scheduled = request.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnTerminate(new LoadingViewHider(this, 4));
    // Bind the request to the activity lifecycle until STOP, then subscribe.
    ((Observable) ((Observable.Transformer) bindUntilEvent(ActivityLifeCycleEvent.STOP)).call(scheduled))
        .subscribe(new WebLoadAction(this, DEFAULT_CODE), new WebLoadAction(this, 1));
  }
}
