/*
 * Inflates or wraps the card_cm_circle layout and keeps typed references to its fourteen required
 * children: the lock mask, chart titles, the CMCircle view, the empty state, the texture details
 * and a sample overlay. bind checks them in declaration order and builds the object only after the
 * last one is found. CardCmBinding.bind also calls bind to wrap its included circle card, so a
 * missing child here makes that outer bind fail too.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;
import com.weldetra.android.ui.insightv2.chart.CMCircle;
import com.weldetra.android.ui.widget.BigNumberTextView;
import com.weldetra.android.ui.widget.compose.UnlockOffBtnMask;

/**
 * View binding of card_cm_circle: the CM card's texture shares of this cycle day.
 */
public final class CardCmCircleBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout before it is stored here, which the outer card's include
   * must also satisfy.
   */
  public final FrameLayout rootView;

  /**
   * The generic findChildViewById result is cast to the declared type at assignment. A view of
   * another class under this id therefore throws ClassCastException rather than returning null.
   */
  public final UnlockOffBtnMask cmCircleChartLock;

  public final TextView cmTextureChartName;

  public final TextView cmTextureChartSubName;

  public final TextView leakCMData;

  public final CMCircle cmCircle;

  /**
   * emptyContainer and cmTextureContainer are both required at once. The binding does not choose
   * between them.
   */
  public final LinearLayout emptyContainer;

  public final TextView emptyTextureButton;

  public final LinearLayout cmTextureContainer;

  /**
   * A BigNumberTextView, so a plain TextView under the percentage id fails the typed assignment in
   * bind.
   */
  public final BigNumberTextView percentage;

  public final TextView loggedText;

  public final LinearLayout textureInfo;

  public final ImageView textureIcon;

  public final TextView textureName;

  public final TextView sampleOverlayCMCircleChart;

  /**
   * Public, and it stores each argument as given, skipping the lookups and null checks of bind.
   */
  public CardCmCircleBinding(FrameLayout rootView,
      UnlockOffBtnMask cmCircleChartLock,
      TextView cmTextureChartName,
      TextView cmTextureChartSubName,
      TextView leakCMData,
      CMCircle cmCircle,
      LinearLayout emptyContainer,
      TextView emptyTextureButton,
      LinearLayout cmTextureContainer,
      BigNumberTextView percentage,
      TextView loggedText,
      LinearLayout textureInfo,
      ImageView textureIcon,
      TextView textureName,
      TextView sampleOverlayCMCircleChart) {
    this.rootView = rootView;
    this.cmCircleChartLock = cmCircleChartLock;
    this.cmTextureChartName = cmTextureChartName;
    this.cmTextureChartSubName = cmTextureChartSubName;
    this.leakCMData = leakCMData;
    this.cmCircle = cmCircle;
    this.emptyContainer = emptyContainer;
    this.emptyTextureButton = emptyTextureButton;
    this.cmTextureContainer = cmTextureContainer;
    this.percentage = percentage;
    this.loggedText = loggedText;
    this.textureInfo = textureInfo;
    this.textureIcon = textureIcon;
    this.textureName = textureName;
    this.sampleOverlayCMCircleChart = sampleOverlayCMCircleChart;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCmCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardCmCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params. Attaching needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.card_cm_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardCmCircleBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it identifies the missing child.
    int id;
    missingId: {
      id = R.id.cmCircleChartLock;
      UnlockOffBtnMask cmCircleChartLock = ViewBindings.findChildViewById(rootView, id);
      if (cmCircleChartLock == null) {
        break missingId;
      }

      id = R.id.cmTextureChartName;
      TextView cmTextureChartName = ViewBindings.findChildViewById(rootView, id);
      if (cmTextureChartName == null) {
        break missingId;
      }

      id = R.id.cmTextureChartSubName;
      TextView cmTextureChartSubName = ViewBindings.findChildViewById(rootView, id);
      if (cmTextureChartSubName == null) {
        break missingId;
      }

      id = R.id.leakCMData;
      TextView leakCMData = ViewBindings.findChildViewById(rootView, id);
      if (leakCMData == null) {
        break missingId;
      }

      id = R.id.cmCircle;
      // Typed as CMCircle, so only a view of that class under this id passes.
      CMCircle cmCircle = ViewBindings.findChildViewById(rootView, id);
      if (cmCircle == null) {
        break missingId;
      }

      id = R.id.emptyContainer;
      LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.emptyTextureButton;
      TextView emptyTextureButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextureButton == null) {
        break missingId;
      }

      id = R.id.cmTextureContainer;
      LinearLayout cmTextureContainer = ViewBindings.findChildViewById(rootView, id);
      if (cmTextureContainer == null) {
        break missingId;
      }

      id = R.id.percentage;
      BigNumberTextView percentage = ViewBindings.findChildViewById(rootView, id);
      if (percentage == null) {
        break missingId;
      }

      id = R.id.loggedText;
      TextView loggedText = ViewBindings.findChildViewById(rootView, id);
      if (loggedText == null) {
        break missingId;
      }

      id = R.id.textureInfo;
      LinearLayout textureInfo = ViewBindings.findChildViewById(rootView, id);
      if (textureInfo == null) {
        break missingId;
      }

      id = R.id.textureIcon;
      ImageView textureIcon = ViewBindings.findChildViewById(rootView, id);
      if (textureIcon == null) {
        break missingId;
      }

      id = R.id.textureName;
      TextView textureName = ViewBindings.findChildViewById(rootView, id);
      if (textureName == null) {
        break missingId;
      }

      id = R.id.sampleOverlayCMCircleChart;
      TextView sampleOverlayCMCircleChart = ViewBindings.findChildViewById(rootView, id);
      if (sampleOverlayCMCircleChart == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new CardCmCircleBinding((FrameLayout) rootView, cmCircleChartLock,
          cmTextureChartName,
          cmTextureChartSubName,
          leakCMData,
          cmCircle,
          emptyContainer,
          emptyTextureButton,
          cmTextureContainer,
          percentage,
          loggedText,
          textureInfo,
          textureIcon,
          textureName,
          sampleOverlayCMCircleChart);
    }
    // A layout with every child except textureName and sampleOverlayCMCircleChart stops at
    // textureName. The message then ends in id/textureName, and the overlay is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
