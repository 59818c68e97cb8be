/*
 * Shows a glossary term in a web-view dialog. createIntent puts the term into a URI path. onCreate
 * reads the first path segment and an optional source parameter, builds a page URL under the app
 * base URI, and passes the title and URL to TipsDialogFragment as arguments. The fragment shows a
 * loading view until the page finishes, and dismissing it finishes the activity. Each resume logs
 * an impression with the term and source.
 */
package com.weldetra.android.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.weldetra.android.R;
import com.weldetra.android.request.ServerApi;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.android.trion.base.BaseDialogFragment;
import com.weldetra.log.Blaster;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import util.StringUtils;

/**
 * Loads a WebView with the term specific url.
 */
public class TooltipActivity extends BaseActivity {
  public String term;
  public String source;

  /** Opens the glossary entry of term: the term travels as the data URI's path segment. */
  public static Intent createIntent(Context context, String term) {
    Uri uri = new Uri.Builder().scheme("glow").authority("term").appendPath(term).build();
    return new Intent(context, TooltipActivity.class).setData(uri);
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.empty_container_activity);

    // When the activity is recreated, the fragment manager restores the dialog itself, so showing
    // a new one here would add a second copy. Term and source stay null in that case.
    if (savedInstanceState != null) {
      return;
    }

    Intent intent = getIntent();
    Uri uri = intent.getData();

    // Without a data URI there is nothing to show, so the activity closes at once.
    if (uri == null) {
      finish();
      return;
    }

    List<String> paths = uri.getPathSegments();
    source = uri.getQueryParameter("source");
    // When the URI has no path segments, no dialog is shown and the activity stays open.
    if (paths != null && paths.size() > 0) {
      Bundle bundle = new Bundle();
      term = paths.get(0);
      // When the boolean extra "path" is set, the title comes from the "term" extra, which must be
      // present, and the term is used as a path, term/<term>. Otherwise the term is both the title
      // and the keyword query, term?keyword=<term>.
      if (intent.getBooleanExtra("path", false)) {
        String callTerm = intent.getStringExtra("term");
        Objects.requireNonNull(callTerm);
        bundle.putString("term", callTerm);
        uri = Uri.withAppendedPath(ServerApi.appUri, StringUtils.newBuilder("term/").append(term).toString());
        Objects.requireNonNull(uri);
      } else {
        bundle.putString("term", term);
        uri = Uri.withAppendedPath(ServerApi.appUri, StringUtils.newBuilder("term?keyword=").append(term).toString());
        Objects.requireNonNull(uri);
      }
      bundle.putString("url", uri.toString());

      TipsDialogFragment fragment = new TipsDialogFragment();
      fragment.setArguments(bundle);
      fragment.show(getSupportFragmentManager(), "TipsDialogFragment");
    }
  }

  @Override public final void onResume() {
    super.onResume();

    // Logged on every resume, not only the first, so each return to the activity counts again.
    HashMap<String, String> attrs = new HashMap<>();
    attrs.put("term", term);
    attrs.put("source", source);
    Blaster.e("page_impression_glossary_terms", attrs);
  }

  public static class TipsDialogFragment extends BaseDialogFragment {

    public WebView webView;
    public TextView titleView;
    public View loadingView;

    @SuppressLint("SetJavaScriptEnabled") @Override public final Dialog onCreateDialog(Bundle savedInstanceState) {

      // Arguments must have been set with setArguments, as onCreate does. A fragment without them
      // throws here.
      Bundle bundle = Objects.requireNonNull(getArguments());
      FragmentActivity context = Objects.requireNonNull(getActivity());

      MaterialAlertDialogBuilder builder =
          new MaterialAlertDialogBuilder(context, 0);

      View dialogRootView = Objects.requireNonNull(View.inflate(context,
          R.layout.tooltip_dialog,
          null));
      builder.setView(dialogRootView);

      titleView = (TextView) dialogRootView.findViewById(R.id.title);
      webView = (WebView) dialogRootView.findViewById(R.id.web_view);
      loadingView = dialogRootView.findViewById(R.id.loading);

      //noinspection ConstantConditions
      titleView.setText(bundle.getString("term"));

      webView.setWebViewClient(new MyWebViewClient());
      webView.getSettings().setLoadsImagesAutomatically(true);
      webView.getSettings().setJavaScriptEnabled(true);
      webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

      String url = bundle.getString("url");
      if (url != null) {
        // The loading view stays visible until MyWebViewClient hides it in onPageFinished.
        loadingView.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
      }

      return builder.create();
    }

    /**
     * Closing the dialog also finishes the hosting activity, so no empty screen is left behind.
     */
    @Override public final void onDismiss(DialogInterface dialog) {
      super.onDismiss(dialog);
      Activity activity = getActivity();
      if (activity != null) {
        activity.finish();
      }
    }

    public class MyWebViewClient extends WebViewClient {
      @Override public final void onPageFinished(WebView view, String url) {
        loadingView.setVisibility(View.GONE);
      }
    }
  }
}
