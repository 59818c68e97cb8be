package com.weldetra.android;

import android.appwidget.AppWidgetManager;
import android.widget.RemoteViews;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host's stand-in for a partial widget update: Robolectric's AppWidgetManager has no partiallyUpdateAppWidget
 * (the call reaches no widget service and does nothing). On Android the service merges the given views into the
 * widget's stored views and the host applies the merged views; this does the same, through the platform's own
 * RemoteViews.mergeRemoteViews. A test that needs it names it in its shadows.
 */
@Implements(AppWidgetManager.class)
public class ShadowPartialAppWidgetUpdate extends ShadowAppWidgetManager {
    @Implementation
    protected void partiallyUpdateAppWidget(int appWidgetId, RemoteViews views) {
        Map<Integer, Object> widgets = ReflectionHelpers.getField(this, "widgetInfos");
        RemoteViews merged = ReflectionHelpers.getField(widgets.get(appWidgetId), "lastRemoteViews");
        ReflectionHelpers.callInstanceMethod(merged, "mergeRemoteViews", ClassParameter.from(RemoteViews.class, views));
        updateAppWidget(appWidgetId, merged);
    }
}
