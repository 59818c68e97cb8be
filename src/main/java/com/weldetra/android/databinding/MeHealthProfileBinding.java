/*
 * Inflates me_health_profile and keeps its LinearLayout root, four SwitchCompat views and a
 * RecyclerView as final fields. inflate builds the tree and passes it to bind. bind fetches the
 * five children by id in a fixed order and returns a binding only when each one is present;
 * otherwise it throws.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;

/**
 * View binding for the health profile: the Google Fit and Samsung Health switches and the profile list.
 */
public final class MeHealthProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * switchFit and googleFitToggle are two separate SwitchCompat views with their own ids; setting
   * one does not change the other through this class.
   */
  @NonNull
  public final SwitchCompat switchFit;

  @NonNull
  public final SwitchCompat googleFitToggle;

  /**
   * The same pairing as above: switchSamsungHealth and samsungToggle are distinct views, and bind
   * requires both.
   */
  @NonNull
  public final SwitchCompat switchSamsungHealth;

  @NonNull
  public final SwitchCompat samsungToggle;

  @NonNull
  public final RecyclerView list;

  /**
   * Private; only bind creates instances, after every argument has been checked for null.
   */
  private MeHealthProfileBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat switchFit, @NonNull SwitchCompat googleFitToggle, @NonNull SwitchCompat switchSamsungHealth, @NonNull SwitchCompat samsungToggle, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.switchFit = switchFit;
    this.googleFitToggle = googleFitToggle;
    this.switchSamsungHealth = switchSamsungHealth;
    this.samsungToggle = samsungToggle;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeHealthProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeHealthProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so attaching happens only below; with attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.me_health_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in turn; the first one missing stops the search and is reported
   * by its resource name.
   */
  @NonNull
  public static MeHealthProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // For example, if switchFit exists but googleFitToggle does not, id holds
      // R.id.googleFitToggle when the block is left and the thrown message names googleFitToggle;
      // switchSamsungHealth and the later ids are never searched.
      id = R.id.switchFit;
      SwitchCompat switchFit = ViewBindings.findChildViewById(rootView, id);
      if (switchFit == null) {
        break missingId;
      }
      id = R.id.googleFitToggle;
      SwitchCompat googleFitToggle = ViewBindings.findChildViewById(rootView, id);
      if (googleFitToggle == null) {
        break missingId;
      }
      id = R.id.switchSamsungHealth;
      SwitchCompat switchSamsungHealth = ViewBindings.findChildViewById(rootView, id);
      if (switchSamsungHealth == null) {
        break missingId;
      }
      id = R.id.samsungToggle;
      SwitchCompat samsungToggle = ViewBindings.findChildViewById(rootView, id);
      if (samsungToggle == null) {
        break missingId;
      }
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new MeHealthProfileBinding((LinearLayout) rootView, switchFit, googleFitToggle, switchSamsungHealth, samsungToggle, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
