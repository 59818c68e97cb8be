/*
 * Binds a LinearLayout banner layout holding a sponsor container, an ad view container and a
 * sponsored label. bind looks up four views in a fixed order and throws a NullPointerException
 * naming the first one absent; buttonMore is required but not kept, so the binding carries three
 * child views.
 */
package com.weldetra.android.prime.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.weldetra.android.prime.R;

public final class AdsDfpBannerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerSponsor;

  @NonNull
  public final FrameLayout publisherAdViewContainer;

  @NonNull
  public final TextView sponsoredLabel;

  public AdsDfpBannerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerSponsor, @NonNull FrameLayout publisherAdViewContainer,
      @NonNull TextView sponsoredLabel) {
    this.rootView = rootView;
    this.containerSponsor = containerSponsor;
    this.publisherAdViewContainer = publisherAdViewContainer;
    this.sponsoredLabel = sponsoredLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsDfpBannerBinding bind(@NonNull View rootView) {
    int id;
    // A break here skips the constructor call; because id is updated before each lookup, the
    // message names exactly the view that failed, e.g. a missing publisherAdViewContainer is
    // reported after buttonMore and containerSponsor were found.
    missingId: {
      id = R.id.buttonMore;
      ImageButton buttonMore = (ImageButton) rootView.findViewById(id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.containerSponsor;
      FrameLayout containerSponsor = (FrameLayout) rootView.findViewById(id);
      if (containerSponsor == null) {
        break missingId;
      }

      id = R.id.publisherAdViewContainer;
      FrameLayout publisherAdViewContainer = (FrameLayout) rootView.findViewById(id);
      if (publisherAdViewContainer == null) {
        break missingId;
      }

      id = R.id.sponsoredLabel;
      TextView sponsoredLabel = (TextView) rootView.findViewById(id);
      if (sponsoredLabel == null) {
        break missingId;
      }

      // Casting the root to LinearLayout assumes the layout's top element is one.
      return new AdsDfpBannerBinding((LinearLayout) rootView, containerSponsor,
          publisherAdViewContainer, sponsoredLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
