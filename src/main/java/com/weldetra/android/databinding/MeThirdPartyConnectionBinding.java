/*
 * Inflates me_third_party_connection and holds its LinearLayout root with five children: a
 * container, two TextView titles and two SwitchCompat switches. inflate builds the tree and hands
 * it to bind. bind resolves the snake_case layout ids into the camelCase fields and throws if any
 * child is absent.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;

/**
 * View binding for the third-party connections screen: the Google Fit row and the Samsung Health row.
 */
public final class MeThirdPartyConnectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * fitContainer, fitTitle and googleFitSwitch are looked up separately, each by its own id
   * anywhere below the root, nested or not.
   */
  @NonNull
  public final LinearLayout fitContainer;

  @NonNull
  public final TextView fitTitle;

  @NonNull
  public final SwitchCompat googleFitSwitch;

  @NonNull
  public final TextView samsungConnectTitle;

  /**
   * Pairs with samsungConnectTitle; both are required, and bind reports the title's id first if
   * both are missing.
   */
  @NonNull
  public final SwitchCompat samsungConnectTitleSwitch;

  /**
   * Private; bind calls it only after every argument has been found non-null.
   */
  private MeThirdPartyConnectionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fitContainer, @NonNull TextView fitTitle, @NonNull SwitchCompat googleFitSwitch, @NonNull TextView samsungConnectTitle, @NonNull SwitchCompat samsungConnectTitleSwitch) {
    this.rootView = rootView;
    this.fitContainer = fitContainer;
    this.fitTitle = fitTitle;
    this.googleFitSwitch = googleFitSwitch;
    this.samsungConnectTitle = samsungConnectTitle;
    this.samsungConnectTitleSwitch = samsungConnectTitleSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeThirdPartyConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeThirdPartyConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the root take layout params from parent
    // without being added; the add below needs parent non-null.
    View root = inflater.inflate(R.layout.me_third_party_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeThirdPartyConnectionBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the id before looking it up, so breaking out leaves the failing id for the
    // message; with fit_title missing, fitContainer was found, but the message names fit_title and
    // the switches are never searched.
    missingId: {
      id = R.id.fit_container;
      LinearLayout fitContainer = ViewBindings.findChildViewById(rootView, id);
      if (fitContainer == null) {
        break missingId;
      }
      id = R.id.fit_title;
      TextView fitTitle = ViewBindings.findChildViewById(rootView, id);
      if (fitTitle == null) {
        break missingId;
      }
      id = R.id.google_fit_switch;
      SwitchCompat googleFitSwitch = ViewBindings.findChildViewById(rootView, id);
      if (googleFitSwitch == null) {
        break missingId;
      }
      id = R.id.samsung_connect_title;
      TextView samsungConnectTitle = ViewBindings.findChildViewById(rootView, id);
      if (samsungConnectTitle == null) {
        break missingId;
      }
      id = R.id.samsung_connect_title_switch;
      SwitchCompat samsungConnectTitleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (samsungConnectTitleSwitch == null) {
        break missingId;
      }

      return new MeThirdPartyConnectionBinding((LinearLayout) rootView, fitContainer, fitTitle, googleFitSwitch, samsungConnectTitle, samsungConnectTitleSwitch);
    }
    // getResourceName gives the full package:type/entry form of id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
