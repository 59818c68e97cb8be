/*
 * Sliding tab strip for the community home screen that replaces the default tab look. A colorizer
 * paints the indicator in the community tab text color and draws no visible divider. A tab
 * inflater builds each tab as a centered, bold, all-caps 12sp TextView with the theme's selectable
 * background. Both hooks are installed in the three-argument constructor, which the shorter
 * constructors chain into, so every way of creating the view gets the same styling.
 */
package com.weldetra.android.prime.community.ui.customizeview;

import com.weldetra.android.prime.R;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.weldetra.android.prime.ui.widget.SlidingTabLayout;
import com.weldetra.android.prime.ui.widget.SlidingTabLayout$TabColorizer;
import com.weldetra.android.prime.ui.widget.SlidingTabLayout$TabInflater;

import androidx.core.content.ContextCompat;

public class CommunityHomeTabLayoutAthena extends SlidingTabLayout {

  public CommunityHomeTabLayoutAthena(Context context) {
    this(context, null);
  }

  public CommunityHomeTabLayoutAthena(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CommunityHomeTabLayoutAthena(final Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setCustomTabColorizer(new SlidingTabLayout$TabColorizer() {
      @Override
      public int getIndicatorColor(int position) {
        // The position is ignored, so every tab's indicator uses the same color.
        return ContextCompat.getColor(getContext(), R.color.community_home_tab_layout_text_color);
      }

      @Override
      public int getDividerColor(int position) {
        // Returning 0 gives a fully transparent color, so dividers are drawn invisible.
        return 0;
      }
    });

    setupTabView(context);
  }

  private void setupTabView(final Context context) {
    setTabInflater(new SlidingTabLayout$TabInflater() {
      @Override
      public View createTabView() {
        TextView tab = new TextView(context);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tab.setTextColor(context.getResources().getColorStateList(
            R.color.selector_community_home_tab_layout));

        // The theme attribute is resolved only on API 11 and up; older devices keep the TextView's
        // default background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
          TypedValue outValue = new TypedValue();
          getContext().getTheme().resolveAttribute(
              android.R.attr.selectableItemBackground,
              outValue,
              true);
          tab.setBackgroundResource(outValue.resourceId);
        }

        tab.setTypeface(Typeface.DEFAULT_BOLD);
        tab.setAllCaps(true);

        // Converts 16 dp to pixels: at density 2.0 the horizontal padding is 32 px per side, and
        // the cast drops any fraction.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        tab.setPadding(padding, 0, padding, 0);

        return tab;
      }
    });
  }
}
