/*
 * Binds the settings dialog layout that holds an email field and a password field. The inflate
 * overloads inflate settings_set_email_with_password_dialog and pass its root to bind. bind finds
 * both EditTexts by their snake_case ids and builds the binding, or throws if either one is
 * absent.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;

/**
 * Gives typed access to the dialog's two EditTexts; the root is the LinearLayout itself.
 */
public final class SettingsSetEmailWithPasswordDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final EditText passwordEdit;

  private SettingsSetEmailWithPasswordDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText emailEdit, @NonNull EditText passwordEdit) {
    this.rootView = rootView;
    this.emailEdit = emailEdit;
    this.passwordEdit = passwordEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsSetEmailWithPasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsSetEmailWithPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_set_email_with_password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsSetEmailWithPasswordDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout ids are email_edit and password_edit; the fields carry camelCase names for
      // them.
      id = R.id.email_edit;
      EditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.password_edit;
      EditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new SettingsSetEmailWithPasswordDialogBinding((LinearLayout) rootView, emailEdit, passwordEdit);
    }
    // Reached only by a break, so id holds email_edit or password_edit, whichever lookup failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
