/*
 * Wraps the four views of one cycle row so callers reach them as fields instead of looking them up
 * by id. The row layout is merged into a parent the caller supplies, so that parent becomes the
 * root this binding holds and returns. bind then finds each child below that root and throws if
 * any one is absent.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldetra.android.R;

/**
 * Binding of one cycle row of the prediction recap: the date range, the period start and the
 * ovulation start.
 */
public final class CycleInfoItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView rangeText;

  @NonNull
  public final TextView periodStartDay;

  @NonNull
  public final View ovInfoContainer;

  @NonNull
  public final TextView ovStartDay;

  /**
   * Takes views that have already been found and checks none of them. Only bind verifies that they
   * exist, so a caller building a binding directly must pass the matching views itself.
   */
  public CycleInfoItemBinding(@NonNull View rootView, @NonNull TextView rangeText, @NonNull TextView periodStartDay, @NonNull View ovInfoContainer, @NonNull TextView ovStartDay) {
    this.rootView = rootView;
    this.rangeText = rangeText;
    this.periodStartDay = periodStartDay;
    this.ovInfoContainer = ovInfoContainer;
    this.ovStartDay = ovStartDay;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** The layout is a merge: it is inflated straight into parent, which becomes the root. */
  @NonNull
  public static CycleInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches the merged children to parent, so parent must be non-null.
    // The binding is then built on parent, not on a new view.
    inflater.inflate(R.layout.cycle_info_item, parent);
    return bind(parent);
  }

  @NonNull
  public static CycleInfoItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before the lookup, so a break out of this block leaves the id
    // that failed. For example, if only the ovStartDay view is absent, the first three lookups
    // succeed and id ends holding R.id.ovStartDay.
    missingId: {
      id = R.id.rangeText;
      TextView rangeText = ViewBindings.findChildViewById(rootView, id);
      if (rangeText == null) {
        break missingId;
      }

      id = R.id.periodStartDay;
      TextView periodStartDay = ViewBindings.findChildViewById(rootView, id);
      if (periodStartDay == null) {
        break missingId;
      }

      id = R.id.ovInfoContainer;
      View ovInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (ovInfoContainer == null) {
        break missingId;
      }

      id = R.id.ovStartDay;
      TextView ovStartDay = ViewBindings.findChildViewById(rootView, id);
      if (ovStartDay == null) {
        break missingId;
      }

      return new CycleInfoItemBinding(rootView, rangeText, periodStartDay, ovInfoContainer, ovStartDay);
    }
    // Reached only through a break. The resource name of the missing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
