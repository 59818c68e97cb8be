/*
 * Binds a list of conversation items to swipeable rows in a RecyclerView. Each row shows the
 * avatar, name, lock icon, unread dot, preview text and last-message time. onBindViewHolder
 * derives the unread dot from isActionRequired and the text from getPreviewText. Row taps and
 * delete taps are handed to the public listener, which must be set before any row is clicked
 * because it is called without a null check. The public items list starts empty and is read
 * directly by getItemCount.
 */
package com.weldetra.android.blurr.chat.ui.conversation;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldetra.android.blurr.chat.model.ChatRequest;
import com.weldetra.android.blurr.chat.model.ChatVendorHelper;
import com.weldetra.android.blurr.chat.ui.BlurrAvatar;
import com.weldetra.android.prime.R;
import com.weldetra.android.prime.ui.widget.OnSingleClickListener;
import com.weldetra.android.prime.ui.widget.SwipeableViewHolder;
import com.layer.atlas.util.Util;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

public class ConversationItemAdapter extends RecyclerView.Adapter<ConversationItemAdapter.ViewHolder> {
  private Context context;

  /**
   * Callers fill and change this list directly. Nothing in this class calls a notify method, so
   * code that changes the list must notify the adapter itself.
   */
  public List<BlurrUiConversationItem> items;

  /**
   * Both formats follow the device's locale and 12/24-hour settings. They are built once in the
   * constructor and passed to Util.a for each accepted conversation.
   */
  private DateFormat dateFormat;
  private DateFormat timeFormat;

  public Picasso picasso;

  public OnConversationItemClickListener listener;

  @Override public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(ViewHolder.ITEM_LAYOUT,
        parent, false));
  }

  @Override public final void onBindViewHolder(ViewHolder holder, int position) {
    if (position > items.size()) return;
    final ConversationItemAdapter.ViewHolder holder1 = holder;
    final BlurrUiConversationItem item = items.get(position);
    // This uses isActionRequired, so an incoming pending request shows the dot even when it has no
    // unread messages.
    boolean hasUnreadMessage = isActionRequired(item);
    String time = "";
    // The time stays empty unless the request is accepted and the conversation's last message has
    // a sent time. Pending and rejected rows therefore show no time.
    if(item.request.getStatus() == ChatRequest.Status.STATUS_ACCEPTED &&
        item.conversation != null &&
        item.conversation.getLastMessage() != null &&
        item.conversation.getLastMessage().getSentAt() != null) {
      time = Util.a(context, item.conversation.getLastMessage().getSentAt(), timeFormat, dateFormat);
    }

    holder1.position = position;

    // INVISIBLE keeps the dot's space in the layout so the text does not shift, while the lock
    // icon below uses GONE and frees its space.
    holder1.unreadIndicator.setVisibility(hasUnreadMessage ? View.VISIBLE : View.INVISIBLE);

    holder1.avatar.setParticipant(item.participant);
    holder1.nameView.setText(item.participant.getName());
    holder1.previewView.setText(getPreviewText(item));
    holder1.timeView.setText(time);
    holder1.lockIcon.setVisibility(item.participant.isLockChat() ? View.VISIBLE : View.GONE);

    // A new listener is set on every bind because it captures this item, so a recycled holder
    // never reports the item it showed before.
    holder1.deleteView.setOnClickListener(new OnSingleClickListener() {
      @Override public void onSingleClick(View v) {
        listener.onDeleteItem(item, holder1);
      }
    });

    holder1.setOnClickEventListener(holder.mainView, context, view -> listener.onItemClick(item));
    // Swipe bounds are read from dimension resources on each bind: right is positive and left is
    // negated. For example, a left dimension of 80px gives minTranslationX = -80.
    holder1.maxTranslationX = (int) context.getResources().getDimension(R.dimen.blurr_conv_swipe_r);
    holder1.minTranslationX = -(int) context.getResources().getDimension(R.dimen.blurr_conv_swipe_l);
  }

  public ConversationItemAdapter(Context context) {
    this.context = context;
    items = new ArrayList<>();
    dateFormat = android.text.format.DateFormat.getDateFormat(context);
    timeFormat = android.text.format.DateFormat.getTimeFormat(context);
  }

  @Override public final int getItemCount() {
    return items.size();
  }

  /**
   * The result depends on the request status. Pending gives one of two strings depending on which
   * side sent the request, and rejected gives a fixed string. Any other status gives the last
   * message's text when a conversation exists. Otherwise the result is an empty string.
   */
  public String getPreviewText(BlurrUiConversationItem item) {
    ChatRequest request = item.request;
    String preview = "";
    if (ChatRequest.Status.STATUS_PENDING == request.getStatus()) {
      preview = request.isFromMe() ?
          context.getString(R.string.chat_preview_req_pending_on_counterpart, item.participant.getName()) :
          context.getString(R.string.chat_preview_req_pending_on_me);
    } else if (ChatRequest.Status.STATUS_REJECTED == request.getStatus()) {
      preview = context.getString(R.string.chat_preview_req_rejected);
    } else if(item.conversation != null) {
      preview = ChatVendorHelper.getMessageText(item.conversation.getLastMessage());
    }

    return preview;
  }

  /**
   * An incoming pending request always counts as requiring action. In every other case, including
   * a pending request sent by me, the conversation's unread state decides. Without a conversation
   * the result is false.
   */
  public boolean isActionRequired(BlurrUiConversationItem item) {
    if(item.request.getStatus() == ChatRequest.Status.STATUS_PENDING && !item.request.isFromMe()) return true;
    else if(item.conversation != null) {
      return ChatVendorHelper.hasUnreadMessages(item.conversation);
    }

    return false;
  }

  public static class ViewHolder extends SwipeableViewHolder {

    /**
     * This layout is inflated by onCreateViewHolder for every row.
     */
    static final int ITEM_LAYOUT = R.layout.blurr_chat_conv_item;

    TextView nameView;
    TextView previewView;
    BlurrAvatar avatar;
    View unreadIndicator;
    View itemView;
    TextView timeView;
    View mainView;
    TextView deleteView;
    /**
     * Set on each bind to the adapter position of the item shown.
     */
    int position;
    ImageView lockIcon;

    public ViewHolder(View itemView) {
      super(itemView);
      this.itemView = itemView;
      nameView = (TextView) itemView.findViewById(R.id.name);
      previewView = (TextView) itemView.findViewById(R.id.preview);
      avatar = (BlurrAvatar) itemView.findViewById(R.id.avatar);
      unreadIndicator = itemView.findViewById(R.id.unread_indicator);
      timeView = (TextView) itemView.findViewById(R.id.time);
      mainView = itemView.findViewById(R.id.main);
      deleteView = (TextView) itemView.findViewById(R.id.delete);
      lockIcon = (ImageView) itemView.findViewById(R.id.chat_lock);
    }
  }

  public interface OnConversationItemClickListener {
    void onItemClick(BlurrUiConversationItem item);

    /**
     * The holder is passed along with the item so the receiver can act on the swiped row itself.
     */
    void onDeleteItem(BlurrUiConversationItem item, ViewHolder holder);
  }
}
