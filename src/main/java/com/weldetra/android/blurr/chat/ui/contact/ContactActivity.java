/*
 * Shows the signed-in user's chat contacts in a swipeable list, with a pull-to-refresh spinner and
 * an empty-state panel. onCreate wires the views and builds the ContactAdapter and a swipe-left
 * touch callback. Each onResume calls loadContacts, which turns the spinner on and fetches
 * contacts off the main thread. Two ContactResponseAction objects receive the fetched value and
 * any error. The swipe callback reaches back into this activity's public adapter, swipeRefresh and
 * chatService fields, so those fields must stay public and be set before any swipe.
 */
package com.weldetra.android.blurr.chat.ui.contact;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.click.ViewClickHandler;
import app.listener.ContactRefreshListener;
import app.listener.ContactResponseAction;

import com.weldetra.android.blurr.chat.rest.ConversationsResponse;
import com.weldetra.android.blurr.chat.ui.BlurrBaseActivity;
import com.weldetra.android.prime.R;
import com.weldetra.android.trion.base.ActivityLifeCycleEvent;
import com.weldetra.log.Blaster;

import dagger.android.AndroidInjection;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ContactActivity extends BlurrBaseActivity {

  public static final int contactLayoutId = R.layout.forum_contact_activity;

  public SwipeRefreshLayout swipeRefresh;

  public ScrollView emptyScroll;

  public TextView emptyTitle;

  public TextView emptyButton;

  public ContactAdapter adapter;

  @Override public final void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate, so injected fields are ready during the rest of
    // creation.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    setContentView(contactLayoutId);

    RecyclerView recyclerView = (RecyclerView) findViewById(R.id.conv_list);

    swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
    swipeRefresh.setOnRefreshListener(new ContactRefreshListener(this));
    swipeRefresh.setColorSchemeResources(R.color.spin_red, R.color.spin_salmon,
        R.color.spin_yellow, R.color.spin_green, R.color.spin_blue, R.color.spin_purple);

    emptyScroll = (ScrollView) findViewById(R.id.conv_empty);
    // The empty panel starts hidden and is shown only by showEmptyState; nothing in this class
    // hides it again.
    emptyScroll.setVisibility(View.GONE);
    ImageView emptyImage = (ImageView) findViewById(R.id.conv_empty_img);
    emptyTitle = (TextView) findViewById(R.id.conv_empty_text);
    emptyButton = (TextView) findViewById(R.id.conv_empty_btn);

    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new ContactAdapter(this, new ContactActivityListener(this));
    recyclerView.setAdapter(adapter);

    // Animation
    DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
    recyclerView.setItemAnimator(itemAnimator);

    // The touch callback casts its listener to ContactRefreshListener to read the activity back,
    // so it must be given one bound to this activity.
    ItemTouchHelper.Callback callback =
        new ContactAdapter.ContactTouchHelperCallback(new ContactRefreshListener(this));
    ItemTouchHelper helper = new ItemTouchHelper(callback);
    helper.attachToRecyclerView(recyclerView);

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setTitle(R.string.chat_contact_action_title);
    }
    setActionBarHomeEnabled(true);
    Blaster.e("page_impression_forum_contacts_list", null);

  }

  @Override public final boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    if (itemId == android.R.id.home) {
      onBackPressed();
    }
    // Every item, the home button included, returns false, so the selection is reported as not
    // consumed.
    return false;
  }

  @Override public final void onResume() {
    super.onResume();
    // Contacts are reloaded on every resume, not just on first creation; swipeRefresh is already
    // set because onCreate runs first.
    loadContacts();
  }

  public final void loadContacts() {
    Timber.d("zx debug #CnctAct loadContacts", new Object[0]);
    // The spinner is turned on here before the request starts.
    swipeRefresh.setRefreshing(true);
    // The request runs on an io thread, and its results are delivered on the main thread, where
    // the views can be touched.
    Observable<ConversationsResponse> observable =
        chatService.getContacts().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    ((Observable) this.<ConversationsResponse>bindUntilEvent(
        ActivityLifeCycleEvent.STOP).call(observable)).subscribe(new ContactResponseAction(
        this, 0), new ContactResponseAction(
        this, 1));
  }

  public final void showEmptyState() {
    emptyScroll.setVisibility(View.VISIBLE);
    emptyTitle.setText(R.string.chat_contact_empty_text);

    emptyButton.setText(R.string.chat_conv_empty_btn);
    emptyButton.setOnClickListener(new ViewClickHandler(this, 2));
  }
}
