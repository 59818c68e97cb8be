/*
 * Fills the five view fields of one article row holder from the row's view tree and clears them
 * again on reset; the holder constructor triggers the fill through ButterKnife.inject.
 */
package com.weldetra.android.ui.home;

import android.widget.ImageView;
import android.widget.TextView;

import com.weldetra.android.R;

import butterknife.ButterKnife.Finder;

import com.facebook.drawee.view.SimpleDraweeView;

public class HealthTipCard$ViewHolder$$ViewInjector implements butterknife.ButterKnife.Injector<HealthTipCard$ViewHolder>
{
  /**
   * Each id must exist in the row layout, since findRequiredView fails when a view is absent and
   * names the field in its message.
   */
  public void inject(Finder finder, HealthTipCard$ViewHolder holder, Object source)
  {
    holder.thumbnailView = ((SimpleDraweeView) finder.findRequiredView(source, R.id.thumbnailView, "field 'thumbnailView'"));
    holder.tagIcon = ((ImageView) finder.findRequiredView(source, R.id.tagIcon, "field 'tagIcon'"));
    holder.tagLabel = ((TextView) finder.findRequiredView(source, R.id.tagLabel, "field 'tagLabel'"));
    holder.titleView = ((TextView) finder.findRequiredView(source, R.id.titleView, "field 'titleView'"));
    holder.contentView = ((TextView) finder.findRequiredView(source, R.id.contentView, "field 'contentView'"));
  }

  public void reset(HealthTipCard$ViewHolder holder)
  {
    holder.thumbnailView = null;
    holder.tagIcon = null;
    holder.tagLabel = null;
    holder.titleView = null;
    holder.contentView = null;
  }
}
