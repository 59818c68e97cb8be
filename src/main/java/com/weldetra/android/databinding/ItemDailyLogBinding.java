/*
 * Holds the views of one daily log item in two copies, a default and a selected one, each with an
 * icon, a name text and a tag image, plus two containers. Unlike the other bindings here it has no
 * inflate or bind. An instance comes only from the public constructor, which stores the given
 * views as they are, so the caller must find them first.
 */
package com.weldetra.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for item_daily_log: the default (unselected) and the selected copies of one daily
 * log choice, each with its icon, name and answer tag.
 */
public final class ItemDailyLogBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final ImageView dailyLogIconDefault;

  public final ImageView dailyLogIconSelected;

  public final TextView dailyLogNameDefault;

  public final TextView dailyLogNameSelected;

  public final ConstraintLayout selectedContainer;

  public final ImageView tagDefault;

  public final ImageView tagSelected;

  public final ConstraintLayout unselectedContainer;

  /**
   * Assigns every argument straight to its field; none is checked for null, and the root is not
   * required to contain the other views.
   */
  public ItemDailyLogBinding(ConstraintLayout rootView, ImageView dailyLogIconDefault,
      ImageView dailyLogIconSelected, TextView dailyLogNameDefault, TextView dailyLogNameSelected,
      ConstraintLayout selectedContainer, ImageView tagDefault, ImageView tagSelected,
      ConstraintLayout unselectedContainer) {
    this.rootView = rootView;
    this.dailyLogIconDefault = dailyLogIconDefault;
    this.dailyLogIconSelected = dailyLogIconSelected;
    this.dailyLogNameDefault = dailyLogNameDefault;
    this.dailyLogNameSelected = dailyLogNameSelected;
    this.selectedContainer = selectedContainer;
    this.tagDefault = tagDefault;
    this.tagSelected = tagSelected;
    this.unselectedContainer = unselectedContainer;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
