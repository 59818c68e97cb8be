/*
 * Inflates or binds the article tab layout, whose FrameLayout root holds a RecyclerView of
 * articles. The inflate overloads both end in bind, which looks up the list by ID and throws a
 * NullPointerException naming R.id.articleList when it is absent.
 */
package com.weldetra.android.databinding;

import com.weldetra.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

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

  @NonNull
  public static FragmentArticleTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the returned root is not in any view tree yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only shapes layout parameters; attaching
    // happens through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_article_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.articleList;
      RecyclerView articleList = ViewBindings.findChildViewById(rootView, id);
      if (articleList == null) {
        break missingId;
      }

      return new FragmentArticleTabBinding((FrameLayout) rootView, articleList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
