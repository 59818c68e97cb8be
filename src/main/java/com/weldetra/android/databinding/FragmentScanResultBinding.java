/*
 * Binds the scan result layout, rooted at a LinearLayout, to final fields for its buttons, a
 * style-switch icon, a sample tip, two headers, a footer and a RecyclerView. Both inflate
 * overloads inflate fragment_scan_result and pass its root to bind. bind is the only way to get an
 * instance, since the constructor is private. It resolves the eight children in a fixed order by
 * their underscore-named resource ids and throws on the first absent one.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;

/**
 * getRoot returns the LinearLayout root, narrowing the View return type of the ViewBinding
 * interface.
 */
public final class FragmentScanResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTimeButton;

  @NonNull
  public final TextView switchButton;

  /**
   * An ImageView, unlike switchButton, which is a TextView; bind casts each lookup to the declared
   * type.
   */
  @NonNull
  public final ImageView switchStyleButton;

  @NonNull
  public final TextView sampleTip;

  @NonNull
  public final LinearLayout stripesHeader;

  @NonNull
  public final LinearLayout imagesHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout stripesFooter;

  private FragmentScanResultBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTimeButton, @NonNull TextView switchButton, @NonNull ImageView switchStyleButton, @NonNull TextView sampleTip, @NonNull LinearLayout stripesHeader, @NonNull LinearLayout imagesHeader, @NonNull RecyclerView recyclerView, @NonNull LinearLayout stripesFooter) {
    this.rootView = rootView;
    this.dateTimeButton = dateTimeButton;
    this.switchButton = switchButton;
    this.switchStyleButton = switchStyleButton;
    this.sampleTip = sampleTip;
    this.stripesHeader = stripesHeader;
    this.imagesHeader = imagesHeader;
    this.recyclerView = recyclerView;
    this.stripesFooter = stripesFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout attributes are not applied from any
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, a null parent throws NullPointerException at addView. With false,
   * parent may be null and only shapes the layout params.
   */
  @NonNull
  public static FragmentScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanResultBinding bind(@NonNull View rootView) {
    // Set before every lookup so the failure path knows which child was absent.
    int id;
    missingId: {
      // Resource ids use underscore names while fields use camel case, so a failure message names,
      // for example, date_time_button rather than dateTimeButton.
      id = R.id.date_time_button;
      TextView dateTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeButton == null) {
        break missingId;
      }

      id = R.id.switch_button;
      TextView switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.switch_style_button;
      ImageView switchStyleButton = ViewBindings.findChildViewById(rootView, id);
      if (switchStyleButton == null) {
        break missingId;
      }

      id = R.id.sample_tip;
      TextView sampleTip = ViewBindings.findChildViewById(rootView, id);
      if (sampleTip == null) {
        break missingId;
      }

      id = R.id.stripes_header;
      LinearLayout stripesHeader = ViewBindings.findChildViewById(rootView, id);
      if (stripesHeader == null) {
        break missingId;
      }

      id = R.id.images_header;
      LinearLayout imagesHeader = ViewBindings.findChildViewById(rootView, id);
      if (imagesHeader == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stripes_footer;
      LinearLayout stripesFooter = ViewBindings.findChildViewById(rootView, id);
      if (stripesFooter == null) {
        break missingId;
      }

      // All eight children are non-null here. The LinearLayout cast can still fail if the layout
      // root is of another type.
      return new FragmentScanResultBinding((LinearLayout) rootView, dateTimeButton, switchButton, switchStyleButton, sampleTip, stripesHeader, imagesHeader, recyclerView, stripesFooter);
    }
    // Converts the failed id to its resource name; for example, a missing recycler_view gives a
    // message ending in id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
