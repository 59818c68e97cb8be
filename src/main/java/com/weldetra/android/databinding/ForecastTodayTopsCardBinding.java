/*
 * Builds the today-tops card's binding from forecast_today_tops_card and passes the root to bind.
 * bind locates each child under that root in order and binds the included item layouts on the
 * spot. It throws a NullPointerException naming the first id it cannot find. Both item layouts are
 * required, so a card layout holding only one of them fails to bind.
 */
package com.weldetra.android.databinding;

import com.weldetra.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the forecast's today-tops card: a FrameLayout root with both item layouts included, the
 * premium one (contentView) and the locked one (lockerView), and the buttons that page through the
 * items.
 */
public final class ForecastTodayTopsCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardTodayItemBinding contentView;

  @NonNull
  public final CardTodayItemLockerBinding lockerView;

  @NonNull
  public final TextView crowdTip;

  @NonNull
  public final ImageView prevButton;

  @NonNull
  public final ImageView nextButton;

  /**
   * Public constructor with no checks. Callers other than bind must supply the two inner bindings
   * and views themselves.
   */
  public ForecastTodayTopsCardBinding(@NonNull FrameLayout rootView,
      @NonNull CardTodayItemBinding contentView, @NonNull CardTodayItemLockerBinding lockerView,
      @NonNull TextView crowdTip, @NonNull ImageView prevButton, @NonNull ImageView nextButton) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.lockerView = lockerView;
    this.crowdTip = crowdTip;
    this.prevButton = prevButton;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ForecastTodayTopsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForecastTodayTopsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params are taken from parent while the view stays detached. It is attached only
    // through addView below, when attachToParent is true and parent is therefore non-null.
    View root = inflater.inflate(R.layout.forecast_today_tops_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForecastTodayTopsCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentView;
      // Found as a plain View. CardTodayItemBinding.bind then takes it as its root.
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      // Wrapping happens before lockerView is searched, so an exception from this inner bind comes
      // ahead of any check on the locker or the buttons.
      CardTodayItemBinding binding_contentView = CardTodayItemBinding.bind(contentView);

      id = R.id.lockerView;
      View lockerView = ViewBindings.findChildViewById(rootView, id);
      if (lockerView == null) {
        break missingId;
      }
      // The locker layout is bound just as the content layout is, each through its own binding
      // class.
      CardTodayItemLockerBinding binding_lockerView = CardTodayItemLockerBinding.bind(lockerView);

      id = R.id.crowdTip;
      TextView crowdTip = ViewBindings.findChildViewById(rootView, id);
      if (crowdTip == null) {
        break missingId;
      }

      id = R.id.prevButton;
      ImageView prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout. The inner bindings are stored, not the raw include
      // views.
      return new ForecastTodayTopsCardBinding((FrameLayout) rootView, binding_contentView, binding_lockerView, crowdTip, prevButton, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
