/*
 * Shows recommended groups as one flat list in which category header rows are interleaved with
 * group rows. setSections turns per-category counts into header positions and a
 * position-to-category map, which getItemViewType and getView read, so it must be called before
 * the list is drawn. Header rows use SectionBarViewHolder, tinted with the category color and
 * linking to that category's page; group rows are bound by GroupItemViewHolder. The row count
 * comes from the group list given to the constructor, and header positions share its index space.
 */
package com.weldetra.android.prime.community.adapter;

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
import com.weldetra.android.prime.community.bean.Group;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.ui.CategoryActivity;
import com.weldetra.android.prime.community.ui.GroupItemViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecommendedGroupArrayAdapter extends ArrayAdapter<Group> {
  private final Context context;
  private final Activity activity;
  private final Fragment fragment;
  private List<Group> groups;
  private List<Integer> sectionPositions;
  private HashMap<Integer, Category> sectionCategories;
  private GroupService groupService;

  public RecommendedGroupArrayAdapter(Activity activity, Context context,
                                      List<Group> objects, Fragment fragment,
                                      GroupService groupService) {
    super(context, R.layout.community_group_item, objects);
    this.activity = activity;
    this.context = context;
    this.groups = objects;
    this.fragment = fragment;
    this.groupService = groupService;

  }

  /**
   * Each entry of the first array is the number of groups in a section, and each header takes one
   * extra slot. Counts {3, 2} give headers at 0 and 4: current goes 0, then 0+3+1=4, then 4+2+1=7.
   */
  final public void setSections(Integer[] sectionPositions,
                                Category[] sections) {
    this.sectionPositions = new ArrayList<Integer>();
    this.sectionCategories = new HashMap<Integer, Category>();
    Integer current = 0;
    for (int i = 0; i < sectionPositions.length; ++i) {
      this.sectionPositions.add(current);
      this.sectionCategories.put(current, sections[i]);
      current += sectionPositions[i] + 1;
    }
  }

  @Override public View getView(final int position, View convertView,
                                ViewGroup parent) {

    LayoutInflater inflater = LayoutInflater.from(activity);
    Object viewHolder = null;
    // Type 1 is a group row and type 0 a header. A view without a tag is inflated anew rather than
    // reused.
    if (getItemViewType(position) == 1) {
      if (convertView == null || convertView.getTag() == null) {
        convertView = inflater.inflate(R.layout.community_group_item, parent, false);
        viewHolder = new GroupItemViewHolder(convertView, fragment, true, true);
      } else {
        viewHolder = convertView.getTag();
      }
      GroupItemViewHolder holder = (GroupItemViewHolder) viewHolder;
      int firstSection = this.sectionPositions.get(0);
      if (position < firstSection) {
        Category category = this.sectionCategories.get(firstSection);
      }
      // Groups are indexed by list position, so an entry stored at a header position is never
      // shown.
      holder.bind(groups.get(position));
    } else {
      if (convertView == null || convertView.getTag() == null) {
        convertView = inflater.inflate(R.layout.community_group_section_bar, parent, false);
        viewHolder = new SectionBarViewHolder(convertView, context);
      } else {
        viewHolder = convertView.getTag();
      }
      SectionBarViewHolder holder = (SectionBarViewHolder) viewHolder;
      // A header position with no category shows a fixed "Recommended" label without the see-all
      // link.
      if (this.sectionCategories.get(position) == null) {
        holder.bind("Recommended", null, false, null);
      } else {
        Category category = this.sectionCategories.get(position);
        holder.bind(category.getName(), category.getColor(), true, category);
      }
    }
    // The holder is stored on the view so the same kind of row can reuse it when recycled.
    convertView.setTag(viewHolder);

    return convertView;
  }

  @Override public int getViewTypeCount() {
    return 2;
  }

  /**
   * Header lookup is a linear contains() over the header positions on every call.
   */
  @Override public int getItemViewType(int position) {
    if (this.sectionPositions.contains(position))
      return 0;
    else
      return 1;
  }

  static class SectionBarViewHolder {
    View itemView;
    Context context;
    TextView title;
    TextView seeAll;

    SectionBarViewHolder(View itemView, Context context) {
      this.itemView = itemView;
      this.context = context;
      title = (TextView) itemView.findViewById(R.id.section_title);
      seeAll = (TextView) itemView.findViewById(R.id.see_all);
      seeAll.setText(
        Html.fromHtml(context.getString(R.string.community_group_list_expand_hint)));
    }

    final void bind(String title, String color, boolean showSeeAll,
                    final Category category) {
      this.title.setText(title);
      int colorInt = context.getResources().getColor(R.color.purple);
      if (!TextUtils.isEmpty(color)) colorInt = Color.parseColor(color);
      // The background is the same color at alpha 0x10 (16 of 255), so "#FF0000" gives argb(16,
      // 255, 0, 0). With no color, purple is used.
      int bgColorInt = Color.argb(0x10, Color.red(colorInt), Color.green(colorInt),
        Color.blue(colorInt));
      this.title.setTextColor(colorInt);
      itemView.setBackgroundColor(bgColorInt);

      if (showSeeAll) {
        seeAll.setVisibility(View.VISIBLE);
        seeAll.setTextColor(colorInt);
        seeAll.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            // The click handler relies on the row's context being the hosting Activity in order to
            // start the category screen.
            Activity activity = (Activity) v.getContext();
            if (activity != null) {
              activity.startActivity(
                CategoryActivity.createIntent(activity, category.getId(), category.getName()));
            }
          }
        });
      } else {
        seeAll.setVisibility(View.GONE);
      }
    }
  }

}
