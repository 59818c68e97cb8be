/*
 * Binds NurtureDialogFragment's banner image field and wires its cancel and download buttons to
 * click listeners. The fragment runs this through ButterKnife.inject in onViewCreated, and reset
 * clears the image reference again.
 */
package com.weldetra.android.ui.pregnant;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class NurtureDialogFragment$$ViewInjector<T extends NurtureDialogFragment>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when an id is absent from the inflated
    // view, so all three ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.bannerImage, "field 'nurtureImageView'");
    target.nurtureImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.cancelButton, "method 'clickCancel'");
    view.setOnClickListener(new NurtureDialogFragmentCancelClickListener(target));
    view = finder.findRequiredView(source, R.id.download, "method 'clickDownload'");
    view.setOnClickListener(new NurtureDialogFragmentDownloadClickListener(target));
  }

  @Override public void reset(T target) {
    // Only the field is cleared; the click listeners stay attached to their views.
    target.nurtureImageView = null;
  }
}
