/*
 * A profile tab that lists an author's created or bookmarked topics. The static factories build
 * its arguments from ListItemLoaderFragment.createArguments, plus the author as JSON and a self
 * flag. onCreate restores both values. onCreateView then uses them to pick the placeholder layout
 * that goes into the stub the parent class provides.
 */
package com.weldetra.android.prime.community.ui.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.loader.BookmarkedTopicLoader;
import com.weldetra.android.prime.community.loader.CreatedTopicsLoader;
import com.weldetra.android.prime.community.loader.ItemLoader;
import com.weldetra.android.prime.community.ui.BaseRecyclableFragment;
import com.weldetra.android.prime.community.ui.ListItemLoaderFragment;
import com.weldetra.android.prime.community.ui.utils.PageInfo;
import com.weldetra.android.prime.utils.Identifiable;
import com.google.gson.Gson;

public class ChildPageFragment extends BaseRecyclableFragment {

  private Author author;
  private boolean isSelf;

  private View placeholderView;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    // The fragment must be created with arguments from the factories; missing author JSON throws
    // IllegalStateException here.
    final String authorJson = args.getString("keyAuthor");
    if (TextUtils.isEmpty(authorJson)) {
      throw new IllegalStateException("Author does not exist");
    }
    author = new Gson().fromJson(authorJson, Author.class);
    // getBoolean returns false when the key is absent.
    isSelf = args.getBoolean("keyIsSelf");
  }

  @Override
  public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
    View rootView = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
    // The no-right layout is used only when viewing someone else whose posts are hidden. Because
    // createArguments always sets keyIsSelf to true, fragments built by these factories always get
    // the no-content layout.
    int layoutId = !isSelf && author.shouldHidePosts() ?
        R.layout.community_profile_no_right : R.layout.community_profile_no_content;
    placeholderStub.setLayoutResource(layoutId);
    // A ViewStub can be inflated only once, so the placeholder is created here in onCreateView and
    // its view is kept.
    placeholderView = placeholderStub.inflate();
    // Once inflated, a ViewStub passes setVisibility on to the inflated view, so the placeholder
    // starts hidden.
    placeholderStub.setVisibility(View.GONE);
    return rootView;
  }

  private static Bundle createArguments(ItemLoader<? extends Identifiable> loader,
                                        PageInfo pageInfo, Author author) {
    final Bundle bundle = ListItemLoaderFragment.createArguments(loader, pageInfo);
    final String authorJson = new Gson().toJson(author);
    bundle.putString("keyAuthor", authorJson);
    bundle.putBoolean("keyIsSelf", true);
    return bundle;
  }

  public static Bundle createCreatedTopicsArguments(Author author) {
    // The created-topics loader is keyed by the author's id, while the bookmarked loader takes no
    // author.
    return createArguments(new CreatedTopicsLoader(author.getId()),
        new PageInfo(3, "Created"), author);
  }

  public static Bundle createBookmarkedArguments(Author author) {
    return createArguments(new BookmarkedTopicLoader(),
        new PageInfo(4, "Bookmarked"), author);
  }

}
