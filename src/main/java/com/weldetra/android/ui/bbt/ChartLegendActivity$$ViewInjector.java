/*
 * Binds ChartLegendActivity's three view fields from a finder and wires the unlock layout's click
 * to ChartLegendActivityUnlockClickListener; reset sets those fields back to null.
 */
package com.weldetra.android.ui.bbt;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class ChartLegendActivity$$ViewInjector<T extends ChartLegendActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T activity, Object obj) {
        View view;
        activity.webView = (WebView) finder.findRequiredView(obj, R.id.webview, "field 'webView'");
        // findRequiredView fails with this description text when the id is absent; the same view
        // is kept so the click listener can be attached.
        view = (View) finder.findRequiredView(obj, R.id.unlock_layout, "field 'unlockLayout' and method 'onUnlockClick'");
        activity.unlockLayout = (LinearLayout) view;
        view.setOnClickListener(new ChartLegendActivityUnlockClickListener(activity));
        activity.unlockTextView = (TextView) finder.findRequiredView(obj, R.id.unlock_tv, "field 'unlockTextView'");
    }

    @Override
    public void reset(T t) {
        t.webView = null;
        t.unlockLayout = null;
        t.unlockTextView = null;
    }
}
