/*
 * Opens the tutorial screen and passes the launcher's x and width extras, each 0 when absent, to
 * the tutorial view before its first draw.
 */
package com.weldetra.android.ui.bbt.overlay;

import android.os.Bundle;

import com.weldetra.android.R;
import com.weldetra.android.trion.base.BaseActivity;

public class ChartOverlayTutorialActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chart_overlay_tutorial);
        ChartOverlayTutorialView chartOverlayTutorialView = (ChartOverlayTutorialView) findViewById(R.id.tutorial_view);
        float highlightX = getIntent().getFloatExtra("x", 0);
        float highlightWidth = getIntent().getFloatExtra("width", 0);
        chartOverlayTutorialView.setHighlightX(highlightX);
        chartOverlayTutorialView.setHighlightWidth(highlightWidth);
    }
}
