/*
 * Binds the profile editor layout to ProfileEditor. The four text fields are stored and each gets
 * a text watcher that reports edits back to the editor. The two image views and the hide-posts
 * switch are only stored. The two photo-change controls only get click listeners. reset clears
 * every stored view field.
 */
package com.weldetra.android.ui.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class ProfileEditor$$ViewInjector implements ButterKnife.Injector<com.weldetra.android.ui.profile.ProfileEditor> {
  public void inject(ButterKnife.Finder finder, final com.weldetra.android.ui.profile.ProfileEditor target, Object source) {
    View view;
    // Each field is stored as an EditText but cast to TextView to add its watcher. There is one
    // watcher class per field, so each edit calls only that field's change method.
    view = finder.findRequiredView(source, R.id.firstNameView, "field 'firstNameView' and method 'onFirstNameChanged'");
    target.firstNameView = (android.widget.EditText) view;
    ((android.widget.TextView) view).addTextChangedListener(new ProfileEditorFirstNameTextWatcher(target));
    view = finder.findRequiredView(source, R.id.lastNameView, "field 'lastNameView' and method 'onLastNameChanged'");
    target.lastNameView = (android.widget.EditText) view;
    ((android.widget.TextView) view).addTextChangedListener(new ProfileEditorLastNameTextWatcher(target));
    view = finder.findRequiredView(source, R.id.bioView, "field 'bioView' and method 'onBioChanged'");
    target.bioView = (android.widget.EditText) view;
    ((android.widget.TextView) view).addTextChangedListener(new ProfileEditorBioTextWatcher(target));
    view = finder.findRequiredView(source, R.id.locationView, "field 'locationView' and method 'onLocationChanged'");
    target.locationView = (android.widget.EditText) view;
    ((android.widget.TextView) view).addTextChangedListener(new ProfileEditorLocationTextWatcher(target));
    // From here on, views are either stored or clicked, not both: the photos and the switch need
    // no listener at this point.
    view = finder.findRequiredView(source, R.id.profilePhoto, "field 'profilePhoto'");
    target.profilePhoto = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.bgPhoto, "field 'bgPhoto'");
    target.bgPhoto = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.hidePostSwitch, "field 'hidePostSwitch'");
    target.hidePostSwitch = (androidx.appcompat.widget.SwitchCompat) view;
    // These controls are not kept in fields; only their click listeners refer to the editor.
    view = finder.findRequiredView(source, R.id.changeProfilePhoto, "method 'clickChangeProfilePhoto'");
    view.setOnClickListener(new ProfileEditorChangeProfilePhotoClickListener(target));
    view = finder.findRequiredView(source, R.id.changeBgPhoto, "method 'clickChangeBgPhoto'");
    view.setOnClickListener(new ProfileEditorChangeBgPhotoClickListener(target));
  }

  /**
   * Only the seven stored fields are nulled. Listeners already attached to the views stay in
   * place.
   */
  public void reset(com.weldetra.android.ui.profile.ProfileEditor target) {
    target.firstNameView = null;
    target.lastNameView = null;
    target.bioView = null;
    target.locationView = null;
    target.profilePhoto = null;
    target.bgPhoto = null;
    target.hidePostSwitch = null;
  }
}
