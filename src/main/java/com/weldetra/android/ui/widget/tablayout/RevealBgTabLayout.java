package com.weldetra.android.ui.widget.tablayout;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.InjectView;

import com.weldetra.android.R;

public class RevealBgTabLayout extends FrameLayout {
    @InjectView(R.id.inner_tab_layout) public ClickableTabLayout tabLayout;
    @InjectView(R.id.bg_back_view) public View tabBgBackView;
    @InjectView(R.id.bg_front_view) public View tabBgFrontView;

    protected RevealBgTabLayout(Context context) {
        super(context);
    }

    /**
     * Picks the colour matching the selected tab; no selected tab, a null array or one shorter than
     * the selected position leaves the background unchanged.
     */
    public void setColors(int[] colors) {
        int index = tabLayout.getSelectedTabPosition();
        if (colors != null && index >= 0 && index < colors.length) {
            setColor(colors[index]);
        }
    }

    private void setColor(int color) {
        tabBgBackView.setBackgroundColor(color);
    }

    public ClickableTabLayout getTabLayout() {
        return tabLayout;
    }
}
