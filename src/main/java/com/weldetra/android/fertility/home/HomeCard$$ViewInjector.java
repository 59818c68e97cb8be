/*
 * Fills a HomeCard's eight public view fields by looking each one up in the given source by
 * resource id, and clears them again on reset. inject and reset work as a pair: inject binds the
 * head, title, content and extra text views and the two action views with their labels, and reset
 * sets every one of those same fields back to null. A lookup that finds no view fails at once,
 * because every lookup uses findRequiredView, so the card's layout must contain all eight ids.
 */
package com.weldetra.android.fertility.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.karumi.dexter.R;

public class HomeCard$$ViewInjector<T extends HomeCard>
    implements ButterKnife.Injector<T> {
  /**
   * Each lookup passes a field description so that a missing view is reported by field name; the
   * cast after each lookup must match the widget type in the layout.
   */
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.head = ((TextView) finder.findRequiredView(source, 2131297118, "field 'head'"));
    target.title = ((TextView) finder.findRequiredView(source, R.id.title, "field 'title'"));
    target.content = ((TextView) finder.findRequiredView(source, com.facebook.react.R.id.content, "field 'content'"));
    target.extra = ((TextView) finder.findRequiredView(source, 2131296971, "field 'extra'"));
    target.action0 = ((View) finder.findRequiredView(source, R.id.action0, "field 'action0'"));
    target.action0TextView = ((TextView) finder.findRequiredView(source, 2131296284, "field 'action0TextView'"));
    target.action1 = ((View) finder.findRequiredView(source, 2131296285, "field 'action1'"));
    target.action1TextView = ((TextView) finder.findRequiredView(source, 2131296287, "field 'action1TextView'"));
  }

  /**
   * Nulls exactly the fields that inject assigned, so the target no longer holds references to
   * views from an old layout.
   */
  public void reset(T target) {
    target.head = null;
    target.title = null;
    target.content = null;
    target.extra = null;
    target.action0 = null;
    target.action0TextView = null;
    target.action1 = null;
    target.action1TextView = null;
  }
}
