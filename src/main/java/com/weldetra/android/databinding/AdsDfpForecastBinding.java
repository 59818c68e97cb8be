/*
 * Inflates R.layout.ads_dfp_forecast and binds its FrameLayout root plus the adContainer
 * FrameLayout found among its children. bind throws a NullPointerException naming the missing id
 * when adContainer is absent.
 */
package com.weldetra.android.databinding;

import com.weldetra.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class AdsDfpForecastBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final FrameLayout adContainer;

  public AdsDfpForecastBinding(FrameLayout rootView, FrameLayout adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsDfpForecastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsDfpForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ads_dfp_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsDfpForecastBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so the throw after the labeled block reports exactly the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.adContainer;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when nothing matches.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      return new AdsDfpForecastBinding((FrameLayout) rootView, adContainer);
    }
    // Reached only through break missingId; the successful path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
