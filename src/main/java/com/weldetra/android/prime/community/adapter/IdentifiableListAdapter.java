package com.weldetra.android.prime.community.adapter;

import android.content.Context;

import com.weldetra.android.prime.community.bean.Topic;
import com.weldetra.android.prime.community.bean.TopicReply;
import com.weldetra.android.prime.community.ui.utils.BlacklistFilter;
import com.weldetra.android.prime.utils.Identifiable;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for items with ids that filters blacklisted topics and replies and skips duplicate ids.
 */
public class IdentifiableListAdapter<T extends Identifiable> extends ArrayListAdapter<T> {
  public BlacklistFilter<T> blacklistFilter;

  public IdentifiableListAdapter(Context context, int... viewTypes) {
    super(context, viewTypes);
    blacklistFilter = new BlacklistFilter<>(context);
  }

  /**
   * Add the items from newList to the current items dataset if the item id hasn't been added yet.
   *
   * @return the number of new items added
   */
  public final int addNewItems(List<T> newList) {
    // Get all current item ids
    List<Long> itemIds = new ArrayList<>(getCount());
    // The current ids are checked with a list lookup, so each new item costs time proportional to
    // the current size.
    for (int i = 0; i < getCount(); i++) {
      itemIds.add(getItem(i).getId());
    }

    // Filter the new list
    List<T> filteredList = filterBlacklisted(filterByAge(newList));
    List<T> newItems = new ArrayList<>();

    for (T item : filteredList) {
      // Only ids already shown are checked, so duplicates inside newList itself are all added.
      if (!itemIds.contains(item.getId())) {
        newItems.add(item);
      }
    }

    synchronized (lock) {
      items.addAll(newItems);
    }
    notifyDataSetChanged();
    return newItems.size();
  }

  public final List<T> filterBlacklisted(List<T> list) {
    List<T> results = new ArrayList<>();
    for(T sourceObj: list) {
      boolean elementBlacklisted = false;
      // Only Topic and TopicReply are checked, each against its own preference set; other types
      // always pass.
      if(sourceObj instanceof Topic) {
        elementBlacklisted = blacklistFilter.groupPrefs.containsInStringSet("topicIdBlacklist",
            String.valueOf(sourceObj.getId()));
      }
      if(!elementBlacklisted && sourceObj instanceof TopicReply) {
        elementBlacklisted = blacklistFilter.groupPrefs.containsInStringSet("replyIdBlacklist",
            String.valueOf(sourceObj.getId()));
      }
      if (!elementBlacklisted) {
        results.add(sourceObj);
      }
    }
    return results;
  }

  @Override public final void replaceItems(List<T> newList) {
    // Filter the source list and replace with the filtered list
    super.replaceItems(filterBlacklisted(filterByAge(newList)));
  }

  /**
   * Applied to each incoming list before the blacklist. The base keeps every item; adapters of
   * age-restricted content narrow the list here.
   */
  protected List<T> filterByAge(List<T> list) {
    return list;
  }

  /**
   * Stable ids are the item ids, which matches hasStableIds() returning true.
   */
  @Override public final long getItemId(int position) {
    return super.getItem(position).getId();
  }

  @Override public final boolean hasStableIds() {
    return true;
  }
}
