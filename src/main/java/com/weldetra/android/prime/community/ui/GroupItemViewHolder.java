/*
 * Holds the views of one group row and binds a Group to them, wiring the row and its action
 * button. bindAction chooses the button's text, selected state and listeners from the action type
 * and the group's subscribed flag. The join path subscribes through GroupService and then marks
 * the group subscribed and rebinds. The invite path runs sendInvites, which fetches invitable
 * friends. With no friends it opens a share chooser; otherwise promptForFriendSelection shows a
 * pick list, and its positive button hands the chosen ids to inviteFriends. Dependencies are
 * injected in the constructor from the row view's context.
 */
package com.weldetra.android.prime.community.ui;

import com.squareup.picasso.Picasso;
import android.text.TextUtils;
import android.text.Html;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.weldetra.android.freeway.util.NativeNavigatorUtil;
import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.adapter.UserListAdapter;
import com.weldetra.android.prime.community.bean.Author;
import com.weldetra.android.prime.community.bean.Group;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rest.InviteFriendIdsBodyForRetrofit;
import com.weldetra.android.prime.community.rest.JsonResponse;
import com.weldetra.android.prime.community.rest.MyGroupsResponse;
import com.weldetra.android.prime.community.rest.UsersResponse;
import com.weldetra.android.prime.community.ui.utils.PageInfo;
import com.weldetra.android.prime.ui.widget.OnSingleClickListener;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;
import com.weldetra.android.trion.di.Injection;
import com.weldetra.android.trion.utils.RXUtils;
import com.google.gson.annotations.SerializedName;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

public class GroupItemViewHolder {
  public final Context context;
  public final Resources resources;


  /**
   * Provides the activity for opening a group and starts the share chooser, so it must be attached
   * to an activity when a click arrives.
   */
  public Fragment fragment;
  /**
   * Replaced each time the friend picker is built; the positive button dismisses whichever dialog
   * was created last.
   */
  public AlertDialog dialog;
  public final TextView nameText;
  public final TextView membersText;
  public final TextView creatorText;
  public final ImageView photoImage;
  public final View colorLine;
  public final Button actionButton;
  public final View itemView;

  /**
   * UserInfo and AccountMissingHandler are injected both lazily and directly: the click listeners
   * resolve the Lazy ones on click, and the friend-picker adapter gets the direct ones.
   */
  @Inject
  public Lazy<UserInfo> userInfoLazy;
  @Inject
  public Lazy<AccountMissingHandler> accountMissingHandlerLazy;
  @Inject
  public GroupService groupService;
  @Inject
  public AccountMissingHandler accountMissingHandler;
  @Inject
  public UserInfo userInfo;

  public GroupItemViewHolder(View itemView,
                             Fragment fragment,
                             boolean showGroupColorLine,
                             boolean showListviewDivider) {
    this.itemView = itemView;
    this.context = itemView.getContext();
    this.fragment = fragment;
    // Injection comes before the view lookups and uses the row view's context, so every @Inject
    // field is set once the constructor returns.
    Injection.instance.inject(context, this);
    nameText = (TextView) itemView.findViewById(R.id.community_recommended_group_name);
    membersText = (TextView) itemView.findViewById(R.id.community_recommended_group_members);
    creatorText = (TextView) itemView.findViewById(R.id.community_recommended_group_creator);
    photoImage = (ImageView) itemView.findViewById(R.id.community_recommended_group_photo);
    colorLine = itemView.findViewById(R.id.community_recommended_group_color);

    // With the flag false the color line is removed from layout (GONE), not merely made invisible.
    if (!showGroupColorLine) {
      colorLine.setVisibility(View.GONE);
    }
    actionButton = (Button) itemView.findViewById(R.id.community_recommended_group_action_btn);
    // The row layout must contain listview_divider as well as the group views looked up above.
    itemView.findViewById(R.id.listview_divider)
        .setVisibility(showListviewDivider ? View.VISIBLE : View.GONE);
    resources = itemView.getResources();
  }

