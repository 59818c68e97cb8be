/*
 * Binds the group name label and check mark image of one group row in ShareActivity.Adapter.VH,
 * which calls inject from its constructor with the inflated row view.
 */
package com.weldetra.android.ui.gg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class ShareActivity$Adapter$VH$$ViewInjector<T extends ShareActivity.Adapter.VH> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_name, "field 'groupNameTextView'");
    target.groupNameTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.checked_iv, "field 'checkedImageView'");
    target.checkedImageView = (ImageView) view;
  }

  /**
   * Clears both row views; the adapter's bind code assumes they are set.
   */
  @Override public void reset(T target) {
    target.groupNameTextView = null;
    target.checkedImageView = null;
  }
}
