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

/**
 * Four intro pages: inflated first and last pages, plus two custom animated layouts tagged so the
 * listener can find them.
 */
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
    return 4;
  }

  @Override
  public final Object instantiateItem(ViewGroup container, int position)
  {
    Object item = null;
    switch (position)
    {
    // Positions outside 0 to 3 return null, and no view is added for them.
    default:
      return item;
    case 0:
      Object firstPage = LayoutInflater.from(this.context).inflate(2130903345, null);
      item = firstPage;
      TextView firstWord = (TextView)((View)item).findViewById(2131427938);
      firstWord.setText(Html.fromHtml(this.context.getString(2131625117)));
      container.addView((View)item);
      return item;
    case 1:
      item = new PredictionIntroLayout(this.context);
      ((PredictionIntroLayout)item).setTag("PredictionIntroLayout");
      container.addView((View)item);
      return item;
    case 2:
      item = new HealthIntroLayout(this.context);
      ((HealthIntroLayout)item).setTag("HealthIntroLayout");
      container.addView((View)item);
      return item;
    // Position 3 falls through to the last-page code after the switch.
    case 3:
    }
    Object lastPage = LayoutInflater.from(this.context).inflate(2130903343, null);
    item = lastPage;
    TextView lastWord = (TextView)((View)item).findViewById(2131427938);
    lastWord.setText(Html.fromHtml(this.context.getString(2131625132)));
    ((ImageView) ButterKnife.findById((View)item, 2131428185)).setImageDrawable(this.context.getResources().getDrawable(2130837903));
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
    // Each page's object is its own view, so identity comparison is enough.
    return view == object;
  }
}
