/*
 * Shows a horizontal strip of person cards for the recommended-people row. Each bind fills a card
 * from the Author at that position and loads a background photo only for premium users. It
 * attaches two listeners: the info area opens the profile and logs the tap with its position, and
 * the chat view opens the profile without logging.
 */
package com.weldetra.android.prime.community.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.user.UserInfo;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class DiscoverPeopleAdapter extends RecyclerView.Adapter {

  Context context;
  private List<Author> authors;
  private String sectionName;
  private UserInfo userInfo;

  public DiscoverPeopleAdapter(Context context, List<Author> authors,
      String sectionName, UserInfo userInfo) {
    this.context = context;
    this.authors = authors;
    this.sectionName = sectionName;
    this.userInfo = userInfo;
  }

  @Override
  public DiscoverPeopleAdapter$ViewHolder onCreateViewHolder(
      ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context)
        .inflate(R.layout.community_discover_people_list_item, parent, false);

    return new DiscoverPeopleAdapter$ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    DiscoverPeopleAdapter$ViewHolder vh = (DiscoverPeopleAdapter$ViewHolder) holder;
    final Author author = authors.get(position);

    // Non-premium cards use INVISIBLE rather than GONE, so the photo's space stays reserved and
    // every card keeps the same layout.
    if (author.isPremiumUser()) {
      vh.premiumPhoto.setVisibility(View.VISIBLE);

      String imageUrl = author.getBackgroundImage();
      // With no background URL, the fixed resource passed to load is used instead. Both branches
      // scale the image with fit and centerCrop to fill the photo view.
      if (TextUtils.isEmpty(imageUrl)) {
        //get default image
        RequestCreator creator = Picasso.with(context)
            .load(2130837707);
        creator.fit();
        creator.centerCrop()
            .into(vh.premiumPhoto, null);
      } else {
        RequestCreator creator = Picasso.with(context)
            .load(imageUrl);
        creator.fit();
        creator.centerCrop()
            .into(vh.premiumPhoto, null);
      }

    } else {
      vh.premiumPhoto.setVisibility(View.INVISIBLE);
    }

    vh.avatar.setup(author);
    vh.name.setText(author.getFirstName());
    vh.brief1.setText(author.getBrief1());
    vh.brief2.setText(author.getBrief2());

    // New listeners are created on each bind so they capture this card's author and position,
    // replacing the ones left by the card's previous bind.
    vh.infoContainer.setOnClickListener(new DiscoverPeopleAdapterPersonClickListener(this, author, position));
    vh.chatView.setOnClickListener(new DiscoverPeopleAdapterChatClickListener(this, author));
  }

  @Override
  public int getItemCount() {
    return authors == null ? 0 : authors.size();
  }
}
