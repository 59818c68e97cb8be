/*
 * Holds every view of the single sign-up form that gathers name, email, password, birthday and
 * consent. The inflate overloads end in bind, which looks each id up in the fixed order written
 * there and stops at the first one absent. Bind only builds the binding once every lookup
 * succeeds. The public constructor also lets a caller assemble one from views it already holds. It
 * performs no checks, so on that path the non-null annotations are only a promise the caller must
 * keep.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;
import com.weldetra.android.ui.widget.GlowDatePicker;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding for the sign-up user info step: name, email, password and birthday, the terms boxes
 * and the next button. NewUserInfoFragment looks its views up itself and builds it with the constructor.
 */
public final class NewUserInfoFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GlowDatePicker birthdayPicker;

  /**
   * An AutoCompleteTextView rather than a plain EditText, so the field can show suggestions from
   * an adapter as the user types.
   */
  @NonNull
  public final AutoCompleteTextView email;

  @NonNull
  public final TextInputLayout emailSection;

  @NonNull
  public final CheckBox gdprCheckBox;

  @NonNull
  public final CheckBox gdprCheckBox1;

  @NonNull
  public final TextView gdprText;

  @NonNull
  public final TextView gdprText1;

  @NonNull
  public final TextView goMFALink;

  @NonNull
  public final TextView googleFit;

  @NonNull
  public final EditText name;

  @NonNull
  public final TextInputLayout nameSection;

  /**
   * Typed as TextView, not Button, so any TextView subclass carrying this id in the layout
   * satisfies the lookup.
   */
  @NonNull
  public final TextView nextButton;

  /**
   * A Material TextInputEditText, unlike name, which is a plain EditText; code touching both must
   * not assume the same type.
   */
  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextView passwordHint;

  @NonNull
  public final TextInputLayout passwordSection;

  /**
   * Takes the views in the same order as the field declarations and as the call at the end of
   * bind. It stores each reference as given, with no lookup or null check.
   */
  public NewUserInfoFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlowDatePicker birthdayPicker, @NonNull AutoCompleteTextView email,
      @NonNull TextInputLayout emailSection, @NonNull CheckBox gdprCheckBox,
      @NonNull CheckBox gdprCheckBox1, @NonNull TextView gdprText, @NonNull TextView gdprText1,
      @NonNull TextView goMFALink, @NonNull TextView googleFit, @NonNull EditText name,
      @NonNull TextInputLayout nameSection, @NonNull TextView nextButton,
      @NonNull TextInputEditText password, @NonNull TextView passwordHint,
      @NonNull TextInputLayout passwordSection) {
    this.rootView = rootView;
    this.birthdayPicker = birthdayPicker;
    this.email = email;
    this.emailSection = emailSection;
    this.gdprCheckBox = gdprCheckBox;
    this.gdprCheckBox1 = gdprCheckBox1;
    this.gdprText = gdprText;
    this.gdprText1 = gdprText1;
    this.goMFALink = goMFALink;
    this.googleFit = googleFit;
    this.name = name;
    this.nameSection = nameSection;
    this.nextButton = nextButton;
    this.password = password;
    this.passwordHint = passwordHint;
    this.passwordSection = passwordSection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUserInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUserInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that bind receives the layout's root and not the parent. When
    // attaching, the view is added by hand, which fails on a null parent.
    View root = inflater.inflate(R.layout.new_user_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in turn; the first one missing stops the search and is reported
   * by its resource name. gdprLayout is only checked for presence.
   */
  @NonNull
  public static NewUserInfoFragmentBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup being tried, so after a break it names exactly the
    // absent view. For example, if birthdayPicker and email are found but emailSection is not, the
    // exception carries the resource name of R.id.emailSection.
    int id;
    missingId: {
      id = R.id.birthdayPicker;
      GlowDatePicker birthdayPicker = ViewBindings.findChildViewById(rootView, id);
      if (birthdayPicker == null) {
        break missingId;
      }
      id = R.id.email;
      AutoCompleteTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }
      id = R.id.emailSection;
      TextInputLayout emailSection = ViewBindings.findChildViewById(rootView, id);
      if (emailSection == null) {
        break missingId;
      }
      id = R.id.gdprCheckBox;
      CheckBox gdprCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (gdprCheckBox == null) {
        break missingId;
      }
      id = R.id.gdprCheckBox1;
      CheckBox gdprCheckBox1 = ViewBindings.findChildViewById(rootView, id);
      if (gdprCheckBox1 == null) {
        break missingId;
      }
      // Its absence stops binding just as for the stored views, so taking it out of the layout
      // also means taking this lookup out.
      id = R.id.gdprLayout;
      ConstraintLayout gdprLayout = ViewBindings.findChildViewById(rootView, id);
      if (gdprLayout == null) {
        break missingId;
      }
      id = R.id.gdprText;
      TextView gdprText = ViewBindings.findChildViewById(rootView, id);
      if (gdprText == null) {
        break missingId;
      }
      id = R.id.gdprText1;
      TextView gdprText1 = ViewBindings.findChildViewById(rootView, id);
      if (gdprText1 == null) {
        break missingId;
      }
      id = R.id.goMFALink;
      TextView goMFALink = ViewBindings.findChildViewById(rootView, id);
      if (goMFALink == null) {
        break missingId;
      }
      // The resource id is google_fit while the field is googleFit, so a rename on either side
      // must keep this R.id reference matching the layout.
      id = R.id.google_fit;
      TextView googleFit = ViewBindings.findChildViewById(rootView, id);
      if (googleFit == null) {
        break missingId;
      }
      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      id = R.id.nameSection;
      TextInputLayout nameSection = ViewBindings.findChildViewById(rootView, id);
      if (nameSection == null) {
        break missingId;
      }
      id = R.id.nextButton;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }
      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }
      id = R.id.passwordHint;
      TextView passwordHint = ViewBindings.findChildViewById(rootView, id);
      if (passwordHint == null) {
        break missingId;
      }
      id = R.id.passwordSection;
      TextInputLayout passwordSection = ViewBindings.findChildViewById(rootView, id);
      if (passwordSection == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a ConstraintLayout; any other root ends in a
      // ClassCastException rather than the missing-view message.
      return new NewUserInfoFragmentBinding((ConstraintLayout) rootView, birthdayPicker, email,
          emailSection, gdprCheckBox, gdprCheckBox1, gdprText, gdprText1, goMFALink, googleFit,
          name, nameSection, nextButton, password, passwordHint, passwordSection);
    }
    // getResourceName gives the full package:id/name form of the id, which makes the message point
    // at the exact entry in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
