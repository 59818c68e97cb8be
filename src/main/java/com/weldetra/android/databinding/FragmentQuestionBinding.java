/*
 * Binds the question layout, rooted at a ConstraintLayout, to final fields for the question text
 * and three TextView buttons. Instances come only from bind, since the constructor is private, and
 * both inflate overloads inflate fragment_question and delegate to it. The fields are never
 * reassigned, so a binding stays tied to the tree it was built from.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;

/**
 * View binding for the onboarding question: the question text, the yes and no answers and the save button.
 */
public final class FragmentQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView questionText;

  /**
   * The yes, no and save buttons are all TextView, so the layout must declare them as TextView or
   * a subclass. Any other class fails with ClassCastException in bind.
   */
  @NonNull
  public final TextView yesBtn;

  @NonNull
  public final TextView noBtn;

  @NonNull
  public final TextView saveBtn;

  private FragmentQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView questionText, @NonNull TextView yesBtn, @NonNull TextView noBtn, @NonNull TextView saveBtn) {
    this.rootView = rootView;
    this.questionText = questionText;
    this.yesBtn = yesBtn;
    this.noBtn = noBtn;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so layout attributes on the root are not applied
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the question root. Attaching happens next, only when
    // requested, and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_question, parent, false);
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
  public static FragmentQuestionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failure path can read it after a break.
    int id;
    missingId: {
      id = R.id.questionText;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }
      id = R.id.yesBtn;
      TextView yesBtn = ViewBindings.findChildViewById(rootView, id);
      if (yesBtn == null) {
        break missingId;
      }
      id = R.id.noBtn;
      TextView noBtn = ViewBindings.findChildViewById(rootView, id);
      if (noBtn == null) {
        break missingId;
      }
      id = R.id.saveBtn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // The root cast comes only after all four lookups succeed.
      return new FragmentQuestionBinding((ConstraintLayout) rootView, questionText, yesBtn, noBtn, saveBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
