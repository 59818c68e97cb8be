/*
 * Adapter for a list of authors whose row controls depend on pageInfo.type: 6 shows an invite
 * checkbox tied to a shared set of selected ids, 12 and 13 a follow button, 16 a block button and
 * 18 a chat button plus a brief label. getView reuses the base row, makes or reuses a ViewHolder
 * kept in the row tag, then rebinds the fields and listeners for the author at that position. The
 * holder decides which control is visible once, at creation, while getView wires only the control
 * matching the type; tapping the name area opens the author's profile.
 */
package com.weldetra.android.prime.community.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.weldetra.android.blurr.chat.model.BlurrParticipant;
import com.weldetra.android.blurr.chat.ui.gating.InitChatActivity;
import com.weldetra.android.freeway.util.NativeNavigatorUtil;
import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.ui.customizeview.AuthorWithBadgeImageView;
import com.weldetra.android.prime.community.ui.customizeview.BlockButton;
import com.weldetra.android.prime.community.ui.customizeview.FollowButton;
import com.weldetra.android.prime.community.ui.utils.PageInfo;
import com.weldetra.android.prime.ui.widget.OnSingleClickListener;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;
import com.weldetra.log.Blaster;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

public class UserListAdapter extends IdentifiableListAdapter<Author> {

  public UserInfo userInfo;
  public AccountMissingHandler accountMissingHandler;
  /**
   * Ids of authors ticked on an invite page (type 6); the holders of that page share this one set,
   * so choices survive row recycling.
   */
  public final HashSet<Long> selectedUserIds = new HashSet<>();
  public final Fragment fragment;
  public final PageInfo pageInfo;

  public UserListAdapter(Context context,
      Fragment fragment, PageInfo pageInfo,
      UserInfo userInfo,
      AccountMissingHandler accountMissingHandler) {
    super(context, R.layout.community_user_item);
    this.userInfo = userInfo;
    this.accountMissingHandler = accountMissingHandler;
    this.fragment = fragment;
    this.pageInfo = pageInfo;
  }

  @Override public final View getView(int position, View convertView, ViewGroup parent) {
    // The base returns convertView itself when one is given, so identity with convertView tells a
    // recycled row from a newly inflated one.
    View rowView = super.getView(position, convertView, parent);
    ViewHolder holder;
    if (rowView == convertView) {
      // A reused convertView already carries its ViewHolder as tag
      holder = (ViewHolder) rowView.getTag();
    } else {
      // Only the invite page gets the selection set; other holders keep null there.
      if (pageInfo.type == 6) {
        holder = new ViewHolder(rowView, fragment, pageInfo, selectedUserIds);
      } else {
        holder = new ViewHolder(rowView, fragment, pageInfo, null);
      }
      rowView.setTag(holder);
    }
    final int mPosition = position;
    final Author author = getItem(position);
    final UserInfo mUserInfo = userInfo;
    final AccountMissingHandler mAccountMissingHandler = accountMissingHandler;

    // Set the values
    holder.userImage.setup(author);
    holder.userName.setText(author.getFirstName());

    String description = author.getBio();
    holder.description.setText(description);
    // An empty or null bio hides the description line instead of leaving a blank gap.
    holder.description.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);

    String quantityLabel = author.getBrief3();
    // The label shows only on type 18 pages and only when non-empty; otherwise it is hidden so a
    // recycled row does not keep a previous author's label.
    if (holder.pageInfo.type == 18
        && !TextUtils.isEmpty(quantityLabel)) {
      holder.briefInfo.setVisibility(View.VISIBLE);
      holder.briefInfo.setText(quantityLabel);
    } else {
      holder.briefInfo.setVisibility(View.GONE);
    }

