/*
 * Handles the results of the contact screen's Rx calls, with the type number choosing which
 * outcome an instance stands for. Type 0 takes a conversations response, turns each participant
 * into a placeholder conversation item, replaces the adapter's list and toggles the empty state.
 * Types 1, 3 and any value other than 0 to 4 cast the argument to a Throwable and pass it to the
 * activity's error handler with a tag. Types 2 and 4 only stop the refresh spinner, and every
 * branch stops it.
 */
package app.listener;

import android.view.View;

import com.weldetra.android.blurr.chat.model.BlurrParticipant;
import com.weldetra.android.blurr.chat.model.ChatRequest;
import com.weldetra.android.blurr.chat.rest.ConversationsResponse;
import com.weldetra.android.blurr.chat.ui.contact.ContactActivity;
import com.weldetra.android.blurr.chat.ui.contact.ContactAdapter;
import com.weldetra.android.blurr.chat.ui.conversation.BlurrUiConversationItem;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import timber.log.Timber;

public final class ContactResponseAction implements Action1 {
  public final ContactActivity activity;

  public final int type;

  public ContactResponseAction(ContactActivity activity, int type) {
    this.type = type;
    this.activity = activity;
  }

  @Override
  public void call(Object o) {
    switch (type) {
      case 0: {
        final ConversationsResponse conversations = (ConversationsResponse) o;

        // load contacts
        Timber.Forest timber = Timber.Forest;
        timber.d("zx debug #CnctAct chatService.getContacts", new Object[0]);

        // A null response gets the same empty state as an empty participant list, but it skips the
        // adapter update, so stale rows stay in the list.
        if (conversations == null) {
          timber.d("Response is null");
          activity.showEmptyState();
        } else {
          List<BlurrUiConversationItem> items = new ArrayList<>();
          for (BlurrParticipant participant : conversations.getParticipants()) {
            // Each participant is paired with a fresh request flagged as a placeholder.
            ChatRequest request = new ChatRequest().setIsPlaceholder(true);
            BlurrUiConversationItem item = new BlurrUiConversationItem();
            item.participant = participant;
            item.request = request;
            items.add(item);
          }

          ContactAdapter adapter = activity.adapter;
          // The adapter's own list is cleared and refilled in place, and then one full
          // data-changed notification redraws every row.
          adapter.items.clear();
          adapter.items.addAll(items);
          adapter.notifyDataSetChanged();

          // An empty list falls back to the empty state; otherwise only the empty-state scroll
          // view is hidden.
          if (items.size() == 0) {
            activity.showEmptyState();
          } else {
            activity.emptyScroll.setVisibility(View.GONE); // switch between views
          }
        }

        Timber.d("zx debug #CnctAct chatService.getContacts after update recycler", new Object[0]);

        // This runs after both the null branch and the filled branch, so the spinner stops
        // whatever the response held.
        activity.swipeRefresh.setRefreshing(false);
        break;
      }
      case 1: // loadContacts
        Throwable throwable = (Throwable) o;
        activity.swipeRefresh.setRefreshing(false);
        activity.handleError(throwable, "CntctAct#loadContacts");
        break;
      case 2:
        activity.swipeRefresh.setRefreshing(false);
        break;
      case 3: // addContacts
        activity.swipeRefresh.setRefreshing(false);
        activity.handleError((Throwable) o, "CntctAct#addContacts");
        break;
      case 4:
        activity.swipeRefresh.setRefreshing(false);
        break;
      // Any type outside 0 to 4 lands here and is logged under the remove-contacts tag; the
      // argument must be a Throwable or the cast fails.
      default:
        activity.swipeRefresh.setRefreshing(false);
        activity.handleError((Throwable) o, "CntctAct#removeContacts");
    }
  }
}
