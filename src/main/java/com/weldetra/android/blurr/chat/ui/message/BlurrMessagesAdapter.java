/*
 * Messages to show sit in items, whose order is the adapter order. Each bind sets the cell's side
 * and avatar from whether the message is the user's own, then fills in either the text or the
 * image. An image first looks for its URL in imagePathCache by the message's stored path. On a
 * miss it asks chatService and hands the answer to ImageResponseAction and ImageLoadErrorAction.
 * Picasso's callback ends the load through setImageLoaded.
 */
package com.weldetra.android.blurr.chat.ui.message;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldetra.android.blurr.chat.rest.ChatService;
import com.weldetra.android.chat.ChatManager;
import com.weldetra.android.chat.data.Message;
import com.weldetra.android.chat.data.User;
import com.weldetra.android.prime.R;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Adapter of the message list: one cell a message, the user's own on the right and the other
 * user's on the left with an avatar. A text message shows its body; an image message asks the
 * server for the address of its stored path (cached by path) and loads it with Picasso.
 */
public class BlurrMessagesAdapter extends RecyclerView.Adapter<BlurrMessagesAdapter.CellViewHolder> {

  /**
   * Told after a list of messages was put in the adapter.
   */
  public interface OnMessageAppendListener {
    void onItemAppended();
  }

  /**
   * Tells its listeners that something in a cell was clicked.
   */
  public static class ClickEventBus {
    /**
     * Listeners run in the order they were added, on the thread that calls notifyClicked.
     */
    public final List<Runnable> listeners = new ArrayList<>();

    public void notifyClicked() {
      for (Runnable listener : listeners) {
        listener.run();
      }
    }
  }

  /**
   * Finds the four child views once per inflated cell, so later binds only set their contents.
   */
  public static class CellViewHolder extends RecyclerView.ViewHolder {
    public final View cellView;
    public final ImageView avatarView;
    public final TextView textView;
    public final ImageView imageView;
    public final View progressBar;

    public CellViewHolder(View cellView) {
      super(cellView);
      this.cellView = cellView;
      avatarView = cellView.findViewById(R.id.cell_avatar);
      textView = cellView.findViewById(R.id.cell_text);
      imageView = cellView.findViewById(R.id.cell_image);
      progressBar = cellView.findViewById(R.id.cell_progress);
    }
  }

  public final Activity activity;
  public final ChatService chatService;
  public final ChatManager chatManager;
  public final Picasso picasso;
  public final UserInfo userInfo;
  public final AccountMissingHandler accountMissingHandler;
  /**
   * Index in this list equals the adapter position, and getItemCount returns its size.
   */
  public final List<Message> items = new ArrayList<>();
  /**
   * Maps a message's image path to the URL Picasso loads, so a cell that is bound again skips the
   * server call.
   */
  public final Map<String, String> imagePathCache = new HashMap<>();
  public final ClickEventBus clickEventBus = new ClickEventBus();
  public RecyclerView recyclerView;
  public OnMessageAppendListener onMessageAppendListener;
  /**
   * Null until something assigns it; getFooterView just returns it.
   */
  public View footerView;

  public BlurrMessagesAdapter(Activity activity, ChatService chatService, ChatManager chatManager,
      Picasso picasso, UserInfo userInfo, AccountMissingHandler accountMissingHandler) {
    this.activity = activity;
    this.chatService = chatService;
    this.chatManager = chatManager;
    this.picasso = picasso;
    this.userInfo = userInfo;
    this.accountMissingHandler = accountMissingHandler;
  }

  public View getFooterView() {
    return footerView;
  }

  @Override public int getItemCount() {
    return items.size();
  }

  @NonNull @Override public CellViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View cellView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.blurr_chat_msg_cell, parent, false);
    return new CellViewHolder(cellView);
  }

  @Override public void onBindViewHolder(@NonNull CellViewHolder holder, int position) {
    Message message = items.get(position);
    boolean fromMe = message.isFromMe();
    ((LinearLayout) holder.cellView).setGravity(fromMe ? Gravity.END : Gravity.START);
    holder.avatarView.setVisibility(fromMe ? View.GONE : View.VISIBLE);
    // A recycled holder keeps its old listener, so the user's own messages set it back to null.
    holder.avatarView.setOnClickListener(fromMe ? null : new AvatarClickListener(this, message, holder));
    if (!fromMe) {
      // Reads only the cache and never loads, so a sender not read yet shows the default avatar
      // until a later bind.
      User sender = chatManager.getCachedUser(message.getUserId());
      if (sender != null && !TextUtils.isEmpty(sender.getProfileImage())) {
        picasso.load(sender.getProfileImage()).into(holder.avatarView);
      } else {
        // Also clears the picture a recycled holder showed for another sender.
        holder.avatarView.setImageResource(R.drawable.blurr_avatar_default_bg);
      }
    }
    if (message.isImage()) {
      holder.textView.setVisibility(View.GONE);
      bindImage(holder, message);
    } else {
      // Hides the image and progress views a recycled holder may still show from an image message.
      holder.imageView.setVisibility(View.GONE);
      holder.progressBar.setVisibility(View.GONE);
      holder.textView.setVisibility(View.VISIBLE);
      holder.textView.setText(message.getBody());
    }
  }

  private void bindImage(final CellViewHolder holder, Message message) {
    holder.imageView.setVisibility(View.VISIBLE);
    holder.progressBar.setVisibility(View.VISIBLE);
    // Used as both width and height. With centerInside and onlyScaleDown, a 1200x600 image at size
    // 400 becomes 400x200, while a 300x150 one stays as it is.
    int size = activity.getResources().getDimensionPixelSize(R.dimen.blurr_msg_image_size);
    Callback callback = new Callback() {
      @Override public void onSuccess() {
        setImageLoaded(holder, true);
      }

      @Override public void onError() {
        setImageLoaded(holder, false);
      }
    };
    // A hit returns here and loads directly, with no server request.
    String url = imagePathCache.get(message.getImageS3Path());
    if (!TextUtils.isEmpty(url)) {
      picasso.load(url)
          .placeholder(R.drawable.blurr_msg_item_placeholder)
          .centerInside()
          .resize(size, size)
          .onlyScaleDown()
          .into(holder.imageView, callback);
      return;
    }
    // The lookup runs on the io scheduler and its results arrive on the main thread, where the
    // views may be touched. Both actions get the holder so they can finish its load.
    chatService.getImageUrl(message.getImageS3Path())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ImageResponseAction(this, message, size, size, holder.imageView, callback, holder),
            new ImageLoadErrorAction(this, holder.imageView, holder));
  }

  /**
   * Ends the loading of a cell's image: the progress bar hides, and an image that failed shows the
   * placeholder.
   */
  public void setImageLoaded(CellViewHolder holder, boolean loaded) {
    // Runs on success or failure, so the spinner always stops once Picasso is done.
    holder.progressBar.setVisibility(View.GONE);
    if (!loaded) {
      holder.imageView.setImageResource(R.drawable.blurr_msg_item_placeholder);
    }
  }
}
