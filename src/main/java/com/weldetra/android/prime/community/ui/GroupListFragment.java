/*
 * Lists groups in a fragment whose list plumbing lives in ListItemLoaderFragment. onCreate reads
 * two display flags from the arguments, and createAdapter returns a GroupAdapter that uses them.
 * For each row the adapter reuses or creates a GroupItemViewHolder through the row view's tag. It
 * then fills in the name, members and creator, a rounded image with a placeholder, the category
 * color line and the join action. loadMore does nothing here.
 */
package com.weldetra.android.prime.community.ui;

import com.weldetra.android.prime.community.di.CommunityComponentGetter;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.adapter.IdentifiableListAdapter;
import com.weldetra.android.prime.community.bean.Group;
import com.weldetra.android.trion.utils.ImageHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class GroupListFragment extends ListItemLoaderFragment<Group> {

  /**
   * Without an arguments bundle both flags stay false; a bundle missing a key gives true for that
   * flag.
   */
  public boolean showGroupColorLine;
  public boolean showListviewDivider;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Component injection runs after super.onCreate, before the arguments are read.
    CommunityComponentGetter.getComponent(this).inject(this);
    Bundle bundle = getArguments();
    if (bundle != null) {
      showGroupColorLine = bundle.getBoolean("keyShowGroupColorLine", true);
      showListviewDivider = bundle.getBoolean("keyShowListviewDivider", Boolean.TRUE);
    }
  }

  /**
   * Empty, so no further pages are requested from this fragment.
   */
  @Override
  public final void loadMore() {
  }

  @Override
  public final IdentifiableListAdapter<Group> createAdapter() {
    return new GroupAdapter(activity);
  }

  public class GroupAdapter extends IdentifiableListAdapter<Group> {

    public GroupAdapter(Context context) {
      super(context, R.layout.community_recommended_groups_list_item);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
      View rowView = super.getView(position, convertView, parent);
      GroupItemViewHolder holder;
      // A recycled view passed back unchanged still carries the holder set on it below; a newly
      // inflated view gets a new holder stored as its tag.
      if (rowView == convertView) {
        holder = (GroupItemViewHolder) rowView.getTag();
      } else {
        holder = new GroupItemViewHolder(rowView, GroupListFragment.this,
            showGroupColorLine, showListviewDivider);
        rowView.setTag(holder);
      }

      Group group = getItem(position);
      // Every row in this list uses the join action.
      GroupItemViewHolder.ActionBtnType type = GroupItemViewHolder.ActionBtnType.JOIN_GROUP;
      Context context = holder.itemView.getContext();
      // The row is filled here instead of through holder.bind, which adds the rounded image,
      // placeholder and category color that bind lacks.
      holder.nameText.setText(group.getName());
      holder.membersText.setText(Html.fromHtml(
          holder.resources.getString(R.string.community_group_members, group.getMembersDisplay())));
      holder.creatorText.setText(Html.fromHtml(
          holder.resources.getString(R.string.community_group_creator, group.getCreatorName())));
      String image = group.getImage();
      float density = holder.resources.getDisplayMetrics().density;
      int imageWidth = holder.resources.getDimensionPixelSize(R.dimen.community_group_image_width);
      int imageHeight = holder.resources.getDimensionPixelSize(R.dimen.community_group_image_height);
      int placeholderColorRes = R.color.category_discover;
      // The placeholder is built for every row from the group, the image dimensions and the
      // category_discover color.
      Drawable placeholder = Group.generateRoundCornerPlaceholderImage(context, 2, group, imageWidth,
          imageHeight, ContextCompat.getColor(context, placeholderColorRes));
      if (TextUtils.isEmpty(image)) {
        holder.photoImage.setImageDrawable(placeholder);
        // Cancelling keeps an earlier load for a recycled row from overwriting the placeholder
        // later.
        Picasso.with(context).cancelRequest(holder.photoImage);
      } else {
        ImageHelper.RoundTransformationWithRadius transformation =
            new ImageHelper.RoundTransformationWithRadius((int) density * 2);
        ImageView photo = holder.photoImage;
        RequestCreator creator = Picasso.with(context).load(image);
        creator.placeholder(placeholder);
        creator.fit();
        creator.centerCrop();
        creator.transform(transformation);
        // No callback is passed, so load success or failure is not reported.
        creator.into(photo, null);
      }
      // A non-null category color must be a string Color.parseColor accepts, such as "#FF8800", or
      // it throws IllegalArgumentException; null falls back to the placeholder color.
      holder.colorLine.setBackgroundColor(group.getCategoryColor() != null
          ? Color.parseColor(group.getCategoryColor())
          : ContextCompat.getColor(context, placeholderColorRes));
      holder.bindAction(type, group);
      return rowView;
    }
  }
}
