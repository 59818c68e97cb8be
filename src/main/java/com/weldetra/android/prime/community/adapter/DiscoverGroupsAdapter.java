/*
 * Shows a horizontal strip of group cards for one discover category. onCreateViewHolder inflates a
 * card, and onBindViewHolder fills it from the Group at that position with image, name, colour
 * stripe and member count. Tapping a card opens the group's detail screen through the owning
 * fragment and logs an event tagged with the section name.
 */
package com.weldetra.android.prime.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.bean.Group;
import com.weldetra.android.prime.community.ui.GroupDetailActivity;
import com.weldetra.android.trion.base.BaseFragment;
import com.weldetra.android.trion.utils.ImageHelper;
import com.weldetra.log.Blaster;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DiscoverGroupsAdapter extends RecyclerView.Adapter {

  BaseFragment fragment;
  Context context;

  /**
   * The constructor replaces this empty list with whatever it receives, which may be null;
   * getItemCount treats null as zero items.
   */
  private List<Group> groups = new ArrayList<Group>();
  String sectionName;

  public DiscoverGroupsAdapter(Context context, BaseFragment fragment,
      List<Group> groups, String sectionName) {
    this.context = context;
    this.fragment = fragment;
    this.groups = groups;
    this.sectionName = sectionName;
  }

  @Override
  public DiscoverGroupsAdapter$ViewHolder onCreateViewHolder(
      ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context)
        .inflate(R.layout.community_discover_groups_list_item, parent, false);

    return new DiscoverGroupsAdapter$ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    DiscoverGroupsAdapter$ViewHolder vh = (DiscoverGroupsAdapter$ViewHolder) holder;
    final Group group = groups.get(position);
    final Resources resources = context.getResources();

    String imageUrl = group.getImage();
    int placeHolderWidth = resources.getDimensionPixelSize(
        R.dimen.community_discover_group_image_width);
    int placeHolderHeight = resources.getDimensionPixelSize(
        R.dimen.community_discover_group_image_height);

    int colorBackground = ContextCompat.getColor(context, R.color.category_discover);

    // The placeholder is sized from the image dimension resources and is built on every bind,
    // whether or not an image URL exists.
    final Drawable placeholderImage = Group.generatePlaceholderImage(group, placeHolderWidth,
        placeHolderHeight, colorBackground);

    // With no URL, the placeholder is shown directly and any pending Picasso load for this
    // ImageView is cancelled. This stops an image requested for the card's earlier group from
    // arriving later and overwriting it.
    if (TextUtils.isEmpty(imageUrl)) {
      vh.photo.setImageDrawable(placeholderImage);
      Picasso.with(context).cancelRequest(vh.photo);
    } else {
      ImageHelper.loadImage(context, imageUrl, placeholderImage, null,
          vh.photo);
    }

    vh.title.setText(group.getName());
    // Color.parseColor accepts #RRGGBB, #AARRGGBB or a named colour and throws
    // IllegalArgumentException for anything else.
    vh.colorView.setBackgroundColor(Color.parseColor(group.getCategoryColor()));
    vh.members.setText(Html.fromHtml(context.getResources()
        .getString(R.string.community_group_members, group.getMembersDisplay())));
    vh.card.setOnClickListener(view -> {
      Intent intent = GroupDetailActivity.createIntent(context, group.getId());
      // Launching from the fragment sends the result back to that fragment's onActivityResult with
      // request code 401.
      fragment.startActivityForResult(intent, 401);
      final HashMap<String, String> eventData = new HashMap<String, String>();
      eventData.put("group_id", String.valueOf(group.getId()));
      eventData.put("section_name", sectionName);
      Blaster.logEventWithData("button_click_forum_click_group_cell_in_discover", eventData);
    });

  }

  @Override
  public int getItemCount() {
    return groups == null ? 0 : groups.size();
  }
}
