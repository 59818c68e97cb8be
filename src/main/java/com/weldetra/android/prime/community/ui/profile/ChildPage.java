/*
 * Base list page for an author's profile: it restores the author from its arguments, puts a spacer
 * header at the top of the list so rows start below a shared profile header, and keeps sibling
 * pages scrolled in step. createArguments stores the author as JSON, and onCreate reads it back
 * before onCreateView needs it. setHeaderOffset may come before or after the view exists, because
 * updateHeaderLayout does nothing until the spacer is made. Each scroll is reported to
 * scrollListener along with getPageType, and onParentScroll moves only pages of a different type.
 */
package com.weldetra.android.prime.community.ui.profile;

import com.weldetra.android.prime.base.InjectionApplication;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.Space;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.ui.utils.PageInfo;
import com.weldetra.android.prime.community.loader.ItemLoader;
import com.weldetra.android.prime.community.ui.ListItemLoaderFragment;
import com.weldetra.android.prime.utils.Identifiable;
import com.google.gson.Gson;

public abstract class ChildPage extends ListItemLoaderFragment
    implements ScrollHolder {
  /**
   * Height in pixels reserved above the rows; zero or less means no offset is set, which also
   * stops scroll reports.
   */
  private int headerOffset;
  Author author;

  ScrollHolder scrollListener;

  private View placeholderView;
  private View spacerView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The page's fields (and the list's GroupService) come from the application's object graph.
    ((InjectionApplication) getActivity().getApplication()).objectGraph.inject(this);

    Bundle bundle = getArguments();
    String json = bundle.getString("keyAuthor");
    // A missing or empty JSON string fails here, so every later method can rely on author being
    // set.
    if (TextUtils.isEmpty(json)) {
      throw new IllegalStateException("Author does not exist");
    }
    author = new Gson().fromJson(json, Author.class);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);

    int noContentLayout = author.shouldHidePosts() ? R.layout.community_profile_no_right :
        R.layout.community_profile_no_content;
    placeholderView = inflateEmptyView(noContentLayout);

    // Made after placeholderView, so the null check in updateHeaderLayout also covers the
    // placeholder.
    spacerView = new Space(getActivity());
    updateHeaderLayout();
    listView.addHeaderView(spacerView);

    listView.setOverScrollMode(AbsListView.OVER_SCROLL_NEVER);

    return rootView;
  }

  private void updateHeaderLayout() {
    if (spacerView == null) {
      return;
    }

    // the spacer keeps a small height until a header offset is set
    int height = headerOffset > 0 ? headerOffset : 10;
    AbsListView.LayoutParams spacerLp = new AbsListView.LayoutParams(
        AbsListView.LayoutParams.MATCH_PARENT, height);
    spacerView.setLayoutParams(spacerLp);

    FrameLayout.LayoutParams placeholderLp = new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    // The empty view and the loading view share these params, so both sit headerOffset pixels
    // down, below the header.
    placeholderLp.topMargin = headerOffset;
    placeholderView.setLayoutParams(placeholderLp);
    loadingView.setLayoutParams(placeholderLp);
  }

  public final void setHeaderOffset(int headerOffset) {
    this.headerOffset = headerOffset;

    updateHeaderLayout();
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {
    super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    if (scrollListener == null) {
      return;
    }

    if (headerOffset > 0) {
      float offset;
      if (firstVisibleItem > 0) { // scrolled past spacer
        offset = -headerOffset;
      } else {
        // While the spacer is on screen, its Y turns negative as the list scrolls: with
        // headerOffset 300 and 120 px scrolled it gives -120. Once the spacer is gone, the full
        // -300 is sent.
        offset = spacerView.getY();
      }

      scrollListener.onParentScroll(offset, getPageType());
    }
  }

  @Override
  public final void onParentScroll(float offset, int pageType) {
    // The page that sent the offset skips it; other pages place row 0, the spacer, offset pixels
    // from their top.
    if (pageType != getPageType() && listView != null) {
      listView.smoothScrollToPositionFromTop(0, (int) offset);
    }
  }

  public static Bundle createArguments(ItemLoader<? extends Identifiable> loader, PageInfo pageInfo,
      Author author) {
    Bundle bundle = ListItemLoaderFragment.createArguments(loader, pageInfo);
    bundle.putString("keyAuthor", new Gson().toJson(author));
    return bundle;
  }

  protected abstract int getPageType();
}
