/*
 * Backs the contact list with a mutable list of conversation items and binds each row's avatar and
 * name. It also supplies a swipe-left callback. A swipe removes the row locally, asks the server
 * to remove the contact, and shows a snackbar whose undo listener is given the removed item and
 * its old position. Rows and the swipe callback share the items list directly, with no copying, so
 * list order must match adapter positions at all times.
 */
package com.weldetra.android.blurr.chat.ui.contact;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import util.StringUtils;

import app.listener.ActionClickListener;
import app.listener.ContactRefreshListener;
import app.listener.ContactResponseAction;

import com.weldetra.android.blurr.chat.model.BlurrParticipant;
import com.weldetra.android.blurr.chat.ui.BlurrAvatar;
import com.weldetra.android.blurr.chat.ui.conversation.BlurrUiConversationItem;
import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.rest.JsonResponse;
import com.weldetra.android.trion.base.ActivityLifeCycleEvent;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ViewHolder> {

  /**
   * Positions in the RecyclerView are indexes into this list; onSwiped removes from it in place.
   */
  public ArrayList<BlurrUiConversationItem> items = new ArrayList<>();

  public ContactActionListener listener;

  public ContactAdapter(Context context, ContactActionListener listener) {
    this.listener = listener;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    View view = LayoutInflater.from(viewGroup.getContext())
        .inflate(R.layout.blurr_contact_item, viewGroup, false);
    ViewHolder viewHolder = new ViewHolder(view);
    return viewHolder;
  }

  public final void onBindViewHolder(ViewHolder viewHolder, final int index) {
    BlurrUiConversationItem item = items.get(index);
    // Assumes every item has a non-null participant.
    viewHolder.avatarView.setParticipant(item.participant);
    viewHolder.nameView.setText(item.participant.getName());

    // The click listener captures the index at bind time, which is why removals re-bind the rows
    // after the removed one.
    viewHolder.itemView.setOnClickListener(new ContactClickListener(this, index, 0));
  }

  @Override public final int getItemCount() {
    return items.size();
  }

  public interface ContactActionListener {
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    public TextView nameView;

    public BlurrAvatar avatarView;

    public TextView deleteView;

    /**
     * Only this inner view is given to the default UI util when swiping, so the rest of the row
     * stays in place while it slides.
     */
    public View contentView;

    public ViewHolder(View itemView) {
      super(itemView);
      nameView = (TextView) itemView.findViewById(R.id.name);
      avatarView = (BlurrAvatar) itemView.findViewById(R.id.avatar);
      contentView = itemView.findViewById(R.id.main);
      deleteView = (TextView) itemView.findViewById(R.id.delete);
      ImageView chatLockView = (ImageView) itemView.findViewById(R.id.chat_lock);
    }
  }

  public static class ContactTouchHelperCallback extends ItemTouchHelper.SimpleCallback {

    public SwipeListener swipeListener;

    public ContactTouchHelperCallback(SwipeListener swipeListener) {
      // No drag directions and swipe left only; with drags disabled, user gestures do not start
      // moves, so onMove's result is not used by them.
      super(0, ItemTouchHelper.LEFT);
      this.swipeListener = swipeListener;
    }

    @Override public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
        RecyclerView.ViewHolder target) {
      return true;
    }

    @Override public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
      // getAdapterPosition returns -1 when the holder has no valid position, hence the range check
      // before indexing items.
      int adapterPosition = viewHolder.getAdapterPosition();
      ContactActivity activity = ((ContactRefreshListener) swipeListener).activity;
      ContactAdapter adapter = activity.adapter;
      BlurrUiConversationItem item;
      if (adapterPosition >= 0 && adapterPosition < adapter.items.size()) {
        item = adapter.items.get(adapterPosition);
      } else {
        item = null;
      }
      if (item != null) {
        ContactAdapter currentAdapter = activity.adapter;
        // The position is read again and checked again just before removing.
        int removePosition = viewHolder.getAdapterPosition();
        if (removePosition >= 0 && removePosition < currentAdapter.items.size()) {
          currentAdapter.items.remove(removePosition);
          currentAdapter.notifyItemRemoved(removePosition);
          // Rows after the removed one are rebound so their captured indexes update. For example,
          // removing index 2 of 5 leaves 4 items and rebinds 2 rows starting at 2.
          currentAdapter.notifyItemRangeChanged(removePosition,
              currentAdapter.items.size() - removePosition);
        }
        BlurrParticipant participant = item.participant;
        // The server request uses the participant's id converted to a String.
        Observable<JsonResponse> observable = activity.chatService
            .removeContact(StringUtils.newBuilder("").append(participant.getGlowId()).toString())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ActivityLifeCycleEvent event = ActivityLifeCycleEvent.STOP;
        // The removal runs on io, reports on the main thread, and uses the same STOP binding as
        // loading; the actions tagged 4 and 5 take success and error.
        observable.compose(activity.<JsonResponse>bindUntilEvent(event))
            .subscribe(new ContactResponseAction(activity, 4), new ContactResponseAction(activity, 5));
        Snackbar snackbar = Snackbar.make(activity.swipeRefresh,
            activity.getString(R.string.chat_contact_dlg_msg_remove, item.participant.getName()), Snackbar.LENGTH_LONG);
        // The original adapterPosition is kept so undo knows where the item was.
        ActionClickListener undoListener = new ActionClickListener(activity, item, adapterPosition);
        snackbar.setAction(snackbar.getContext().getText(R.string.common_undo), undoListener);
        ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView()
            .setTextColor(Color.WHITE);
        snackbar.show();
      }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
      // ItemTouchHelper calls this with a null holder when returning to idle, so null must be
      // ignored.
      if (viewHolder != null) {
        final View contentView = ((ViewHolder) viewHolder).contentView;
        getDefaultUIUtil().onSelected(contentView);
      }
    }

    @Override public void onChildDraw(Canvas c, RecyclerView recyclerView,
        RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState,
        boolean isCurrentlyActive) {
      final View contentView = ((ViewHolder) viewHolder).contentView;
      getDefaultUIUtil().onDraw(c, recyclerView, contentView, dX, dY, actionState,
          isCurrentlyActive);
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
        float dX, float dY, int actionState, boolean isCurrentlyActive) {
      final View contentView = ((ViewHolder) viewHolder).contentView;
      getDefaultUIUtil().onDrawOver(c, recyclerView, contentView, dX, dY, actionState,
          isCurrentlyActive);
    }

    @Override public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
      // Resets the translation that onChildDraw applied to the content view after a swipe ends or
      // is cancelled.
      final View contentView = ((ViewHolder) viewHolder).contentView;
      getDefaultUIUtil().clearView(contentView);
    }

    public interface SwipeListener {
    }
  }
}
