/*
 * Shows the chart legend in a WebView, with an unlock banner for users without premium. onCreate
 * injects dependencies, binds views through ButterKnife and turns the action bar's home button
 * into a close button. It then loads the legend page with its own link-handling client.
 */
package com.weldetra.android.ui.bbt;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.model.ArticleManager;
import com.weldetra.android.model.PremiumManager;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.log.Blaster;

import dagger.android.AndroidInjection;

public class ChartLegendActivity extends BaseActivity {
    public ArticleManager articleManager;

    public WebView webView;
    public LinearLayout unlockLayout;
    public TextView unlockTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, as Dagger's Android injection expects.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.chart_legend_activity);
        // Binding must come after setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.inject(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white);
        getSupportActionBar().setTitle(R.string.bbt_chart_legend_title);

        // Premium state is read only here, so a change while the screen stays open does not update
        // the banner.
        if (PremiumManager.instance.hasPremium()) {
            unlockLayout.setVisibility(View.GONE);
        } else {
            unlockLayout.setVisibility(View.VISIBLE);
        }

        webView.setWebViewClient(new ChartLegendActivityLegendLinkWebViewClient(this));
        webView.loadUrl("https://charts.example/webview/bbt-legend-with-drag");
        // The string resource holds HTML markup that is rendered into styled text.
        unlockTextView.setText(Html.fromHtml(getString(R.string.bbt_chart_legend_unlock)));
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // The close icon finishes the activity, and the call still falls through to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs an impression on every resume, including returns from other screens.
        Blaster.e("page_impression_cycle_chart_introduction", null);
    }

}
