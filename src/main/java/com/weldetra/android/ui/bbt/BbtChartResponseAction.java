package com.weldetra.android.ui.bbt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.collection.ArrayMap;

import com.weldetra.android.R;
import com.weldetra.android.data.ArticlesWithCategories;
import com.weldetra.android.ui.article.Category;
import com.weldetra.android.ui.article.ChapterActivity;
import com.weldetra.android.ui.gg.ShareActivity;
import com.weldetra.log.Blaster;

import rx.functions.Action1;

/**
 * Handles the single result of one of two BBT chart subscriptions, chosen by the constructor:
 * the legend's cached article categories (the chapter with the given id is opened), or the cached
 * chart image after a share picker click (the value is the image uri string, null when the write
 * failed).
 */
public final class BbtChartResponseAction implements Action1<Object> {

    public final Object target;
    public final int param;
    public final int kind;

    /** Legend link: opens the chapter whose category id is chapter. */
    public BbtChartResponseAction(ChartLegendActivityLegendLinkWebViewClient client, int chapter) {
        this.target = client;
        this.param = chapter;
        this.kind = 0;
    }

    /** Share picker: which is the index of the clicked share picker item. */
    public BbtChartResponseAction(int which, BbtChartFragment fragment) {
        this.target = fragment;
        this.param = which;
        this.kind = 1;
    }

    @Override
    public void call(Object result) {
        if (kind == 0) {
            ChartLegendActivity activity = ((ChartLegendActivityLegendLinkWebViewClient) target).activity;
            ArticlesWithCategories articles = (ArticlesWithCategories) result;
            // A chapter id that no cached category has opens nothing.
            for (Category category : articles.getCategoryList()) {
                if (category.getId() == param) {
                    activity.startActivity(ChapterActivity.createIntent(activity, category));
                    return;
                }
            }
            return;
        }

        BbtChartFragment fragment = (BbtChartFragment) target;
        String url = (String) result;
        String[] shareItems = fragment.getResources().getStringArray(R.array.bbt_chart_share_picker_item_array);
        ArrayMap<String, String> map = new ArrayMap<>();
        // Any index other than 0 or 1 is ignored.
        switch (param) {
            case 0: {
                map.put("button_text", shareItems[0]);
                Blaster.logEvent("button_click_cycle_chart_share_to_community", map);
                // Skipped when the fragment is detached and has no context.
                Context context = fragment.getContext();
                if (context != null) {
                    Intent intent = new Intent(context, ShareActivity.class);
                    intent.putExtra("com.weldetra.android.baby.title", (String) null);
                    intent.putExtra("com.weldetra.android.baby.uri", url);
                    context.startActivity(intent);
                }
                break;
            }
            case 1: {
                map.put("button_text", shareItems[1]);
                Blaster.logEvent("button_click_cycle_chart_share_to_others", map);
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(url));
                // Lets the receiving app read the cache uri.
                shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.setType("image/*");
                fragment.startActivity(Intent.createChooser(shareIntent, "Share to"));
                break;
            }
        }
    }
}
