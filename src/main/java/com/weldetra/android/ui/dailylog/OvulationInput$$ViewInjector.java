/*
 * Binds the views of an OvulationInput's inflated layout to its public fields and connects click
 * handlers to its methods. inject looks up each view by id in source through the finder and casts
 * it to the field's type. It also attaches debounced listeners that call pickBrandClicked,
 * onClickResult and onClickScan on the target. reset later sets the same fields back to null.
 */
package com.weldetra.android.ui.dailylog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.R;

public class OvulationInput$$ViewInjector<T extends com.weldetra.android.ui.dailylog.OvulationInput> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call carries a description of the field or method it serves, which the
   * finder can use in its error when the id is absent; a view of the wrong type makes the cast
   * throw ClassCastException.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.subContainer = (ViewGroup) finder.findRequiredView(source, R.id.sub_container, "field 'subContainer'");
    target.resultSelectorView = (ViewGroup) finder.findRequiredView(source, R.id.result_buttons, "field 'resultSelectorView'");
    View view;
    // One lookup supplies both the field and the click listener, so the listener is set on the
    // same view that is stored in pickBrandTextView.
    view = (View) finder.findRequiredView(source, R.id.pick_brand_tv, "field 'pickBrandTextView' and method 'pickBrandClicked'");
    target.pickBrandTextView = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.pickBrandClicked();
        }
      });
    target.brandButtonsContainer = (ViewGroup) finder.findRequiredView(source, R.id.brand_buttons_ll, "field 'brandButtonsContainer'");
    target.brandButtons = (ViewGroup) finder.findRequiredView(source, R.id.brand_buttons, "field 'brandButtons'");
    target.loggedImageView = (View) finder.findRequiredView(source, R.id.log_image, "field 'loggedImageView'");
    target.scanTipsLayout = (View) finder.findRequiredView(source, R.id.daily_log_ovulation_tips_layout, "field 'scanTipsLayout'");
    target.stripesTextView = (TextView) finder.findRequiredView(source, R.id.opk_stripe_tv, "field 'stripesTextView'");
    view = (View) finder.findRequiredView(source, R.id.edit_opk_stripe_tv, "field 'editResultTextView' and method 'onClickResult'");
    target.editResultTextView = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClickResult();
        }
      });
    ((View) finder.findRequiredView(source, R.id.opk_scan, "method 'onClickScan'")).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClickScan();
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners set in inject stay on their views and still refer
   * to the target.
   */
  @Override public void reset(T target) {
    target.subContainer = null;
    target.resultSelectorView = null;
    target.pickBrandTextView = null;
    target.brandButtonsContainer = null;
    target.brandButtons = null;
    target.loggedImageView = null;
    target.scanTipsLayout = null;
    target.stripesTextView = null;
    target.editResultTextView = null;
  }
}
