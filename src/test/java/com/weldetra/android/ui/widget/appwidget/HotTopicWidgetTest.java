package com.weldetra.android.ui.widget.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import com.weldetra.android.R;
import com.weldetra.android.model.GlowAccounts;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The hot topic widget asks a signed-out user to sign in; a refresh for a signed-in user shows loading; wide widgets show user images. */
@RunWith(RobolectricTestRunner.class)
public class HotTopicWidgetTest {

    @Test
    public void signInTipThenRefreshLoads() {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        ShadowAppWidgetManager widgets = shadowOf(manager);
        int id = widgets.createWidget(HotTopicWidgetProvider.class, R.layout.widget_initial);

        View signedOut = widgets.getViewFor(id);
        assertEquals(View.VISIBLE, signedOut.findViewById(R.id.sign_tip).getVisibility());
        assertEquals(View.GONE, signedOut.findViewById(R.id.widget_loading_bar).getVisibility());

        new GlowAccounts(app).addAccount("jane@example.com", "t0k3n", "Jane", "Doe", "42");
        Intent refresh = new Intent(app, HotTopicWidgetProvider.class)
                .setAction("com.weldetra.android.widget.hottopic.action.REFRESH_ACTION")
                .putExtra("CLICK_WIDGET_ID", id);
        new HotTopicWidgetProvider().onReceive(app, refresh);
        View signedIn = widgets.getViewFor(id);
        assertEquals(View.GONE, signedIn.findViewById(R.id.sign_tip).getVisibility());
        assertEquals(View.VISIBLE, signedIn.findViewById(R.id.widget_loading_bar).getVisibility());
    }

    @Test
    public void userImagesOnlyFromFourCellsWide() {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int id = shadowOf(manager).createWidget(HotTopicWidgetProvider.class, R.layout.widget_initial);
        Bundle options = new Bundle();
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 300);
        new HotTopicWidgetProvider().onAppWidgetOptionsChanged(app, manager, id, options);
        assertTrue(HotTopicListRemoteViewsFactory.showUserImage);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 250);
        new HotTopicWidgetProvider().onAppWidgetOptionsChanged(app, manager, id, options);
        assertFalse(HotTopicListRemoteViewsFactory.showUserImage);
    }
}
