/*
 * Looks up the four row views of a notification item by id and assigns them to a ViewHolder's
 * fields. reset sets all four back to null.
 */
package com.weldetra.android.ui.gg;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import com.weldetra.android.R;

public class NotificationFragment$ViewHolder$$ViewInjector implements ButterKnife.Injector<NotificationFragment$ViewHolder> {
  public void inject(ButterKnife.Finder finder, final NotificationFragment$ViewHolder target, Object source) {
    // findRequiredView reports a missing id in source using the given field description.
    target.container = (ViewGroup) finder.findRequiredView(source, R.id.container, "field 'container'");
    target.titleView = (TextView) finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
    target.content = (TextView) finder.findRequiredView(source, R.id.content, "field 'content'");
    target.infoView = (TextView) finder.findRequiredView(source, R.id.infoView, "field 'infoView'");
  }

  public void reset(NotificationFragment$ViewHolder target) {
    target.container = null;
    target.titleView = null;
    target.content = null;
    target.infoView = null;
  }
}
