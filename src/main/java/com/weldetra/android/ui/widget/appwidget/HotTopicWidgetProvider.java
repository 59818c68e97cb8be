/*
 * App widget provider for the hot-topic list. onUpdate builds each widget's frame: a remote list
 * adapter backed by ListWidgetService, click targets for refresh, sign-in and the community home,
 * and a click template that rows fill in. onUpdate also derives a cell count from the widget's
 * minimum width and sets the factory's static showUserImage flag. onAppWidgetOptionsChanged does
 * the same on resize and then asks the list to reload. onReceive handles the refresh broadcast by
 * resetting the tips and the loading bar and notifying the list that its data changed.
 */
package com.weldetra.android.ui.widget.appwidget;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.weldetra.android.R;
import com.weldetra.android.link.LinkDispatcher;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.ui.RootActivity;
import com.weldetra.android.ui.home.MainActivity;
import com.weldetra.log.Blaster;

public class HotTopicWidgetProvider extends AppWidgetProvider {

    @TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        // AppWidgetManager reports this width in dp.
        int minWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);

        // Finds the smallest n from 2 with 70n - 30 >= minWidth, then subtracts one. For example,
        // minWidth 250 stops at n=4, giving 3, so the image is hidden. minWidth 251 stops at n=5,
        // giving 4, so the image is shown.
        int cellCount = 2;
        while (cellCount * 70 - 30 < minWidth) {
            cellCount++;
        }
        cellCount--;
        if (cellCount > 3) {
            HotTopicListRemoteViewsFactory.showUserImage = true;
        } else {
            HotTopicListRemoteViewsFactory.showUserImage = false;
        }

        // Triggers the factory's onDataSetChanged, so rows are rebuilt using the new flag.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_listview);
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onUpdate(Context context, final AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        final int appWidgetCnt = appWidgetIds.length;
        for (int i = 0; i < appWidgetCnt; i++) {
            int widgetId = appWidgetIds[i];

            Intent intent = new Intent(context, ListWidgetService.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            // Putting the intent's own URI in its data makes each widget's intent distinct, since
            // intent equality ignores extras. Without it, different widgets would share one
            // factory.
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));

            RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_initial);
            rv.setRemoteAdapter(R.id.widget_listview, intent);
            // The empty view is shown while the adapter reports no rows.
            rv.setEmptyView(R.id.widget_listview, R.id.empty_view);

            int minWidth = appWidgetManager.getAppWidgetOptions(widgetId).getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
            int cellCount = 2;
            while (cellCount * 70 - 30 < minWidth) {
                cellCount++;
            }
            cellCount--;
            if (cellCount > 3) {
                HotTopicListRemoteViewsFactory.showUserImage = true;
            } else {
                HotTopicListRemoteViewsFactory.showUserImage = false;
            }

            Intent updateIntent = new Intent(context, getClass());
            updateIntent.setAction("com.weldetra.android.widget.hottopic.action.REFRESH_ACTION");
            updateIntent.putExtra("CLICK_WIDGET_ID", widgetId);
            // Using widgetId as the request code keeps one refresh PendingIntent per widget, and
            // FLAG_UPDATE_CURRENT refreshes its extras.
            PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context, widgetId, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            rv.setOnClickPendingIntent(R.id.refresh, refreshPendingIntent);

            GlowAccounts glowAccounts = new GlowAccounts(context.getApplicationContext());
            // When the account is not linked, the sign-in tip replaces the loading bar.
            if (!glowAccounts.isAppLinked()) {
                rv.setViewVisibility(R.id.sign_tip, View.VISIBLE);
                rv.setViewVisibility(R.id.widget_loading_bar, View.GONE);
            }
            // sign in
            PendingIntent signPendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, RootActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
            rv.setOnClickPendingIntent(R.id.sign_tip, signPendingIntent);

            // Set a template PendingIntent
            Intent itemClickTemplateIntent = LinkDispatcher.createLinkIntentWithLog(context, null, false, null);
            // One template is shared across widgets; each row supplies its link through its
            // fill-in intent.
            PendingIntent itemClickTemplatePendingIntent = PendingIntent.getActivity(context, 701, itemClickTemplateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            rv.setPendingIntentTemplate(R.id.widget_listview, itemClickTemplatePendingIntent);

            // home intent
            Intent homeIntent = MainActivity.createIntent(context);
            homeIntent = homeIntent.setData(Uri.parse("https://forum.example/community"));
            // Uses the same request code as the sign-in intent, but the two target different
            // activities, so they stay separate PendingIntents.
            PendingIntent homePendingIntent = PendingIntent.getActivity(context, 0, homeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            rv.setOnClickPendingIntent(R.id.community_home, homePendingIntent);
            rv.setOnClickPendingIntent(R.id.empty_content_tip, homePendingIntent);

            appWidgetManager.updateAppWidget(widgetId, rv);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Runs when the first instance of this widget is added.
        Blaster.logEvent("widget_forum_hot_topic_install", null);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        // Runs each time any instances are removed, not only the last one.
        Blaster.logEvent("widget_forum_hot_topic_uninstall", null);
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // The super call routes the standard widget broadcasts to onUpdate and the other
        // callbacks; the custom refresh action is handled below.
        super.onReceive(context, intent);

        String action = intent.getAction();
        if ("com.weldetra.android.widget.hottopic.action.REFRESH_ACTION".equals(action)) {
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
            int webWidgetId = intent.getIntExtra("CLICK_WIDGET_ID", AppWidgetManager.INVALID_APPWIDGET_ID);
            // Without a widget id there is nothing to refresh.
            if (webWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID)
                return;
            // Only the visibility changes are sent, and the partial update below merges them into
            // the current layout. The adapter and click targets set in onUpdate stay in place.
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_initial);
            GlowAccounts glowAccounts = new GlowAccounts(context.getApplicationContext());
            if (!glowAccounts.isAppLinked()) {
                remoteViews.setViewVisibility(R.id.sign_tip, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.widget_loading_bar, View.GONE);
            } else {
                remoteViews.setViewVisibility(R.id.sign_tip, View.GONE);
                remoteViews.setViewVisibility(R.id.widget_loading_bar, View.VISIBLE);
            }
            remoteViews.setViewVisibility(R.id.error_tip, View.GONE);
            remoteViews.setViewVisibility(R.id.empty_content_tip, View.GONE);
            // Makes the factory's onDataSetChanged clear the topics and load them again.
            widgetManager.notifyAppWidgetViewDataChanged(webWidgetId, R.id.widget_listview);
            widgetManager.partiallyUpdateAppWidget(webWidgetId, remoteViews);
        }
    }
}
