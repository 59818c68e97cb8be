/*
 * Lists authors in rows that show a profile image, a first name, a bio and a follow button. The
 * fragment only provides this adapter to its base class. Each row keeps a ViewHolder in its tag.
 * The holder hands the fragment to the row's FollowButton once, so the button already has a holder
 * before any setAuthor call.
 */
package com.weldetra.android.prime.community.ui.profile;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.ui.AuthorImageHelper;
import com.weldetra.android.prime.community.adapter.IdentifiableListAdapter;
import com.weldetra.android.prime.community.ui.ListItemLoaderFragment;
import com.weldetra.android.prime.community.ui.widget.FollowButton;

public class UserListFragment extends ListItemLoaderFragment<Author> {

  @Override protected final IdentifiableListAdapter<Author> createAdapter() {
    return new UserAdapter(getActivity(), this);
  }

  private static class UserAdapter extends IdentifiableListAdapter<Author> {

    private final Fragment fragment;

    public UserAdapter(Context context, Fragment fragment) {
      super(context, R.layout.community_user_item);
      this.fragment = fragment;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
      View itemView = super.getView(position, convertView, parent);

      ViewHolder holder;
      // When the returned view is the recycled convertView, its tag already holds a ViewHolder
      // from an earlier call. Any other view is treated as new and gets one.
      if (itemView == convertView) {
        holder = (ViewHolder) itemView.getTag();
      } else {
        holder = new ViewHolder(itemView, fragment);
        itemView.setTag(holder);
      }

      Author author = getItem(position);
      AuthorImageHelper.bindProfileImage(holder.image, author, holder.activity);
      holder.name.setText(author.getFirstName());

      String description = author.getBio();
      holder.description.setText(description);
      // Hides the bio line when it is null or empty, so an author without a bio takes no extra
      // space.
      holder.description.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);

      // Needs the holder set in the ViewHolder constructor. It cancels the previous author's
      // requests and starts this author's follow-state lookup.
      holder.followButton.setAuthor(author);

      return itemView;
    }
  }

  private static class ViewHolder {
    final Activity activity;

    final ImageView image;
    final TextView name;
    final TextView description;
    final FollowButton followButton;

    private final View itemView;

    ViewHolder(View itemView, Fragment fragment) {
      this.itemView = itemView;

      // The activity is captured when the row is first created and is reused on every later rebind
      // of that row.
      activity = fragment.getActivity();
      image = (ImageView) itemView.findViewById(R.id.user_image);
      name = (TextView) itemView.findViewById(R.id.user_name);
      description = (TextView) itemView.findViewById(R.id.user_description);
      followButton = (FollowButton) itemView.findViewById(R.id.user_action);
      // Must run before any setAuthor call, since setAuthor checks that a holder is set.
      followButton.setHolder(fragment);
    }
  }
}
