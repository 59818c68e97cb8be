/*
 * Wraps the inflated sign-up privacy step, built from two consent check boxes, each with its own
 * text, a link and the accept button. The inflate overloads inflate the layout and pass its root
 * to bind. Bind resolves six ids in order and builds the binding through the private constructor.
 * The first id that finds no view ends binding with a NullPointerException naming it.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldetra.android.R;

/**
 * Binding for the sign-up privacy policy step: the two consent check boxes with their texts, the
 * multi-factor authentication link and the accept button under a LinearLayout root.
 */
public final class NewUserPrivacyPolicyFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field names are camel case while the layout ids are snake case: gdpr_check_box, gdpr_text,
   * gdpr_check_box1, gdpr_text1 and go_mfa_link. A rename must keep the matching R.id in bind in
   * step with the layout.
   */
  @NonNull
  public final CheckBox gdprCheckBox;

  @NonNull
  public final TextView gdprText;

  @NonNull
  public final CheckBox gdprCheckBox1;

  @NonNull
  public final TextView gdprText1;

  @NonNull
  public final TextView goMFALink;

  @NonNull
  public final Button nextButton;

  /**
   * Parameters alternate box, text, box, text, the same order in which bind looks them up.
   * Swapping two of the same type would still compile, so the order must be kept by hand.
   */
  private NewUserPrivacyPolicyFragmentBinding(@NonNull LinearLayout rootView, @NonNull CheckBox gdprCheckBox, @NonNull TextView gdprText, @NonNull CheckBox gdprCheckBox1, @NonNull TextView gdprText1, @NonNull TextView goMFALink, @NonNull Button nextButton) {
    this.rootView = rootView;
    this.gdprCheckBox = gdprCheckBox;
    this.gdprText = gdprText;
    this.gdprCheckBox1 = gdprCheckBox1;
    this.gdprText1 = gdprText1;
    this.goMFALink = goMFALink;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUserPrivacyPolicyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUserPrivacyPolicyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the layout's root reaches bind. The addView that follows
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.new_user_privacy_policy_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each bound view by id; the first one missing makes binding fail with its name.
   */
  @NonNull
  public static NewUserPrivacyPolicyFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id before searching, so a break leaves id on the failed one. For example,
      // if both check boxes exist but gdpr_text1 does not, the message names gdpr_text1.
      id = R.id.gdpr_check_box;
      CheckBox gdprCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (gdprCheckBox == null) {
        break missingId;
      }

      id = R.id.gdpr_text;
      TextView gdprText = ViewBindings.findChildViewById(rootView, id);
      if (gdprText == null) {
        break missingId;
      }

      id = R.id.gdpr_check_box1;
      CheckBox gdprCheckBox1 = ViewBindings.findChildViewById(rootView, id);
      if (gdprCheckBox1 == null) {
        break missingId;
      }

      id = R.id.gdpr_text1;
      TextView gdprText1 = ViewBindings.findChildViewById(rootView, id);
      if (gdprText1 == null) {
        break missingId;
      }

      id = R.id.go_mfa_link;
      TextView goMFALink = ViewBindings.findChildViewById(rootView, id);
      if (goMFALink == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new NewUserPrivacyPolicyFragmentBinding((LinearLayout) rootView, gdprCheckBox, gdprText, gdprCheckBox1, gdprText1, goMFALink, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
