package com.weldetra.android.ui.widget.tablayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import com.weldetra.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The tab bar's background takes the colour of the selected tab, and stays as it is while no tab is selected. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RevealBgTabLayoutTest {

    @Test
    public void theBackgroundTakesTheSelectedTabsColourOnceATabIsSelected() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light);
        RevealBgTabLayout layout = new RevealBgTabLayout(context);
        layout.tabLayout = new ClickableTabLayout(context, null);
        layout.tabBgBackView = new View(context);
        int[] colors = {Color.RED, Color.BLUE};

        layout.setColors(colors);
        assertNull(layout.tabBgBackView.getBackground());

        layout.tabLayout.addTab(layout.tabLayout.newTab());
        layout.tabLayout.addTab(layout.tabLayout.newTab());
        layout.tabLayout.getTabAt(1).select();
        layout.setColors(colors);
        assertEquals(Color.BLUE, ((ColorDrawable) layout.tabBgBackView.getBackground()).getColor());
    }
}
