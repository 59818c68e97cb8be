/*
 * Binds CustomizeLogActivity's recycler view and tips text by id, and sends saveButton clicks to
 * its save method.
 */
package com.weldetra.android.ui.dailylog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.R;

/**
 * Binds CustomizeLogActivity's layout views by id and its save button's click handler.
 */
public class CustomizeLogActivity$$ViewInjector<T extends CustomizeLogActivity> implements ButterKnife.Injector<T> {
  /**
   * Each description string names the field or method needing that id and appears in the error
   * thrown when a required view is missing.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tips, "field 'tips'");
    target.tips = (TextView) view;
    view = finder.findRequiredView(source, R.id.saveButton, "method 'save'");
    // The debouncing listener ignores a click that follows right after another, so rapid taps call
    // save once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.save();
      }
    });
  }

  /**
   * Clears the view references that inject set on the target.
   */
  @Override public void reset(T target) {
    target.recyclerView = null;
    target.tips = null;
  }
}