  /**
   * Shows the group's name, members, creator and image, with the join action.
   */
  public final void bind(Group group) {
    nameText.setText(group.getName());
    membersText.setText(Html.fromHtml(
        resources.getString(R.string.community_group_members, group.getMembersDisplay())));
    creatorText.setText(Html.fromHtml(
        resources.getString(R.string.community_group_creator, group.getCreatorName())));
    // A recycled row with no image URL drops any earlier load so no stale image shows.
    if (TextUtils.isEmpty(group.getImage())) {
      Picasso.with(context).cancelRequest(photoImage);
      photoImage.setImageDrawable(null);
    } else {
      // fit() and centerCrop() scale the loaded image to the ImageView's measured size.
      Picasso.with(context).load(group.getImage()).fit().centerCrop().into(photoImage);
    }
    // bind always uses the join action; the invite button is only reached through a direct
    // bindAction call.
    bindAction(ActionBtnType.JOIN_GROUP, group);
  }

  public final void bindAction(final ActionBtnType type, final Group group) {
    // Read once per bind, so the listeners below reflect the subscribed state at bind time;
    // rebinding replaces them.
    final boolean isJoined = group.isSubscribed();
    OnSingleClickListener onClickListener = new OnSingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        NativeNavigatorUtil.openGroup(fragment.getActivity(), group.getId());
      }
    };
    final OnSingleClickListener onClickListenerForJoin = new OnSingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        final UserInfo userInfo = userInfoLazy.get();
        final AccountMissingHandler accountMissingHandler = accountMissingHandlerLazy.get();
        // Ensures the user is loaded before the subscribe request is sent.
        userInfo.ensureLoaded();
        // The toasts below use the application context taken from the fragment's activity when the
        // button is tapped.
        final Context context = fragment.getActivity().getApplicationContext();

        groupService.subscribe(group.getId())
            .compose(RXUtils.defaultTransformer())
            .subscribe(new Action1<MyGroupsResponse>() {
              @Override
              public void call(MyGroupsResponse response) {
                Toast.makeText(context, R.string.community_group_join_success, Toast.LENGTH_SHORT).show();
                // Marks the group joined and rebinds, so the button switches to the joined text and
                // the open-group listener.
                group.setSubscribed(true);
                // Rebinding replaces the join listener with the open-group listener, so a second
                // tap opens the group instead of subscribing again.
                bindAction(type, group);
              }
            }, new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {
                // On failure only the error message is shown; the group stays unsubscribed and the
                // join button keeps its listener.
                Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_SHORT).show();
              }
            });
      }
    };

    OnSingleClickListener onClickListenerForInvite = new OnSingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        final UserInfo userInfo = userInfoLazy.get();
        final AccountMissingHandler accountMissingHandler = accountMissingHandlerLazy.get();
        userInfo.ensureLoaded();
        sendInvites(group);
      }
    };

    actionButton.setBackgroundResource(R.drawable.forum_raised_btn_normal_white_check_purple_bg_compat);
    // Only a joined group under JOIN_GROUP shows as selected; INVITE_FRIENDS buttons are never
    // selected.
    actionButton.setSelected(type == ActionBtnType.JOIN_GROUP && isJoined);
    itemView.setOnClickListener(onClickListener);
    if (type == ActionBtnType.JOIN_GROUP) {
      // Example: isSubscribed() false gives the join text and the subscribe listener; true gives
      // the success text and the open-group listener.
      actionButton.setText(isJoined ? R.string.community_group_join_success : R.string.community_group_action_join);
      actionButton.setOnClickListener(isJoined ? onClickListener : onClickListenerForJoin);
    } else if (type == ActionBtnType.INVITE_FRIENDS) {
      actionButton.setText(R.string.community_group_invite_text);
      actionButton.setOnClickListener(onClickListenerForInvite);
      // For invites the row itself stops responding, so only the button acts.
      itemView.setOnClickListener(null);
    }
  }

  private void sendInvites(final Group group) {
    // A null group sends no request.
    if (group != null) {
      groupService.getInviteFriends()
          .compose(RXUtils.defaultTransformer())
          .subscribe(new Action1<UsersResponse>() {
            @Override
            public void call(UsersResponse response) {
              // Only an rc of 0 is acted on; any other rc is dropped without feedback.
              if (response.getRc() == 0) {
                // Null or empty data falls back to a plain-text share of the group's name, URI and
                // the current user's email.
                if (response.getData() == null || response.getData().length == 0) {
                  // No friends to choose from: share the group instead
                  Intent intent = new Intent(Intent.ACTION_SEND);
                  intent.setType("text/plain");
                  intent.putExtra(Intent.EXTRA_SUBJECT,
                      resources.getString(R.string.community_group_share_title));
                  intent.putExtra(Intent.EXTRA_TEXT,
                      resources.getString(R.string.community_group_share_content,
                          group.getName(),
                          group.getUri().toString(),
                          userInfoLazy.get().getEmail()));

                  fragment.startActivity(Intent.createChooser(intent,
                      resources.getString(R.string.share_to_friends_chooser_title)));
                } else {
                  // At least one friend: the picker dialog lets the user choose whom to invite.
                  promptForFriendSelection(response.getData(), group);
                }
              }
            }
          }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
              // Errors are ignored.
            }
          });
    }
  }

  private void promptForFriendSelection(final Author[] authors, final Group group) {
    final AlertDialog.Builder builder = new AlertDialog.Builder(context);

    final ListView listView = new ListView(context);
    listView.setLayoutParams(new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    ));
    // The adapter receives the directly injected userInfo and accountMissingHandler, and its
    // selectedUserIds set is read back when the positive button is pressed.
    UserListAdapter listAdapter =
        new UserListAdapter(
            context,
            fragment,
            new PageInfo(6, null),
            userInfo,
            accountMissingHandler);
    listView.setAdapter(listAdapter);
    listView.setDividerHeight(0);
    // Arrays.asList wraps the authors array as a fixed-size list without copying it.
    listAdapter.replaceItems(Arrays.asList(authors));

    builder.setTitle(R.string.community_group_invite_choose_friends);
    builder.setView(listView);
    builder.setPositiveButton(R.string.community_group_invite_text, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int which) {
        dialog.dismiss();
        UserListAdapter adapter = (UserListAdapter) listView.getAdapter();
        // The ids are the adapter's selection as it stands at the moment the button is pressed.
        inviteFriends(adapter.selectedUserIds, group);
      }
    });
    // Cancel only closes the dialog; no invite request is sent.
    builder.setNegativeButton(R.string.common_cancel, null);

    dialog = builder.create();
    dialog.show();
  }

  /**
   * Make call to backend to send invitation to friends to join a group.
   */
  private void inviteFriends(HashSet<Long> selectedFriendIds, final Group group) {
    // The request body pairs the selected friend ids with the target group's id.
    InviteFriendIdsBodyForRetrofit invite =
        new InviteFriendIdsBodyForRetrofit(selectedFriendIds, group.getId());
    groupService.inviteFriends(invite)
        .compose(RXUtils.defaultTransformer())
        .subscribe(new Action1<JsonResponse>() {
          @Override
          public void call(JsonResponse jsonResponse) {
            // The success toast appears for any emitted response; the response body is not
            // checked.
            Toast.makeText(
                context,
                R.string.community_group_invitation_send_successful,
                Toast.LENGTH_SHORT
            ).show();
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            // Errors are ignored.
          }
        });
  }


  /**
   * JOIN_GROUP shows join or joined and keeps the row tap that opens the group; INVITE_FRIENDS
   * shows invite and clears the row tap.
   */
  public static enum ActionBtnType {
    JOIN_GROUP,
    INVITE_FRIENDS
  }
}
