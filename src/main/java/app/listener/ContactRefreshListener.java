/*
 * Reloads the contact list from the held activity whenever the pull-to-refresh gesture fires; the
 * class is also typed as a swipe listener for the contact adapter's touch helper.
 */
package app.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldetra.android.blurr.chat.ui.contact.ContactActivity;
import com.weldetra.android.blurr.chat.ui.contact.ContactAdapter;

public final class ContactRefreshListener
    implements SwipeRefreshLayout.OnRefreshListener, ContactAdapter.ContactTouchHelperCallback.SwipeListener {

  public final ContactActivity activity;

  public ContactRefreshListener(ContactActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    activity.loadContacts();
  }
}
