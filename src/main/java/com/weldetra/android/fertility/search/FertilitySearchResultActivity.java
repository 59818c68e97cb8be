package com.weldetra.android.fertility.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.weldetra.android.fertility.data.JsonHtmlResponse;
import com.weldetra.android.fertility.rest.FertilityService;
import com.weldetra.android.fertility.web.BaseWebActivity;
import com.weldetra.android.model.GlowLocationManager;
import com.weldetra.android.trion.base.ActivityLifeCycleEvent;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import app.activity.listeners.LoadingViewHider;
import app.fertility.search.SearchResultAction;

/**
 * Web page listing the search results for one term in one category (clinic, doctor, finance ...);
 * the server renders them as HTML (SearchResultAction loads it, or closes the screen on error).
 */
public class FertilitySearchResultActivity extends BaseWebActivity {
  public static final String EXTRA_CATEGORY = "com.weldetra.android.extra.category";
  public static final String EXTRA_QUERY = "com.weldetra.android.extra.query";

  @Inject public FertilityService fertilityService;
  @Inject public GlowLocationManager locationManager;

  public static Intent createIntent(Context context, String category, String query) {
    Intent intent = new Intent(context, FertilitySearchResultActivity.class);
    intent.putExtra(EXTRA_CATEGORY, category);
    intent.putExtra(EXTRA_QUERY, query);
    return intent;
  }

  /**
   * Injection must run before super.onCreate so fertilityService is set before reloadPage uses it.
   */
  @Override public final void onCreate(Bundle savedInstanceState) {
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    setTitle(getIntent().getStringExtra(EXTRA_QUERY));

    reloadPage();
  }

  @Override public final boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override public final void reloadPage() {
    String category = getIntent().getStringExtra(EXTRA_CATEGORY);
    String query = getIntent().getStringExtra(EXTRA_QUERY);

    Observable<JsonHtmlResponse> request = fertilityService.getSearchResultHtml(query, category);
    // The loading view is hidden by LoadingViewHider whether the request succeeds or fails.
    progressLayout.setVisibility(View.VISIBLE);
    request.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doAfterTerminate(new LoadingViewHider(this, 3))
        .compose(this.<JsonHtmlResponse>bindUntilEvent(ActivityLifeCycleEvent.STOP))
        .subscribe(new SearchResultAction(this, 0), new SearchResultAction(this, 1));
  }
}
