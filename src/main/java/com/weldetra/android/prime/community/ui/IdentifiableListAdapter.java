/*
 * List adapter for items that carry an id. It reports that id as each row's stable item id and
 * drops incoming items whose id already appears among the current rows.
 */
package com.weldetra.android.prime.community.ui;

import android.content.Context;

import com.weldetra.android.prime.utils.Identifiable;

import java.util.ArrayList;
import java.util.List;

public class IdentifiableListAdapter<T extends Identifiable> extends ArrayListAdapter<T> {
  public IdentifiableListAdapter(Context context, int layout) {
    super(context, layout);
  }

  public IdentifiableListAdapter(Context context, int[] layouts) {
    super(context, layouts);
  }

  @Override public long getItemId(int position) {
    return super.getItem(position).getId();
  }

  @Override public boolean hasStableIds() {
    return true;
  }

  /**
   * Duplicates are checked only against rows already present, not within the batch. With existing
   * ids [1] and incoming ids [1, 2, 2], both items with id 2 are passed on. The return value is
   * whatever ArrayListAdapter.addItems returns for the filtered list.
   */
  @Override public final int addItems(List<T> items) {
    List<Long> existingIds = new ArrayList<Long>();
    for (int i = 0; i < getCount(); i++) {
      existingIds.add(getItem(i).getId());
    }

    List<T> itemsToAdd = new ArrayList<T>();
    for (T item : items) {
      if (!existingIds.contains(item.getId())) {
        itemsToAdd.add(item);
      }
    }

    return super.addItems(itemsToAdd);
  }
}
