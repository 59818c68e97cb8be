package com.weldetra.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.weldetra.android.ui.widget.calendarview.WrapContentViewPager;

/**
 * The root is a plain View, so this binding does not rely on any particular layout class.
 */
public final class CalendarPopUpViewBinding implements ViewBinding {
  public final View rootView;

  public final WrapContentViewPager pager;

  public final TextView titleText;

  /**
   * Title comes before pager in this constructor, the reverse of the field order.
   */
  public CalendarPopUpViewBinding(View rootView, TextView titleText,
      WrapContentViewPager pager) {
    this.rootView = rootView;
    this.pager = pager;
    this.titleText = titleText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
