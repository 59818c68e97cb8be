/*
 * Binds the log recap layout, whose root is a LinearLayout, to typed fields for its day-switch
 * buttons, date text, two section titles, scroll view and fragment container. The single inflate
 * overload inflates fragment_log_recap and passes the root to bind. bind resolves the seven
 * children in order and fails on the first absent one. Every field is marked non-null and is set
 * either from values bind has checked or through the public constructor.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldetra.android.R;

/**
 * Binding of the log recap page: the day switcher, and in a scroll view the user's recap and,
 * under its own title, the partner's recap.
 */
public final class FragmentLogRecapBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView afterDayButton;

  @NonNull
  public final TextView dateText;

  /**
   * The container view itself, not any fragment placed inside it.
   */
  @NonNull
  public final FragmentContainerView partnerLogRecapFragment;

  @NonNull
  public final TextView partnerRecapSectionTitle;

  @NonNull
  public final ImageView prevDayButton;

  @NonNull
  public final TextView selfRecapSectionTitle;

  @NonNull
  public final ScrollView summaryScrollView;

  public FragmentLogRecapBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView afterDayButton, @NonNull TextView dateText,
      @NonNull FragmentContainerView partnerLogRecapFragment,
      @NonNull TextView partnerRecapSectionTitle, @NonNull ImageView prevDayButton,
      @NonNull TextView selfRecapSectionTitle, @NonNull ScrollView summaryScrollView) {
    this.rootView = rootView;
    this.afterDayButton = afterDayButton;
    this.dateText = dateText;
    this.partnerLogRecapFragment = partnerLogRecapFragment;
    this.partnerRecapSectionTitle = partnerRecapSectionTitle;
    this.prevDayButton = prevDayButton;
    this.selfRecapSectionTitle = selfRecapSectionTitle;
    this.summaryScrollView = summaryScrollView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Callers always pass the parent explicitly. A null parent is accepted only with attachToParent
   * false, because attaching calls addView on the parent.
   */
  @NonNull
  public static FragmentLogRecapBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the result as the layout root, so bind receives the right view. A
    // non-null parent still shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_log_recap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogRecapBinding bind(@NonNull View rootView) {
    // Holds the id being checked so the failure path can name the first absent child.
    int id;
    missingId: {
      id = R.id.afterDayButton;
      ImageView afterDayButton = ViewBindings.findChildViewById(rootView, id);
      if (afterDayButton == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // The generic lookup casts to FragmentContainerView on assignment. A different view class
      // under this id throws ClassCastException rather than being reported as missing.
      id = R.id.partnerLogRecapFragment;
      FragmentContainerView partnerLogRecapFragment = ViewBindings.findChildViewById(rootView, id);
      if (partnerLogRecapFragment == null) {
        break missingId;
      }

      id = R.id.partnerRecapSectionTitle;
      TextView partnerRecapSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (partnerRecapSectionTitle == null) {
        break missingId;
      }

      id = R.id.prevDayButton;
      ImageView prevDayButton = ViewBindings.findChildViewById(rootView, id);
      if (prevDayButton == null) {
        break missingId;
      }

      id = R.id.selfRecapSectionTitle;
      TextView selfRecapSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (selfRecapSectionTitle == null) {
        break missingId;
      }

      id = R.id.summaryScrollView;
      ScrollView summaryScrollView = ViewBindings.findChildViewById(rootView, id);
      if (summaryScrollView == null) {
        break missingId;
      }

      // The LinearLayout cast is done last, after all seven children are known to exist.
      return new FragmentLogRecapBinding((LinearLayout) rootView, afterDayButton, dateText,
          partnerLogRecapFragment, partnerRecapSectionTitle, prevDayButton, selfRecapSectionTitle,
          summaryScrollView);
    }
    // Turns the failed id into its resource name for the message; for example, a missing dateText
    // names id/dateText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
