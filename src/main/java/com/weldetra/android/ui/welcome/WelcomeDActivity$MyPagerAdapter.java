/*
 * Builds the four welcome pages for the ViewPager on demand. instantiateItem creates the page view
 * for a position, adds it to the container and returns the view itself as the page key.
 * isViewFromObject compares that key by identity, and destroyItem removes it. Pages 0 and 3 are
 * inflated from layouts with HTML text, while pages 1 and 2 are custom layouts, tagged so the page
 * change listener can find them.
 */
package com.weldetra.android.ui.welcome;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

class WelcomeDActivity$MyPagerAdapter extends PagerAdapter
{
  Context context;

  public WelcomeDActivity$MyPagerAdapter(Context context)
  {
    this.context = context;
  }

  @Override
  public final int getCount()
  {
    // Fixed at four; the activity's dot loops also expect exactly four pages.
    return 4;
  }

  @Override
  public final Object instantiateItem(ViewGroup container, int position)
  {
    Object item = null;
    switch (position)
    {
    // A position outside 0 to 3 returns null without adding a view.
    default:
      return item;
    case 0:
      Object firstPage = LayoutInflater.from(this.context).inflate(R.layout.welcome_b_page_first, null);
      item = firstPage;
      TextView firstWord = (TextView)((View)item).findViewById(R.id.description);
      firstWord.setText(Html.fromHtml(this.context.getString(R.string.welcome_page_one_title)));
      container.addView((View)item);
      return item;
    case 1:
      // The tag string must match the one the page change listener passes to findViewWithTag.
      item = new PredictionIntroLayout(this.context);
      ((PredictionIntroLayout)item).setTag("PredictionIntroLayout");
      container.addView((View)item);
      return item;
    case 2:
      item = new HealthIntroLayout(this.context);
      ((HealthIntroLayout)item).setTag("HealthIntroLayout");
      container.addView((View)item);
      return item;
    // Position 3 falls out of the switch into the last-page code below.
    case 3:
    }
    Object lastPage = LayoutInflater.from(this.context).inflate(R.layout.welcome_b_page_last, null);
    item = lastPage;
    TextView lastWord = (TextView)((View)item).findViewById(R.id.description);
    lastWord.setText(Html.fromHtml(this.context.getString(R.string.welcome_page_four_title)));
    ((ImageView) ButterKnife.findById((View)item, R.id.illustrator)).setImageDrawable(this.context.getResources().getDrawable(R.drawable.mamablock_phone_meditation));
    container.addView((View)item);
    return item;
  }

  @Override
  public final void destroyItem(ViewGroup container, int position, Object object)
  {
    container.removeView((View)object);
  }

  @Override
  public final boolean isViewFromObject(View view, Object object)
  {
    return view == object;
  }
}