    // Show right icon
    final int type = holder.pageInfo.type;
    if (type == 6) {
      holder.inviteCheckBox.setOnCheckedChangeListener((check, isChecked) -> {
        // The set and the tag are non-null on the invite page, the only type where this listener
        // is installed.
        Objects.requireNonNull(holder.selectedUserIds);
        Author member = (Author) check.getTag();
        Objects.requireNonNull(member);
        if (isChecked) {
          holder.selectedUserIds.add(member.getId());
        } else {
          holder.selectedUserIds.remove(member.getId());
        }
      });
      // The tag must point at this author before setChecked, because the listener reads the author
      // from the tag and setChecked calls it whenever the state flips on a recycled row; for
      // example, a box left checked for author 5 and reused for unchecked author 9 removes 9, a
      // no-op, instead of removing 5.
      holder.inviteCheckBox.setTag(author);
      holder.inviteCheckBox.setChecked(holder.selectedUserIds.contains(author.getId()));
    } else if (type == 12 || type == 13) {
      holder.followButton.setAuthor(author);
    } else if (type == 16) {
      holder.blockButton.setAuthor(author);
    } else if (type == 18) {
      holder.actionButton.setText(R.string.community_chat);
      // A lock icon is drawn at the start only when the author's chat is locked; 0 clears any icon
      // left on a recycled row.
      holder.actionButton.setCompoundDrawablesWithIntrinsicBounds(
          author.isLockChat() ? R.drawable.blurr_ic_chat_lock_purple : 0, 0, 0, 0);
      holder.actionButton.setOnClickListener(new OnSingleClickListener() {

        private final String source = "forum_see_all_recommended_people";
        private final int maxCount = 12;
        @Override public void onSingleClick(View v) {
          // Logged before the chat screen opens, with the author id and the fixed source string.
          Blaster.logEvent("button_click_forum_click_chat_button", new HashMap<String, String>() {{
            put("tgt_user_id", String.valueOf(author.getId()));
            put("src", source);
          }});
          InitChatActivity.launch(holder.activity,
              BlurrParticipant.newParticipantFromAuthor(author), maxCount);
        }
      });
    }

    holder.userInfoContainer.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Only type 18 rows log the tap, with the row position as index.
        if (holder.pageInfo.type == 18) {
          Blaster.logEvent("button_click_forum_click_recommend_people_cell", new HashMap<String, String>() {{
            put("tgt_user_id", String.valueOf(author.getId()));
            put("source", "forum_see_all_recommended_people");
            put("index", String.valueOf(mPosition));
          }});

        }
        mUserInfo.logout();
        // Opens the profile through the holder's activity, which is the fragment's activity as it
        // was when the holder was created.
        NativeNavigatorUtil.openUserProfile(holder.activity, author.getId());
      }
    });

    return rowView;
  }

  public static class ViewHolder {
    public final View itemView;
    public final FragmentActivity activity;
    public final PageInfo pageInfo;
    public final View userInfoContainer;
    public final AuthorWithBadgeImageView userImage;
    public final TextView userName;
    public final TextView briefInfo;
    public final TextView description;
    public Button actionButton;
    public FollowButton followButton;
    public BlockButton blockButton;
    public CheckBox inviteCheckBox;
    public final HashSet<Long> selectedUserIds;

    public ViewHolder(View rowView, Fragment fragment, PageInfo pageInfo,
        HashSet<Long> selectedUserIds) {
      this.itemView = rowView;
      this.pageInfo = pageInfo;
      this.selectedUserIds = selectedUserIds;
      // The activity is read once here; a holder created while the fragment is not attached gets
      // null.
      this.activity = fragment.getActivity();
      this.userInfoContainer = rowView.findViewById(R.id.user_info_container);
      this.userImage = (AuthorWithBadgeImageView) rowView.findViewById(R.id.user_image);
      this.userName = (TextView) rowView.findViewById(R.id.user_name);
      this.briefInfo = (TextView) rowView.findViewById(R.id.user_brief_info);
      this.description = (TextView) rowView.findViewById(R.id.user_description);
      this.actionButton = (Button) rowView.findViewById(R.id.action_button);
      this.followButton = (FollowButton) rowView.findViewById(R.id.follow_button);
      this.followButton.setHolder(fragment);
      this.blockButton = (BlockButton) rowView.findViewById(R.id.block_button);
      this.inviteCheckBox = (CheckBox) rowView.findViewById(R.id.invite_friends_checkbox);

      // Figure out which button to show: page type 18 shows the chat button, 12 and 13 the
      // follow button, 16 the block button and 6 the invite checkbox
      final int type = pageInfo.type;
      if (type == 18) {
        actionButton.setVisibility(View.VISIBLE);
      } else {
        actionButton.setVisibility(View.GONE);
      }
      followButton.setVisibility(
          (type == 12
              || type == 13) ? View.VISIBLE : View.GONE);
      blockButton.setVisibility(
          type == 16 ? View.VISIBLE : View.GONE);
      inviteCheckBox.setVisibility(
          type == 6 ? View.VISIBLE : View.GONE);
    }
  }
}
