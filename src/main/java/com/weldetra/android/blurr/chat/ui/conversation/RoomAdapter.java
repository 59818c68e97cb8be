package com.weldetra.android.blurr.chat.ui.conversation;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldetra.android.blurr.chat.model.BlurrParticipant;
import com.weldetra.android.blurr.chat.ui.BlurrAvatar;
import com.weldetra.android.chat.ChatManager;
import com.weldetra.android.chat.data.Message;
import com.weldetra.android.chat.data.Relation;
import com.weldetra.android.chat.data.User;
import com.weldetra.android.prime.R;
import com.weldetra.android.prime.ui.widget.OnSingleClickListener;
import com.weldetra.android.prime.ui.widget.SwipeableViewHolder;
import com.weldetra.android.prime.utils.TimeUtil;
import com.weldetra.log.Blaster;
import com.google.common.collect.ImmutableMap;

import app.click.ClickRouter;

import rx.Subscriber;

import java.util.List;

/**
 * Lists chat relations as swipeable rows; relations may be null, which shows an empty list.
 */
public class RoomAdapter extends RecyclerView.Adapter {

  public List<Relation> relations;
  public Context context;
  public ChatManager chatManager;

  public RoomAdapter(Context context, ChatManager chatManager) {
    super();
    this.context = context;
    this.chatManager = chatManager;
  }

  @NonNull
  @Override public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    View view = layoutInflater.inflate(ViewHolder.layoutId, parent, false);
    return new ViewHolder(view);
  }

  /**
   * A row whose relation or cached user is missing keeps whatever name, avatar and click handlers
   * the recycled holder last had.
   */
  @Override public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder0, int position) {
    final ViewHolder viewHolder = (ViewHolder) holder0;

    // Null relations gives a null relation, so nothing is bound; getItemCount returns 0 in that
    // case, so this is not normally reached.
    final Relation relation = relations == null ? null :relations.get(position);

    if (relation != null) {
      final User user = chatManager.getCachedUser(relation.getTargetUserId());

      // Only a positive unread count shows the dot; INVISIBLE keeps its space so the row layout
      // does not shift.
      boolean isNew = relation.getUnread() > 0;
      viewHolder.unreadIndicator.setVisibility(isNew ? View.VISIBLE : View.INVISIBLE);

      if (user != null) {
        BlurrParticipant blurrParticipant = new BlurrParticipant()
            .setName(user.getFirstName())
            .setAvatarUrl(user.getProfileImage());

        viewHolder.avatarView.setParticipant(blurrParticipant);
        viewHolder.nameView.setText(user.getFirstName());

        // The listener captures this row's user, so it is set again on every bind to avoid
        // deleting a recycled row's old user.
        viewHolder.deleteView.setOnClickListener(new OnSingleClickListener() {
          @Override public void onSingleClick(View v) {
            Subscriber subscriber = new Subscriber() {
              @Override public void onCompleted() {
                Toast.makeText(context, R.string.conversation_deleted, Toast.LENGTH_LONG).show();
              }
              @Override public void onError(Throwable e) {
                Toast.makeText(context, R.string.common_network_error, Toast.LENGTH_LONG).show();
                e.printStackTrace();
              }
              @Override public void onNext(Object o) {
              }
            };
            // Hides the relation on the server; the toast reports the result, and the row is reset
            // at once without waiting for it.
            chatManager.hideRelation(user.getEntityId()).subscribe(subscriber);
            viewHolder.recoverWithoutAnimation();
            Blaster.logEvent("button_click_forum_click_conversation_delete",
                ImmutableMap.of("tgt_user_id", user.getRawUid()));
          }
        });

        viewHolder.setOnClickEventListener(viewHolder.mainView, context,
            new ClickRouter(this, relation, user, 2));
        // swipe range of the conversation row
        viewHolder.maxTranslationX =
            (int) context.getResources().getDimension(R.dimen.blurr_conv_swipe_r);
        // Negative bound lets the row slide left up to the left swipe dimension.
        viewHolder.minTranslationX =
            -(int) context.getResources().getDimension(R.dimen.blurr_conv_swipe_l);
      }

      // Looked up again because the user above is scoped to its block; may still be null.
      User chatUser = chatManager.getCachedUser(relation.getTargetUserId());
      final Message lastMessage = relation.getLastMessage();
      String preview = "";

      if (lastMessage != null) {
        preview = lastMessage.getTextPreview();
        // Falls back to the modified time when the created time is not positive; if both are 0 the
        // old time text stays.
        long timestamp = lastMessage.getTimeCreated() > 0 ? lastMessage.getTimeCreated()
            : lastMessage.getTimeModified();
        if (timestamp > 0) {
          viewHolder.timeView.setText(TimeUtil.getConversationTimeString(context, timestamp));
        }
      }

      // Cleared first so an empty preview never keeps text from a recycled row.
      viewHolder.previewView.setText(preview);

      if (TextUtils.isEmpty(preview)) {
        // STATUS_WAIT_TO_ACCEPT shows a new chat request, STATUS_REQUEST a waiting note; other
        // statuses leave the preview empty.
        if (relation.getStatus() == Relation.STATUS_WAIT_TO_ACCEPT) {
          viewHolder.previewView.setText(R.string.new_chat_request);
        } else if (relation.getStatus() == Relation.STATUS_REQUEST) {
          String string;
          // Names the other user when cached, otherwise uses the generic waiting text.
          if (chatUser != null) {
            string = viewHolder.itemView
                .getResources()
                .getString(R.string.wait_respond, chatUser.getFirstName());
          } else {
            string = viewHolder.itemView.getResources().getString(R.string.wait_to_respond);
          }

          viewHolder.previewView.setText(string);
        }
      }
    }
  }

  @Override public final int getItemCount() {
    return relations == null ? 0: relations.size();
  }

  public static class ViewHolder extends SwipeableViewHolder {

    public static final int layoutId = R.layout.blurr_chat_conv_item;

    public View rootView, mainView;
    public TextView nameView, previewView, timeView, deleteView;
    public BlurrAvatar avatarView;
    public View unreadIndicator;

    public ViewHolder(View rootView) {
      super(rootView);
      this.rootView = rootView;
      nameView = rootView.findViewById(R.id.name);
      previewView = rootView.findViewById(R.id.preview);
      avatarView = rootView.findViewById(R.id.avatar);
      unreadIndicator = rootView.findViewById(R.id.unread_indicator);
      timeView = rootView.findViewById(R.id.time);
      mainView = rootView.findViewById(R.id.main);
      deleteView = rootView.findViewById(R.id.delete);

      ImageView lockView = rootView.findViewById(R.id.chat_lock);
    }
  }
}
