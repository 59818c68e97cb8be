/*
 * Holds the views of one group card in the discover groups strip. They are looked up once when the
 * ViewHolder is created, so DiscoverGroupsAdapter can bind a new group into a recycled card
 * without searching the layout again.
 */
package com.weldetra.android.prime.community.adapter;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldetra.android.prime.R;

public class DiscoverGroupsAdapter$ViewHolder
  extends RecyclerView.ViewHolder
{
  CardView card;
  View colorView;
  TextView members;
  ImageView photo;
  TextView title;

  public DiscoverGroupsAdapter$ViewHolder(View view)
  {
    super(view);
    this.card = ((CardView)view.findViewById(R.id.discover_category_group_card));
    this.photo = ((ImageView)view.findViewById(R.id.discover_category_group_photo));
    // This is a plain View; the adapter paints its background with the group's category colour.
    this.colorView = view.findViewById(R.id.discover_category_group_color);
    this.title = ((TextView)view.findViewById(R.id.discover_category_group_title));
    this.members = ((TextView)view.findViewById(R.id.discover_category_group_members));
  }
}
