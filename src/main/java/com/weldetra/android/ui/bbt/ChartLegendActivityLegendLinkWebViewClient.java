/*
 * Decides how links clicked in the chart legend's WebView are handled. A glow-scheme URL is always
 * consumed, but only the bbt_legend authority acts. It logs the click, parses the chapter and
 * subscribes to the activity's cached article categories through
 * SwitchingCallback.drmEventFinished and a STOP-bound transformer. Any other scheme falls back to
 * the default WebViewClient behaviour.
 */
package com.weldetra.android.ui.bbt;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.callbacks2.SwitchingCallback;

import com.weldetra.android.data.ArticlesWithCategories;
import com.weldetra.android.trion.base.ActivityLifeCycleEvent;
import com.weldetra.log.Blaster;

import rx.Observable;
import rx.functions.Action1;

import timber.log.Timber;

class ChartLegendActivityLegendLinkWebViewClient extends WebViewClient {

    public static final int DEFAULT_ZERO = 0;

    public final ChartLegendActivity activity;

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String urlString) {
        Uri uri = Uri.parse(urlString);
        // With an empty argument array, the URL itself serves as the debug message.
        Object[] arr = new Object[DEFAULT_ZERO];
        Timber.d(urlString, arr);
        // getScheme returns null for a URL with no scheme, and this call would then throw.
        if (uri.getScheme().equals("glow")) {
            String authority = uri.getAuthority();
            if (authority.equals("bbt_legend")) {
                Blaster.e("button_click_cycle_chart_bbt_basics", null);
                // A missing or non-numeric chapter parameter makes parseInt throw.
                int chapter = Integer.parseInt(uri.getQueryParameter("chapter"));
                Observable<ArticlesWithCategories> articles =
                        activity.articleManager.getCachedArticleCategories();
                Observable permitFilter =
                        (Observable) SwitchingCallback.drmEventFinished.call(articles);
                Observable.Transformer drOperator = activity
                        .bindUntilEvent(ActivityLifeCycleEvent.STOP);
                permitFilter = (Observable) drOperator.call(permitFilter);
                Action1 onReceiveAction = new BbtChartResponseAction(this, chapter);
                // Cached article categories go to BbtChartResponseAction along with the chapter.
                // Errors are only logged.
                permitFilter.subscribe(onReceiveAction, ThrowableLogger.INSTANCE);
            }
            // Glow links with any other authority also return true, so the WebView loads nothing
            // and nothing else happens.
            return true;
        }
        return super.shouldOverrideUrlLoading(webView, urlString);
    }

    public ChartLegendActivityLegendLinkWebViewClient(ChartLegendActivity activity) {
        super();
        this.activity = activity;
    }
}
