/*
 * Supplies the adapter for the shared list loader. Dagger injects the user info and the
 * account-missing handler when the fragment attaches, and createAdapter passes them to a
 * UserListAdapter together with the page info taken from the arguments.
 */
package com.weldetra.android.prime.community.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.weldetra.android.prime.community.adapter.IdentifiableListAdapter;
import com.weldetra.android.prime.community.adapter.UserListAdapter;
import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.ui.utils.PageInfo;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;

public class UserListFragment extends ListItemLoaderFragment<Author> {
  @Inject public UserInfo userInfo;
  @Inject public AccountMissingHandler accountMissingHandler;

  @Override public final void onAttach(Activity activity) {
    // Injection runs before super.onAttach, so the injected fields, including groupService used by
    // loadPage, are set before any later lifecycle step.
    AndroidSupportInjection.inject(this);
    super.onAttach(activity);
  }

  @Override public final IdentifiableListAdapter<Author> createAdapter() {
    FragmentActivity activity = getActivity();
    Bundle arguments = getArguments();
    // createAdapter runs from onViewCreated, so a fragment created without arguments fails here
    // instead of showing an empty list.
    if (arguments == null) {
      throw new IllegalStateException("No arguments found");
    }
    PageInfo pageInfo = arguments.getParcelable("keyPageInfo");
    // Arguments that lack the page info also fail here.
    if (pageInfo == null) {
      throw new IllegalStateException("No page info set");
    }
    UserListAdapter adapter = new UserListAdapter(activity, this, pageInfo, userInfo,
        accountMissingHandler);
    return adapter;
  }

}
