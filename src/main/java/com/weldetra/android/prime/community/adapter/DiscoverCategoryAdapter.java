/*
 * Builds a list of discover categories, where each row has a title and a horizontal RecyclerView.
 * Row 0 lists recommended people through DiscoverPeopleAdapter. Every other row lists groups
 * through DiscoverGroupsAdapter, and its see-all link opens the matching category. The public
 * categories field is set from outside, and until it is non-null the adapter reports zero rows.
 */
package com.weldetra.android.prime.community.adapter;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.rest.DiscoverCategories;
import com.weldetra.android.prime.ui.widget.OnSingleClickListener;
import com.weldetra.android.prime.user.UserInfo;
import com.weldetra.android.trion.base.BaseFragment;

public class DiscoverCategoryAdapter extends BaseAdapter {

  Context context;
  private BaseFragment fragment;
  private UserInfo userInfo;
  public DiscoverCategories categories;

  public DiscoverCategoryAdapter(Context context, BaseFragment fragment, UserInfo userInfo) {
    this.context = context;
    this.fragment = fragment;
    this.userInfo = userInfo;
  }

  @Override
  public int getCount() {

    // While categories is null this returns 0, so the list asks for no rows before data arrives.
    return categories == null ? 0 : categories.getCategoryCount();
  }

  @Override
  public Object getItem(int i) {
    return null;
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup viewGroup) {

    // Type 1 rows are collapsed: an empty FrameLayout with 0×0 layout params takes no space, which
    // hides that category.
    if (getItemViewType(position) == 1) {
      if (convertView == null) {
        convertView = new FrameLayout(context);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(0, 0);
        convertView.setLayoutParams(layoutParams);
      }
    } else {
      DiscoverCategoryAdapter$DiscoverCategoryViewHolder holder;

      // Because there are two view types, the list passes only a convertView built for the same
      // type, so a recycled view here carries the holder stored by setTag below.
      if (convertView == null) {
        convertView = LayoutInflater.from(context).inflate(R.layout.community_discover_category_item, null);
        holder = new DiscoverCategoryAdapter$DiscoverCategoryViewHolder();

        holder.title = (TextView) convertView.findViewById(R.id.discover_category_title);
        holder.list = (RecyclerView) convertView.findViewById(R.id.discover_category_list);
        holder.seeAll = (TextView) convertView.findViewById(R.id.discover_category_see_all);
        holder.myGroupCount = (TextView) convertView.findViewById(R.id.discover_category_my_group_count);
        holder.titleContainer = (ViewGroup) convertView.findViewById(R.id.discover_category_title_container);
        holder.divider = convertView.findViewById(R.id.discover_category_divider);

        convertView.setTag(holder);
      } else {
        holder = (DiscoverCategoryAdapter$DiscoverCategoryViewHolder) convertView.getTag();
      }

      String title = context.getString(DiscoverCategories.getCategoryTitleByIndex(position));
      holder.title.setText(title);

      RecyclerView.Adapter adapter;
      OnSingleClickListener clickListener;

      // A recycled row keeps its LayoutManager, so it is attached only once. The inner adapter,
      // however, is rebuilt on every bind.
      if (holder.list.getLayoutManager() == null) {
        holder.list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
      }

      // Position 0 is the people row. Any other position shows groups, and its see-all listener
      // captures the position and title so it can open that category later.
      if (position == 0) {
        adapter = new DiscoverPeopleAdapter(context, categories.getRecommendedPeoples(),
            context.getString(DiscoverCategories.getCategoryTitleByIndex(position)), userInfo);
        clickListener = new DiscoverCategoryAdapterSeeAllPeopleClickListener(this);

      } else {
        adapter = new DiscoverGroupsAdapter(context, fragment,
            categories.getGroupsByIndex(position),
            context.getString(DiscoverCategories.getCategoryTitleByIndex(position)));
        clickListener = new DiscoverCategoryAdapterSeeAllGroupsClickListener(this, position, title);
      }

      holder.list.setAdapter(adapter);

      holder.seeAll.setOnClickListener(clickListener);

      // position 4 is the my-groups category
      boolean isAllMyGroups = position == 4;
      holder.seeAll.setVisibility(isAllMyGroups? View.GONE : View.VISIBLE);
      holder.myGroupCount.setVisibility(isAllMyGroups? View.VISIBLE : View.GONE);
      holder.myGroupCount.setText(categories.getMyGroupCreatCountRadio());
    }

    return convertView;
  }

  @Override
  public int getViewTypeCount() {
    return 2;
  }

  /**
   * Returns 1 (collapsed) when categories is null, or when the row is position 1 and its group
   * list is empty. Since && binds tighter than ||, the empty check applies only to position 1. For
   * example, position 1 with 0 groups gives 1, while position 2 with 0 groups gives 0 and is still
   * drawn.
   */
  @Override
  public int getItemViewType(int position) {
    return categories == null
        || position == 1 && categories.getGroupsByIndex(position).size() == 0
        ? 1 : 0;
  }
}
