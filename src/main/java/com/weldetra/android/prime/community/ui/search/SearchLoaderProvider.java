/*
 * Lets each search page fetch its loader from the host activity, which keeps the shared topics,
 * comments and groups loaders and updates their keywords.
 */
package com.weldetra.android.prime.community.ui.search;

import com.weldetra.android.prime.community.loader.SearchCommentsLoader;
import com.weldetra.android.prime.community.loader.SearchGroupsLoader;
import com.weldetra.android.prime.community.loader.SearchTopicsLoader;

public interface SearchLoaderProvider {

  SearchTopicsLoader getTopicsLoader();

  SearchCommentsLoader getCommentsLoader();

  SearchGroupsLoader getGroupsLoader();

}
