/*
 * Binds EnterEmailFragment's text fields, paystub preview, upload link and loading view from the
 * given source. A debouncing listener on the upload link calls onUploadImgClicked. Reset nulls
 * every bound field, but the listener stays on the view.
 */
package com.weldetra.android.ui.gf;

import android.view.View;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public  class EnterEmailFragment$$ViewInjector<T extends com.weldetra.android.ui.gf.EnterEmailFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gf_signup_privacy, "field 'privacyTextView'");
    target.privacyTextView = (android.widget.TextView) view;

    view = finder.findRequiredView(source, R.id.gf_signup_work_email, "field 'workEmailEditText'");
    target.workEmailEditText = (android.widget.AutoCompleteTextView) view;

    view = finder.findRequiredView(source, R.id.gf_signup_full_name, "field 'nameEditText'");
    target.nameEditText = (android.widget.EditText) view;

    view = finder.findRequiredView(source, R.id.tips, "field 'tips'");
    target.tips = (android.widget.TextView) view;

    view = finder.findRequiredView(source, R.id.paystub_img, "field 'paystubImageView'");
    target.paystubImageView = (android.widget.ImageView) view;

    // This one view is both stored in a field and given the click listener that starts the paystub
    // image pick.
    view = finder.findRequiredView(source, R.id.upload_img, "field 'uploadImgTextView' and method 'onUploadImgClicked'");
    target.uploadImgTextView = (android.widget.TextView) view;
    view.setOnClickListener(
      new EnterEmailFragmentUploadImageClickListener(target));

    // Kept as a plain View because only its visibility is changed.
    view = finder.findRequiredView(source, R.id.loading, "field 'loadingView'");
    target.loadingView = view;

  }

  @Override public void reset(T target) {
    target.privacyTextView = null;
    target.workEmailEditText = null;
    target.nameEditText = null;
    target.tips = null;
    target.paystubImageView = null;
    target.uploadImgTextView = null;
    target.loadingView = null;

  }
}
