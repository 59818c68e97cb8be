/*
 * Shows a story ad as inline HTML in a WebView with explode window transitions. The HTML and a
 * story key arrive as intent extras. Before loading, the slide number recorded for that key is
 * written into the HTML. A JavaScript bridge lets the page report slides, close the activity or
 * open a link. The progress bar stays visible until the page finishes loading.
 */
package net.sydalor.sdk.ntvadtype.stories;

import android.app.Activity;
import android.os.Bundle;
import android.transition.Explode;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import net.sydalor.sdk.R.id;
import net.sydalor.sdk.R.layout;
import net.sydalor.sdk.ntvlog.Logger;
import net.sydalor.sdk.ntvlog.LoggerFactory;
import net.sydalor.sdk.ntvutils.AppUtils;

public class NtvStoryAdActivity extends Activity{
    public static final Logger LOG = LoggerFactory.getLogger(NtvStoryAdActivity.class.getName());
    public Integer storyKey;
    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView adds content, or Android throws.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        getWindow().setAllowEnterTransitionOverlap(true);
        getWindow().setEnterTransition(new Explode());
        getWindow().setExitTransition(new Explode());

        String data = getIntent().getStringExtra("ntvStoryData");
        // Falls back to -1 when the extra is missing, and that key is still used for the lookup
        // and the bridge.
        storyKey = getIntent().getIntExtra("ntvStoryKey", -1);

        setContentView(layout.ntv_stories_ad_layout);

        // Find the WebView in the layout
        WebView web = (WebView) findViewById(id.default_stories_webView);
        progressBar = (ProgressBar) findViewById(id.storyProgressBar);

        // activate the javascript
        web.getSettings().setJavaScriptEnabled(true);

        AppUtils.getInstance().cookieManager.acceptThirdPartyCookies(web);
        AppUtils.getInstance().cookieManager.setAcceptThirdPartyCookies(web, true);

        // Exposes the bridge's annotated methods to the page's script under the given name.
        web.addJavascriptInterface(new NtvStoryJavaScriptInterface(this, storyKey), "nativoSDK");

        int slideNumber = AppUtils.getInstance().getStorySlideNumber(storyKey);

        // Replaces the placeholder, quotes included, with a bare number. With slide 3 stored,
        // "@setSlideNumberTracked" in the HTML becomes 3.
        data = data.replace("\"@setSlideNumberTracked\"", Integer.toString(slideNumber));

        AppUtils.getInstance().getStorySlideNumber(storyKey);
        LOG.debug();
        web.setBackgroundColor(0xFF000000);
        web.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });

        // The fixed https base URL gives the inline HTML a web origin, and its relative URLs
        // resolve against it.
        web.loadDataWithBaseURL("https://www.sdkvendor.example", data, "text/html; charset=utf-8", "UTF-8", null);
    }
}
