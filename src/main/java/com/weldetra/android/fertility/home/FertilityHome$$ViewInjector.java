/*
 * Looks up views in the source by id and assigns them to the FertilityHome fields, attaching
 * debounced click listeners to the location label and the search button. reset clears the four
 * view fields but leaves the listeners attached to the views.
 */
package com.weldetra.android.fertility.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class FertilityHome$$ViewInjector<T extends FertilityHome> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the id is absent. The description string names the field or
    // method in the resulting error message.
    target.toolbar = (Toolbar) (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.location, "field 'locationView' and method 'onClickLocation'");
    target.locationView = (TextView) view;
    view.setOnClickListener(new FertilityHomeLocationClickListener(target));
    target.webView = (WebView) (View) finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.loadingView = (View) finder.findRequiredView(source, R.id.loading, "field 'loadingView'");
    view = (View) finder.findRequiredView(source, R.id.search, "method 'onClickSearch'");
    view.setOnClickListener(new FertilityHomeSearchClickListener(target));
  }

  @Override
  public void reset(T target) {
    target.toolbar = null;
    target.locationView = null;
    target.webView = null;
    target.loadingView = null;
  }
}
