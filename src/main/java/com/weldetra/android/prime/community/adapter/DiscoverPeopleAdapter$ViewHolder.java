/*
 * Holds the views of one person card in the discover people strip: a premium background photo, the
 * avatar, the name, two brief lines and two tap targets. DiscoverPeopleAdapter binds an Author
 * into these views and attaches separate listeners to infoContainer and chatView, so taps on the
 * info area and the chat area are handled independently.
 */
package com.weldetra.android.prime.community.adapter;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.ui.customizeview.AuthorWithBadgeImageView;

public class DiscoverPeopleAdapter$ViewHolder
  extends RecyclerView.ViewHolder
{
  AuthorWithBadgeImageView avatar;
  TextView brief1;
  TextView brief2;
  CardView card;
  View chatView;
  View infoContainer;
  TextView name;
  ImageView premiumPhoto;

  public DiscoverPeopleAdapter$ViewHolder(View view)
  {
    super(view);
    this.card = ((CardView)view.findViewById(R.id.discover_category_people_card));
    this.infoContainer = view.findViewById(R.id.discover_people_info_container);
    this.premiumPhoto = ((ImageView)view.findViewById(R.id.discover_category_people_premium_photo));
    this.avatar = ((AuthorWithBadgeImageView)view.findViewById(R.id.discover_category_people_avatar));
    this.name = ((TextView)view.findViewById(R.id.discover_category_people_name));
    this.brief1 = ((TextView)view.findViewById(R.id.discover_category_people_brief1));
    this.brief2 = ((TextView)view.findViewById(R.id.discover_category_people_brief2));
    this.chatView = view.findViewById(R.id.discover_category_people_chat_view);
  }
}
