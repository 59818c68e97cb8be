/*
 * List adapter that puts section bars and group rows into one ListView. setSections turns
 * per-section group counts into the flat positions of the bars. getItemViewType marks those
 * positions as type 0 and all others as type 1, and getView binds a SectionBarViewHolder or a
 * GroupItemViewHolder to match. A bar with no category shows a "Recommended" title in the purple
 * color resource and no see-all link. A category bar uses the category's color and opens
 * CategoryActivity through RecommendedGroupSectionBarClickListener. setSections must run before
 * the list asks for views.
 */
package com.weldetra.android.prime.community.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import androidx.fragment.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.bean.Category;
import com.weldetra.android.prime.community.CommunityLog;
import com.weldetra.android.prime.community.bean.Group;
import com.weldetra.android.prime.community.rest.GroupService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecommendedGroupArrayAdapter extends ArrayAdapter<Group> {
  private final Activity activity;
  private final Context context;
  private final Fragment fragment;
  private final CommunityLog communityLog;
  /**
   * Flat list positions of the section bars, filled by setSections.
   */
  private List<Integer> sectionPositions;
  /**
   * Category for each bar position; a null value marks the Recommended bar.
   */
  private HashMap<Integer, Category> categoryByPosition;
  private List<Group> groups;
  private GroupService groupService;

  public RecommendedGroupArrayAdapter(
      Activity activity, Context context,
      List<Group> groups, Fragment fragment,
      GroupService groupService, CommunityLog communityLog) {
    // The row count comes from groups, and group rows are read with groups.get at the flat
    // position, so the list needs an entry at every bar position too.
    super(context, R.layout.community_group_item, groups);
    this.activity = activity;
    this.context = context;
    this.groups = groups;
    this.fragment = fragment;
    this.groupService = groupService;
    this.communityLog = communityLog;
  }

  /**
   * Sections {2, 3} give bars at 0 and 3 (0 + 2 + 1), with groups at 1 to 2 and 4 to 6. categories
   * needs at least as many entries as sections, or the lookup throws.
   */
  public final void setSections(Integer[] sections, Category[] categories) {
    sectionPositions = new ArrayList<>();
    categoryByPosition = new HashMap<>();
    int position = 0;
    for (int i = 0; i < sections.length; i++) {
      sectionPositions.add(position);
      categoryByPosition.put(position, categories[i]);
      position += sections[i] + 1;
    }
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View rowView = convertView;
    LayoutInflater inflater = LayoutInflater.from(activity);
    Object tag = null;
    if (getItemViewType(position) == 1) {
      // A recycled view is reused only if it still carries a holder; ListView hands back views of
      // the same type, given the two types declared below.
      if (rowView == null || rowView.getTag() == null) {
        rowView = inflater.inflate(R.layout.community_group_item, parent, false);
        rowView.setTag(new GroupItemViewHolder(rowView, fragment, true, true));
      }
      GroupItemViewHolder holder = (GroupItemViewHolder) rowView.getTag();
      tag = holder;
      int startPosition = sectionPositions.get(0);
      boolean recommended = position < startPosition && categoryByPosition.get(startPosition) == null;
      holder.bind(groups.get(position));
    } else {
      if (rowView == null || rowView.getTag() == null) {
        rowView = inflater.inflate(R.layout.community_group_section_bar, parent, false);
        rowView.setTag(new SectionBarViewHolder(rowView, context));
      }
      SectionBarViewHolder holder = (SectionBarViewHolder) rowView.getTag();
      tag = holder;
      if (categoryByPosition.get(position) == null) {
        holder.bind("Recommended", null, false, null);
      } else {
        Category category = categoryByPosition.get(position);
        holder.bind(category.getName(), category.getColor(), true, category);
      }
    }
    rowView.setTag(tag);
    return rowView;
  }

  @Override public int getViewTypeCount() {
    return 2;
  }

  /**
   * Runs a linear search of the bar positions for every row, and throws before setSections has run
   * because sectionPositions starts null.
   */
  @Override public int getItemViewType(int position) {
    return sectionPositions.contains(position) ? 0 : 1;
  }

  static class SectionBarViewHolder {
    View rootView;
    Context context;
    TextView titleView;
    TextView seeAllView;

    SectionBarViewHolder(View rootView, Context context) {
      this.rootView = rootView;
      this.context = context;
      titleView = (TextView) rootView.findViewById(R.id.section_title);
      seeAllView = (TextView) rootView.findViewById(R.id.see_all);
      // The hint string is parsed as HTML, so markup in the resource is rendered.
      seeAllView.setText(Html.fromHtml(context.getString(R.string
          .community_group_list_expand_hint)));
    }

    final void bind(String categoryName, String color, boolean showSeeAll,
        Category category) {
      titleView.setText(categoryName);
      int purple = context.getResources().getColor(R.color.purple);
      // An empty or null color falls back to the purple resource. Color.parseColor accepts forms
      // such as #RRGGBB and throws on anything it cannot parse.
      int colorInt = TextUtils.isEmpty(color) ? purple : Color.parseColor(color);
      // Same RGB at alpha 16 of 255, about 6 percent, so #FF0000 gives a faint red background
      // behind a full-red title.
      int newColor = Color.argb(16, Color.red(colorInt), Color.green(colorInt), Color.blue
          (colorInt));
      titleView.setTextColor(colorInt);
      rootView.setBackgroundColor(newColor);
      if (showSeeAll) {
        seeAllView.setVisibility(View.VISIBLE);
        seeAllView.setTextColor(colorInt);
        // A new listener is set on every bind, so a recycled bar opens the category it shows now.
        seeAllView.setOnClickListener(new RecommendedGroupSectionBarClickListener(this,
            category));
      } else {
        seeAllView.setVisibility(View.GONE);
      }
    }
  }
}
