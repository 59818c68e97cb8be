/*
 * Binds the five views that ShareActivity uses to their layout ids and clears them again. inject
 * looks each view up by id and casts it to the field's type, and reset sets every field back to
 * null.
 */
package com.weldetra.android.ui.gg;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class ShareActivity$$ViewInjector<T extends ShareActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView is given the field name so that a missing id can be reported; the cast
   * assumes the layout declares each id with a matching widget type.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_editor, "field 'titleEditorTextView'");
    target.titleEditorTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.thumbnail_iv, "field 'thumbnailImageView'");
    target.thumbnailImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.share, "field 'shareButton'");
    target.shareButton = (Button) view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
  }

  /**
   * After reset, any access to these views from ShareActivity code finds null until inject runs
   * again.
   */
  @Override public void reset(T target) {
    target.titleEditorTextView = null;
    target.thumbnailImageView = null;
    target.recyclerView = null;
    target.shareButton = null;
    target.toolbar = null;
  }
}
