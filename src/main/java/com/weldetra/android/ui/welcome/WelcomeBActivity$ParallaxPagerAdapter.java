/*
 * Supplies the four pages of the welcome pager: instantiateItem builds each page's view on demand
 * from its position, adds it to the container and returns the view itself as the page key, which
 * isViewFromObject and destroyItem rely on. Pages 0, 1 and 3 are inflated layouts with
 * HTML-formatted text and an image, while page 2 is a LogPreview tagged so the page change
 * listener can find it by tag.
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

import com.weldetra.android.R;

class WelcomeBActivity$ParallaxPagerAdapter extends PagerAdapter {
    Context context;
    
    public WelcomeBActivity$ParallaxPagerAdapter(final Context context) {
        super();
        this.context = context;
    }
    
    @Override
    public int getCount() {
        // Fixed at four; the activity's dot loops also assume four indicator children, so both
        // must change together.
        return 4;
    }
    
    @Override
    public Object instantiateItem(final ViewGroup container, final int n) {
        View mView = null;
        switch (n) {
            case 0: {
                mView = LayoutInflater.from(this.context).inflate(R.layout.welcome_page_one, null);
                ((TextView)mView.findViewById(R.id.welcome_page_title)).setText(Html.fromHtml(this.context.getString(R.string.welcome_page_one_title)));
                ((ImageView)mView.findViewById(R.id.welcome_icon_mother)).setImageDrawable(this.context.getResources().getDrawable(R.drawable.mamablock_phone_mother));
                ((TextView)mView.findViewById(R.id.welcome_page_description)).setText(Html.fromHtml(this.context.getString(R.string.welcome_page_one_description)));
                container.addView(mView);
                break;
            }
            case 1: {
                mView = LayoutInflater.from(this.context).inflate(R.layout.welcome_page_two, null);
                ((TextView)mView.findViewById(R.id.welcome_page_title)).setText(Html.fromHtml(this.context.getString(R.string.welcome_page_two_title)));
                ((ImageView)mView.findViewById(R.id.welcome_icon_query)).setImageDrawable(this.context.getResources().getDrawable(R.drawable.mamablock_phone_question));
                container.addView(mView);
                break;
            }
            case 2: {
                // The tag string must match the one WelcomeBActivityPageChangeListener passes to
                // findViewWithTag, or that lookup finds nothing.
                mView = new LogPreview(this.context);
                mView.setTag("LogPreview");
                container.addView(mView);
                break;
            }
            case 3: {
                // Page 3 reuses the page-two layout, swapping only the title string and the icon
                // drawable.
                mView = LayoutInflater.from(this.context).inflate(R.layout.welcome_page_two, null);
                ((TextView)mView.findViewById(R.id.welcome_page_title)).setText(Html.fromHtml(this.context.getString(R.string.welcome_page_four_title)));
                ((ImageView)mView.findViewById(R.id.welcome_icon_query)).setImageDrawable(this.context.getResources().getDrawable(R.drawable.mamablock_phone_meditation));
                container.addView(mView);
                break;
            }
        }
        // For a position outside 0 to 3, nothing is added to the container and null is returned.
        return mView;
    }
    
    @Override
    public void destroyItem(final ViewGroup container, final int n, final Object o) {
        container.removeView((View)o);
    }
    
    @Override
    public boolean isViewFromObject(final View view, final Object o) {
        // Works because instantiateItem returns the page view itself as the key.
        return view == o;
    }
}
