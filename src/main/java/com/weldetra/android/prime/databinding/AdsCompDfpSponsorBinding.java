/*
 * Binds a ConstraintLayout ad sponsor layout: bind verifies adMore, imageViewAvatar and
 * sponsoredLabel in that order, keeps only sponsoredLabel, and throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.weldetra.android.prime.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weldetra.android.prime.R;

public final class AdsCompDfpSponsorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView sponsoredLabel;

  public AdsCompDfpSponsorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sponsoredLabel) {
    this.rootView = rootView;
    this.sponsoredLabel = sponsoredLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsCompDfpSponsorBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block; id then holds the resource that was missing,
    // e.g. a layout lacking imageViewAvatar reports that name even though adMore matched.
    missingId: {
      id = R.id.adMore;
      AppCompatTextView adMore = (AppCompatTextView) rootView.findViewById(id);
      if (adMore == null) {
        break missingId;
      }

      id = R.id.imageViewAvatar;
      SimpleDraweeView imageViewAvatar = (SimpleDraweeView) rootView.findViewById(id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.sponsoredLabel;
      TextView sponsoredLabel = (TextView) rootView.findViewById(id);
      if (sponsoredLabel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type fails here with
      // ClassCastException.
      return new AdsCompDfpSponsorBinding((ConstraintLayout) rootView, sponsoredLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
