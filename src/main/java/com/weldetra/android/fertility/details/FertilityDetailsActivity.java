/*
 * Shows one entity's page, chosen by the type and uuid extras, in a WebView whose HTML is fetched
 * from FertilityService. createIntent packs type, uuid and a JSON query into extras. onCreate
 * reads those extras and calls reloadPage, which requests the HTML off the main thread. Page
 * script hands back the title, bookmark state and share URL through the Fertility bridge's
 * initData, and onPageFinished applies them to the title and bookmark icon. Each menu item logs an
 * analytics event keyed by entity type, then shares, toggles the bookmark on the server, or opens
 * a form in a custom tab.
 */
package com.weldetra.android.fertility.details;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weldetra.android.R;
import com.weldetra.android.fertility.data.JsonHtmlResponse;
import com.weldetra.android.fertility.rest.FertilityService;
import com.weldetra.android.fertility.web.BaseWebActivity;
import com.weldetra.android.ratchet.customtabs.CustomTabActivityHelper;
import com.weldetra.android.trion.base.ActivityLifeCycleEvent;
import com.weldetra.android.trion.rest.JsonDataResponse;
import com.weldetra.log.Blaster;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dagger.android.AndroidInjection;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.observables.BlockingObservable;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import app.click.ResultDispatcher;
import listeners.ActivityCallback;
import listeners.DialogDismissAction;
import app.activity.listeners.LoadingViewHider;

public class FertilityDetailsActivity extends BaseWebActivity {
  public static final int UNSET_VALUE = 0;
  public String entityType;
  public String entityUuid;
  public String entityQuery;
  /**
   * These defaults hold until the page calls initData. Share sends whatever shareUrl holds at the
   * moment of the tap.
   */
  public String shareUrl = "https://bloom.example";
  public String pageTitle = "Bloom";
  /**
   * Stays at -1 until initData supplies a value. Only 1 draws the filled icon, and only 1 makes
   * the next bookmark tap send 0.
   */
  public int bookmarkState = -1;
  public MenuItem bookmarkMenuItem;

  @Inject public FertilityService fertilityService;
  @Inject public Gson gson;

  /**
   * The query is expected as a JSON object of string pairs, which reloadPage parses into request
   * parameters. A null query ends up as an empty map.
   */
  public static Intent createIntent(Context context, String entity, String uuid, String query) {
    Intent intent = new Intent(context, FertilityDetailsActivity.class);
    intent.putExtra("com.weldetra.android.extra.entity", entity);
    intent.putExtra("com.weldetra.android.extra.entity.uuid", uuid);
    intent.putExtra("com.weldetra.android.extra.query", query);
    return intent;
  }

  @SuppressLint("AddJavascriptInterface")
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Injection comes before super.onCreate, as dagger-android expects for activities, so
    // fertilityService and gson are set before reloadPage runs.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    setTitle(pageTitle);

