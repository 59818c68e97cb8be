/*
 * Handles a tap on a person card's info area. It opens ProfileDispatchActivity for the author with
 * source "forum_people_discover", then logs a click event carrying the author's id, that source
 * and the card's index in the strip.
 */
package com.weldetra.android.prime.community.adapter;

import android.view.View;

import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.ui.profile.ProfileDispatchActivity;
import com.weldetra.android.prime.ui.widget.OnSingleClickListener;
import com.weldetra.log.Blaster;

import java.util.HashMap;

class DiscoverPeopleAdapterPersonClickListener extends OnSingleClickListener
{
  final DiscoverPeopleAdapter adapter;
  final Author author;
  final int position;

  DiscoverPeopleAdapterPersonClickListener(DiscoverPeopleAdapter adapter, Author author, int position) {
    this.adapter = adapter;
    this.author = author;
    this.position = position;
  }

  @Override
  public final void onSingleClick(View view)
  {
    this.adapter.context.startActivity(ProfileDispatchActivity.createIntent(this.adapter.context, this.author, "forum_people_discover"));
    // The map is an anonymous HashMap subclass filled in its instance initializer, which reads
    // author and position through the enclosing listener. For example, tapping the third card logs
    // index "2".
    HashMap<String, String> eventData = new HashMap<String, String>()
    {
      {
        put("tgt_user_id", String.valueOf(DiscoverPeopleAdapterPersonClickListener.this.author.getId()));
        put("source", "forum_people_discover");
        put("index", String.valueOf(DiscoverPeopleAdapterPersonClickListener.this.position));
      }
    };
    Blaster.logEventWithData("button_click_forum_click_recommend_people_cell", eventData);
  }
}
