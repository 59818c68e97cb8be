/*
 * Wraps the inflated sign-up password layout: the password field, the container holding the
 * password constraints and the next button. The inflate overloads feed the inflated root into
 * bind. Bind looks the three children up by id and throws as soon as one is absent. The binding is
 * built through the private constructor only after all three lookups succeed, so its fields never
 * hold null.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldetra.android.R;

/**
 * Binding for the sign-up password step: the password field, the list of password requirements and
 * the next button under a LinearLayout root.
 */
public final class NewUserPasswordFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText password;

  /**
   * A LinearLayout container rather than a text view, so callers work with its children instead of
   * setting one text.
   */
  @NonNull
  public final LinearLayout passwordConstraints;

  @NonNull
  public final Button nextButton;

  private NewUserPasswordFragmentBinding(@NonNull LinearLayout rootView, @NonNull EditText password, @NonNull LinearLayout passwordConstraints, @NonNull Button nextButton) {
    this.rootView = rootView;
    this.password = password;
    this.passwordConstraints = passwordConstraints;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUserPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUserPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets the layout's root. The manual addView after it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.new_user_password_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each bound view by id; the first one missing makes binding fail with its name.
   */
  @NonNull
  public static NewUserPasswordFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      // The order is password, then password_constraints, then next_button. When several are
      // absent, the message names the first one in that order.
      id = R.id.password_constraints;
      LinearLayout passwordConstraints = ViewBindings.findChildViewById(rootView, id);
      if (passwordConstraints == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; another root type throws a ClassCastException instead
      // of the missing-view message.
      return new NewUserPasswordFragmentBinding((LinearLayout) rootView, password, passwordConstraints, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
