/*
 * Pager adapter for the four welcome pages. instantiateItem builds the page for a position, adds
 * it to the container and returns the view itself as the page key. isViewFromObject compares that
 * key by identity, and destroyItem removes it. Pages 0 and 3 come from layouts with HTML-formatted
 * descriptions; pages 1 and 2 are intro layouts tagged so the page change listener can find them.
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

class WelcomeActivityB$MyPagerAdapter extends PagerAdapter {
    Context context;


    public WelcomeActivityB$MyPagerAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public final int getCount() {
        // Fixed at four; the activity's dot loops also assume four pages.
        return 4;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        switch(position) {
            case 0: {
                // Inflated with no parent, so root layout params in the XML are dropped and the
                // pager supplies its own when the view is added.
                view = LayoutInflater.from(this.context).inflate(R.layout.welcome_b_page_first, null);
                ((TextView)view.findViewById(R.id.description)).setText(Html.fromHtml(this.context.getString(R.string.welcome_page_one_description)));
                container.addView(view);
                break;
            }
            case 1: {
                view = new PredictionIntroLayout(this.context);
                // WelcomeActivityBPageChangeListener finds this page by this exact tag string.
                view.setTag("PredictionIntroLayout");
                container.addView(view);
                break;
            }
            case 2: {
                view = new HealthIntroLayout(this.context);
                view.setTag("HealthIntroLayout");
                container.addView(view);
                break;
            }
            case 3: {
                view = LayoutInflater.from(this.context).inflate(R.layout.welcome_b_page_last, null);
                ((TextView)view.findViewById(R.id.description)).setText(Html.fromHtml(this.context.getString(R.string.welcome_page_four_title)));
                ((ImageView) ButterKnife.findById(view, R.id.illustrator))
                    .setImageDrawable(this.context.getResources().getDrawable(R.drawable.mamablock_phone_meditation));
                container.addView(view);
                break;
            }
            // Positions outside 0 to 3 add nothing and return null.
            default: {
                break;
            }
        }

        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((View)object));
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
