/*
 * Shows the user list with a banner header above its rows; loading, paging and the adapter all
 * come from UserListFragment.
 */
package com.weldetra.android.prime.community.ui;

import com.weldetra.android.prime.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


public class RecommendedUserListFragment extends UserListFragment {
  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View root = super.onCreateView(inflater, container, savedInstanceState);
    LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
    View header =
        layoutInflater.inflate(R.layout.community_recommended_people_list_banner, listView, false);
    // super.onCreateView has already set listView, so the header is added here, before
    // onViewCreated sets the adapter.
    listView.addHeaderView(header);
    return root;
  }
}
