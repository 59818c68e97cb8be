/*
 * Binds a pop-up view of any type that contains a title TextView and a WrapContentViewPager. bind
 * checks the title first, then the pager, and throws a NullPointerException on the first one
 * missing.
 */
package com.weldetra.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldetra.android.R;

import com.weldetra.android.ui.widget.calendarview.WrapContentViewPager;

public final class CalendarPopUpViewBinding implements ViewBinding {
  /**
   * Typed as a plain View, so the root needs no cast and bind accepts any root.
   */
  public final View rootView;

  public final WrapContentViewPager pager;

  public final TextView titleText;

  /**
   * Parameters come as title then pager, the reverse of the field declaration order.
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

  public static CalendarPopUpViewBinding bind(View rootView) {
    // If titleText is found but pager is not, id holds R.id.pager at the break, and the message
    // names it.
    int id;
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.pager;
      WrapContentViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new CalendarPopUpViewBinding(rootView, titleText, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
