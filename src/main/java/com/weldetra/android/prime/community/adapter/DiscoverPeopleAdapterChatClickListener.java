/*
 * Handles a tap on a person card's chat area by opening ProfileDispatchActivity for that author
 * with the source "forum_people_discover", using the adapter's context. Unlike the info-area
 * listener, it logs no event.
 */
package com.weldetra.android.prime.community.adapter;

import android.view.View;

import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.ui.profile.ProfileDispatchActivity;
import com.weldetra.android.prime.ui.widget.OnSingleClickListener;

class DiscoverPeopleAdapterChatClickListener extends OnSingleClickListener
{
  final DiscoverPeopleAdapter adapter;
  final Author author;

  DiscoverPeopleAdapterChatClickListener(DiscoverPeopleAdapter adapter, Author author) {
    this.adapter = adapter;
    this.author = author;
  }

  @Override
  public final void onSingleClick(View view)
  {
    this.adapter.context.startActivity(ProfileDispatchActivity.createIntent(this.adapter.context, this.author, "forum_people_discover"));
  }
}