    webView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The bridges are for the app's own pages, loaded under https://web.example: a page of any
        // other origin opens outside the app, as it does from the page screens that set no client.
        if (url.startsWith("https://web.example/")) {
          return false;
        }
        // Any URL outside the app's own pages goes to the system through ACTION_VIEW. Returning
        // true cancels the load, so the WebView keeps its current page.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Timber.d("onPageFinished: %s", pageTitle);
        // Applies whatever initData has stored by the time loading ends, so values the page sends
        // during load show up here.
        setTitle(pageTitle);
        updateBookmarkIcon();
      }
    });
    webView.setWebChromeClient(new WebChromeClient());

    // Exposes the bridge to page script as Fertility; onDestroy removes it under the same name.
    webView.addJavascriptInterface(new FertilityDetailsAppInterface(), "Fertility");

    entityType = getIntent().getStringExtra("com.weldetra.android.extra.entity");
    entityUuid = getIntent().getStringExtra("com.weldetra.android.extra.entity.uuid");
    entityQuery = getIntent().getStringExtra("com.weldetra.android.extra.query");

    // The request needs both type and uuid. If either is missing, the activity closes without
    // loading anything.
    if (!TextUtils.isEmpty(entityType) && !TextUtils.isEmpty(entityUuid)) {
      reloadPage();
    } else {
      finish();
    }
  }

  @Override public final boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_fertility_details, menu);
    // The item is kept so later updateBookmarkIcon calls can reach it; the call below draws the
    // current state, which is the border icon while the state is -1.
    bookmarkMenuItem = menu.findItem(R.id.bookmark);
    updateBookmarkIcon();
    return true;
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (webView != null) {
      webView.removeJavascriptInterface("Fertility");
    }
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {

    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
      case R.id.share: {
        HashMap<String, String> params = new HashMap<>();
        params.put("entity_uuid", entityUuid);
        // Maps the entity type to an event name, so "doctor" gives
        // button_click_pages_doctor_share. The literal-first equals calls tolerate a null type,
        // and an unknown or null type logs an empty event name.
        String event = "clinic".equals(entityType) ?
            "button_click_pages_clinic_share" :
            "medication".equals(entityType) ?
                "button_click_pages_fertility_aid_share" :
                "pharmacy".equals(entityType) ?
                    "button_click_pages_pharmacy_share" :
                    "doctor".equals(entityType) ?
                        "button_click_pages_doctor_share" :
                        "finance".equals(entityType) ?
                            "button_click_pages_finance_share" :
                            "";
        Blaster.e(event, params);

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent,
            getResources().getString(R.string.cycle_chart_share_to)));
        return true;
      }
      case R.id.bookmark: {
        // log click bookmark
        HashMap<String, String> params = new HashMap<>();
        params.put("entity_uuid", entityUuid);
        String event =
            "clinic".equals(entityType) ? "button_click_pages_clinic_bookmark" :
                "medication".equals(entityType) ? "button_click_pages_fertility_aid_bookmark" :
                    "pharmacy".equals(entityType) ? "button_click_pages_pharmacy_bookmark" :
                        "doctor".equals(entityType) ? "button_click_pages_doctor_bookmark" :
                            "finance".equals(entityType) ? "button_click_pages_finance_bookmark" :
                                "";
        Blaster.e(event, params);

        final ProgressDialog progress =
            ProgressDialog.show(this, "", getString(R.string.loading));
        // Toggle: state 1 sends 0, and any other state, including the initial -1, sends 1. For
        // example, after initData(title, 0, url) a tap sends 1.
        int bookmark = bookmarkState == 1 ? 0 : 1;
        // The request runs on the io scheduler and delivers on the main thread. finallyDo
        // dismisses the progress dialog after either success or error.
        Observable<JsonDataResponse<String>> call =
            fertilityService.bookmark(entityUuid, bookmark)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
                .finallyDo(new DialogDismissAction(progress, 0));
        // The subscription is bound to the activity lifecycle up to STOP. Results and errors go to
        // separate ActivityCallback instances.
        Observable.Transformer dispatcher =
            bindUntilEvent(ActivityLifeCycleEvent.STOP);
        ((Observable) dispatcher.call(call))
            .subscribe(new ActivityCallback(this, 2), new ActivityCallback(this, 3));
        return true;
      }
      case R.id.report: {
        HashMap<String, String> params = new HashMap<>();
        params.put("entity_uuid", entityUuid);

        String event =
            "clinic".equals(entityType) ? "button_click_pages_clinic_report_mistake" :
                "medication".equals(entityType) ? "button_click_pages_fertility_aid_report_mistake" :
                    "pharmacy".equals(entityType) ? "button_click_pages_pharmacy_report_mistake" :
                        "doctor".equals(entityType) ? "button_click_pages_doctor_report_mistake" :
                            "finance".equals(entityType) ? "button_click_pages_finance_report_mistake" :
                                "";
        Blaster.e(event, params);

        // The form address is the same for every entity type; only the logged event differs.
        CustomTabActivityHelper.openCustomTab(this,
            Uri.parse("https://forms.bloom.example/report-mistake"),
            "https://forms.bloom.example/report-mistake");
        return true;
      }
      case R.id.business_request: {
        HashMap<String, String> params = new HashMap<>();
        params.put("entity_uuid", entityUuid);

        String event =
            "clinic".equals(entityType) ? "button_click_pages_clinic_business_request" :
                "medication".equals(entityType) ? "button_click_pages_fertility_aid_business_request" :
                    "pharmacy".equals(entityType) ? "button_click_pages_pharmacy_business_request" :
                        "doctor".equals(entityType) ? "button_click_pages_doctor_business_request" :
                            "finance".equals(entityType) ? "button_click_pages_finance_business_request" :
                                "";
        Blaster.e(event, params);

        CustomTabActivityHelper.openCustomTab(this,
            Uri.parse("https://forms.bloom.example/business-request"),
            "https://forms.bloom.example/business-request");
        return true;
      }
    }

    // Items not matched above fall through to the base class.
    return super.onOptionsItemSelected(item);
  }

  @Override public final void onResume() {
    super.onResume();
    HashMap<String, String> params = new HashMap<>();
    params.put("entity_uuid", entityUuid);
    // Unlike the menu events, an unknown or null type falls back to the generic entity impression
    // rather than an empty name.
    String event =
        "clinic".equals(entityType) ? "page_impression_pages_clinic" :
            "medication".equals(entityType) ? "page_impression_pages_fertility_aid" :
                "pharmacy".equals(entityType) ? "page_impression_pages_pharmacy" :
                    "doctor".equals(entityType) ? "page_impression_pages_doctor" :
                        "finance".equals(entityType) ? "page_impression_pages_finance" :
                            "page_impression_pages_entity";
    Blaster.e(event, params);
  }

  @Override public final void reloadPage() {
    // Gson returns null for a null query string, so the check below substitutes an empty map and
    // the request carries no extra parameters.
    Map<String, String> queryMap = gson.fromJson(entityQuery, new TypeToken<Map<String, String>>() {
    }.getType());
    if (queryMap == null) {
      queryMap = new HashMap<>();
    }

    Observable<JsonHtmlResponse> call =
        fertilityService.getEntityHtml(entityType, entityUuid, queryMap);
    // The progress layout is shown before subscribing. LoadingViewHider runs through doOnTerminate
    // on completion or error, on the main thread because it comes after observeOn.
    progressLayout.setVisibility(View.VISIBLE);
    Observable<JsonHtmlResponse> observable = call.subscribeOn(Schedulers.io())
.observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate(new LoadingViewHider(this, 0));
    ((Observable) new ResultDispatcher(this, ActivityLifeCycleEvent.STOP, 5).transformResponse(observable))
        .subscribe(new ActivityCallback(this, 0), new ActivityCallback(this, 1));
  }

  /**
   * Only state 1 counts as bookmarked; 0, -1 and any other value draw the border icon.
   */
  public final void updateBookmarkIcon() {
    if (bookmarkState == 1) {
      bookmarkMenuItem.setIcon(R.drawable.ic_bookmark_white_24dp);
    } else {
      bookmarkMenuItem.setIcon(R.drawable.ic_bookmark_border_white_24dp);
    }
  }

  public class FertilityDetailsAppInterface extends FertilityAppInterface {
    @JavascriptInterface
    public void initData(String pageTitle, int bookmarkState, String shareUrl) {
      // Logs the title held before this call, then overwrites all three fields.
      Timber.d("initData: %s", FertilityDetailsActivity.this.pageTitle);
      FertilityDetailsActivity.this.pageTitle = pageTitle;
      FertilityDetailsActivity.this.bookmarkState = bookmarkState;
      FertilityDetailsActivity.this.shareUrl = shareUrl;
    }

    @JavascriptInterface public String setLiked(String id, int action) {
      // Blocks the bridge thread until the service emits its first response. first() signals an
      // error if the stream completes without emitting anything.
      long count = fertilityService.setReviewLiked(id, action).toBlocking()
          .first().getRc();
      // Returns "1" when getRc of that response is 0, and "0" for any other value.
      return count == 0 ? "1" : "0";
    }
  }
}
