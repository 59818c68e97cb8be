/*
 * Loads the user's subscribed groups from GroupService into a list of SwipableItem wrappers that
 * backs a MyGroupsAdapter, and toggles the loading and empty views around each load. A leave event
 * from the adapter removes the row at once and then calls unsubscribe on the server. On success
 * the GroupServiceProxy cache is evicted and RESULT_OK is set; on failure a toast appears and the
 * whole list reloads, which brings the removed row back.
 */
package com.weldetra.android.prime.community.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.base.PrimeBaseActivity;
import com.weldetra.android.prime.community.adapter.MyGroupsAdapter;
import com.weldetra.android.prime.community.bean.Group;
import com.weldetra.android.prime.community.event.OnLeaveGroupEvent;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rest.GroupServiceProxy;
import com.weldetra.android.prime.community.rest.MyGroupsResponse;
import com.weldetra.android.prime.community.ui.utils.SwipableItem;
import com.weldetra.android.trion.base.ActivityLifeCycleEvent;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.trion.utils.RXUtils;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * The groups the user has joined. A row swiped open and deleted leaves that group; the result is
 * then RESULT_OK, so the caller reloads its groups.
 */
public class MyGroupsActivity extends PrimeBaseActivity {

  @Inject GroupService groupService;

  /**
   * The list is final: it is cleared and refilled in place, never replaced, and it is handed to
   * the adapter in onCreate.
   */
  final ArrayList<SwipableItem<Group>> items = new ArrayList<>();
  MyGroupsAdapter adapter;
  private View loadingView;
  private View emptyView;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.community_my_groups);
    setActionBarHomeEnabled(true);
    ListView listView = (ListView) findViewById(R.id.my_groups_list);
    loadingView = findViewById(R.id.loading_view);
    emptyView = findViewById(R.id.my_groups_empty);
    adapter = new MyGroupsAdapter(this, Train.getInstance(), items);
    listView.setAdapter(adapter);
    loadGroups();
  }

  final void loadGroups() {
    loadingView.setVisibility(View.VISIBLE);
    groupService.list()
        .compose(RXUtils.<MyGroupsResponse>applySchedulers())
        .compose(this.<MyGroupsResponse>bindUntilEvent(ActivityLifeCycleEvent.DESTROY))
        .subscribe(new Action1<MyGroupsResponse>() {
          @Override public void call(MyGroupsResponse response) {
            loadingView.setVisibility(View.GONE);
            // Clearing before refilling makes each successful load replace the rows rather than
            // append to them. A null subscribed array leaves the list empty, which shows the empty
            // view.
            items.clear();
            Group[] groups = response.getSubscribed();
            if (groups != null) {
              for (Group group : groups) {
                items.add(new SwipableItem<>(group));
              }
            }
            adapter.notifyDataSetChanged();
            // The empty view is recomputed after every change to items, both here and in
            // onEventMainThread.
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            loadingView.setVisibility(View.GONE);
            showToast(R.string.common_connect_server_failed, Toast.LENGTH_SHORT);
          }
        });
  }

  /**
   * The adapter posts the position of the row whose delete animation ended (the event's groupId
   * field holds that position); the group at it is left on the server and its row removed.
   */
  public void onEventMainThread(OnLeaveGroupEvent event) {
    int position = event.groupId;
    // A position outside the list is ignored. With three rows, for example, positions 0 to 2 pass
    // and 3 returns early.
    if (position < 0 || position >= items.size()) {
      return;
    }
    // The row is removed locally before the server call, so the list updates at once. The removed
    // item is kept so its group id can be read for the request.
    final SwipableItem<Group> item = items.remove(position);
    adapter.notifyDataSetChanged();
    emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    groupService.unsubscribe(item.item.getId())
        .compose(RXUtils.<MyGroupsResponse>applySchedulers())
        .subscribe(new Action1<MyGroupsResponse>() {
          @Override public void call(MyGroupsResponse response) {
            // After a successful leave, the cached group data is evicted and RESULT_OK is set. The
            // local list is not reloaded because the row is already gone.
            GroupServiceProxy.evictCache();
            setResult(RESULT_OK);
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            showToast(R.string.common_connect_server_failed, Toast.LENGTH_SHORT);
            // Reloading from the server restores the row that was removed ahead of the server's
            // answer.
            loadGroups();
          }
        });
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
