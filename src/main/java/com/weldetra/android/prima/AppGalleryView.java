/*
 * Shows a list of apps as swipeable pages, each a card inflated with the app's icon, name and
 * description resources and a button that opens its store page. setData replaces the shared apps
 * list and tells the inner adapter to refresh, and the adapter reads that same list both for the
 * page count and for each page it builds.
 */
package com.weldetra.android.prima;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the given apps, one card each (icon, name, description); the card's button opens
 * the app's store page.
 */
public class AppGalleryView extends ViewPager {
  /**
   * setData is the method that both changes this list and notifies the adapter, which ViewPager
   * expects whenever the count changes.
   */
  public final List<App> apps = new ArrayList<>();

  public AppGalleryView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The adapter is set here, so getAdapter in setData does not return null.
    setAdapter(new AppPagerAdapter());
  }

  public void setData(List<App> data) {
    apps.clear();
    apps.addAll(data);
    getAdapter().notifyDataSetChanged();
  }

  public void setCurrentPage(int page) {
    // Passing false jumps to the page without the scroll animation.
    setCurrentItem(page, false);
  }

  class AppPagerAdapter extends PagerAdapter {
    @Override public int getCount() {
      return apps.size();
    }

    @Override public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
      // Each page's key object is its own root view, as instantiateItem returns it.
      return view == object;
    }

    @NonNull @Override public Object instantiateItem(@NonNull ViewGroup container, int position) {
      final App app = apps.get(position);
      // Inflated without attaching and then added below, so the returned view is the card itself
      // and not the container.
      View view = LayoutInflater.from(container.getContext())
          .inflate(R.layout.prima_app_item, container, false);
      ((ImageView) view.findViewById(R.id.icon)).setImageResource(app.iconResId);
      ((TextView) view.findViewById(R.id.app_name)).setText(app.nameResId);
      ((TextView) view.findViewById(R.id.app_description)).setText(app.descResId);
      view.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          Context context = v.getContext();
          // The store app when there is one, else the web store.
          try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + app.packageName)));
          } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + app.packageName)));
          }
        }
      });
      container.addView(view);
      return view;
    }

    @Override public void destroyItem(@NonNull ViewGroup container, int position,
        @NonNull Object object) {
      // Removes the card that instantiateItem added for this page.
      container.removeView((View) object);
    }
  }
}
