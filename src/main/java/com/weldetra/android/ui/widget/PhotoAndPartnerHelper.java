/*
 * Binds the profile header's two photo views and reloads them from the stored preferences. The
 * constructor finds both views once and wires the pick action but loads no image, so update() must
 * be called after construction and again whenever the stored photos or the partner link change.
 */
package com.weldetra.android.ui.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.weldetra.android.R;
import com.weldetra.android.prefs.PartnerPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.ui.RoundImageViewHelper;

/**
 * The profile header's photos: the user's own and, while a partner is linked, the partner's. A tap
 * on the user's photo picks a new one, returned to the fragment under request code 300.
 */
public class PhotoAndPartnerHelper {
  public final ViewGroup container;
  public final Activity activity;
  public final Fragment fragment;
  public final ImageView userPhoto;
  public final ImageView partnerPhoto;

  public PhotoAndPartnerHelper(ViewGroup container, Activity activity, Fragment fragment) {
    this.container = container;
    this.activity = activity;
    this.fragment = fragment;
    // The container must hold both ids; a missing user_photo leaves null here and the listener
    // call below throws a NullPointerException.
    userPhoto = (ImageView) container.findViewById(R.id.user_photo);
    partnerPhoto = (ImageView) container.findViewById(R.id.partner_photo);
    userPhoto.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        // Started through the fragment, so the picked image arrives in the fragment's
        // onActivityResult rather than the activity's.
        PhotoAndPartnerHelper.this.fragment.startActivityForResult(
            Intent.createChooser(intent, null), 300);
      }
    });
  }

  public void update() {
    UserPrefs userPrefs = UserPrefs.getInstance(activity);
    PartnerPrefs partnerPrefs = new PartnerPrefs(activity);
    RoundImageViewHelper.loadRoundImage(userPhoto, userPrefs.getProfileImageUrl(), true);
    // The user's photo is loaded in every case, but the partner's view is shown and filled only
    // while a partner is linked.
    if (partnerPrefs.hasPartner()) {
      partnerPhoto.setVisibility(View.VISIBLE);
      RoundImageViewHelper.loadRoundImage(partnerPhoto, partnerPrefs.getProfileImageUrl(), true);
    } else {
      // GONE rather than INVISIBLE, so the absent partner photo takes no room in the header.
      partnerPhoto.setVisibility(View.GONE);
    }
  }
}
