package com.weldetra.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the article tab: a list inside the root FrameLayout.
 */
public final class FragmentArticleTabBinding implements ViewBinding {

  public final RecyclerView articleList;

  public final FrameLayout rootLayout;

  public FragmentArticleTabBinding(FrameLayout rootLayout, RecyclerView articleList) {
    this.rootLayout = rootLayout;
    this.articleList = articleList;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
