/*
 * Loads a RecyclerView list page by page from an ItemLoader. refresh() starts at offset 0 and
 * replaces the adapter items. A scroll listener calls loadMore() when the last row comes into
 * view, and each loaded page is appended. Both paths share nextOffset and the loading, loadingMore
 * and reachedEnd flags, and a negative next offset from the response marks the last page.
 * inflateLoadMoreView must run before refresh() or loadMore(), since both set loadingView's
 * visibility without a null check.
 */
package com.weldetra.android.prime.community.ui.profile;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.weldetra.android.prime.R;
import com.weldetra.android.prime.community.loader.ItemLoader;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.ui.widget.HeaderRecyclerViewAdapter;
import com.weldetra.android.prime.utils.Identifiable;
import com.weldetra.android.trion.rx.WebFailAction;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AutoLoadRecycleViewWrapper<T extends Identifiable> {

  final Context context;
  final LinearLayoutManager layoutManager;
  final HeaderRecyclerViewAdapter adapter;
  final RecyclerView recyclerView;
  final ItemLoader<? extends Identifiable> itemLoader;
  final GroupService groupService;

  /**
   * Offset passed to the next doLoad: reset to 0 by refresh and replaced by each response's next
   * offset, with a negative value meaning no more pages.
   */
  long nextOffset;
  /**
   * loading guards refresh and loadingMore guards loadMore; loadMore also returns early while a
   * refresh is in flight.
   */
  boolean loading;
  boolean loadingMore;
  boolean reachedEnd;

  View loadingView;
  View loadingMoreSpace;  // An empty view displayed at bottom
  View errorView;
  View emptyView;

  public AutoLoadRecycleViewWrapper(RecyclerView recyclerView, HeaderRecyclerViewAdapter adapter,
                                    GroupService groupService, Activity activity,
                                    ItemLoader<? extends Identifiable> itemLoader) {
    this.context = activity.getApplicationContext();
    this.recyclerView = recyclerView;
    this.groupService = groupService;
    this.itemLoader = itemLoader;
    // The RecyclerView must already have a LinearLayoutManager (or subclass) set, or this cast
    // throws ClassCastException.
    this.layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    recyclerView.setAdapter(adapter);
    this.adapter = adapter;
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        final int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        final int visibleItemCount = layoutManager.getChildCount();
        final int totalItemCount = adapter.getItemCount();

        // Fires when the last adapter row is on screen, e.g. first visible 7 plus 5 children
        // equals 12 rows; it is skipped while the list has no items, so an empty list never pages.
        if (firstVisibleItem + visibleItemCount == adapter.getItemCount() &&
            adapter.items.size() > 0 && !loadingMore) {
          loadMore();
        }

        // The bottom spacer shows only while not every row fits on screen: 5 children of 12 rows
        // gives VISIBLE, and 12 of 12 gives GONE.
        if (loadingMoreSpace != null) {
          loadingMoreSpace
              .setVisibility(visibleItemCount != totalItemCount ? View.VISIBLE : View.GONE);
        }
      }
    });
  }


  public final void setErrorView(View errorView, int id) {
    this.errorView = errorView;
    // The view with the given id inside errorView acts as a retry button and runs a full refresh.
    this.errorView.findViewById(id).setOnClickListener(view -> AutoLoadRecycleViewWrapper.this.refresh());
  }

  public final void inflateLoadMoreView(Activity activity) {
    View loadMoreView = activity.getLayoutInflater()
        .inflate(R.layout.community_load_more, recyclerView, false);
    loadingView = loadMoreView.findViewById(R.id.loading_more);
    loadingMoreSpace = loadMoreView.findViewById(R.id.loading_more_space);
    // Added as a footer, so the loading indicator sits below all items.
    adapter.addFooterView(loadMoreView);
  }

  public final void setEmptyView(View emptyView) {
    this.emptyView = emptyView;
    adapter.addFooterView(emptyView);
  }

  public final void refresh() {
    // A second refresh while one is in flight is ignored, not queued.
    if (!loading) {
      loading = true;
      if (emptyView != null) {
        emptyView.setVisibility(View.GONE);
      }
      loadingView.setVisibility(View.VISIBLE);
      if (errorView != null) {
        errorView.setVisibility(View.GONE);
      }
      nextOffset = 0;
      itemLoader.doLoad(groupService, nextOffset).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .doOnError(throwable -> {
            // On a failed request the error view is shown and reachedEnd blocks scroll paging;
            // doOnTerminate then clears loading, and WebFailAction also receives the error.
            if (errorView != null) {
              errorView.setVisibility(View.VISIBLE);
            }
            reachedEnd = true;
            loadingView.setVisibility(View.GONE);
          })
          .doOnTerminate(() -> {
            loading = false;
          })
          .subscribe(listResponse -> {
            loadingView.setVisibility(View.GONE);
            if (listResponse == null || listResponse.getData() == null) {
              if (errorView != null) {
                errorView.setVisibility(View.VISIBLE);
              }
              reachedEnd = true;
            } else {
              nextOffset = listResponse.getNextOffset();
              // With a next offset of 20 paging continues from 20; a response with -1 ends paging
              // until the next refresh.
              reachedEnd = nextOffset < 0;

              List list = Arrays.asList(listResponse.getData());
              // Replace the current items with the freshly loaded ones
              synchronized (adapter.lock) {
                // The removal of the old rows is announced before the new ones are added, and then
                // the whole data set is reported as changed.
                int size = adapter.items.size();
                adapter.items.clear();
                if (size > 0) {
                  adapter.notifyItemRangeRemoved(0, size);
                }
                adapter.items.addAll(list);
                adapter.notifyDataSetChanged();
              }
              if (emptyView != null) {
                // The empty view reflects only this fresh page: it is visible when zero items came
                // back and hidden otherwise.
                if (adapter.items.size() == 0) {
                  emptyView.setVisibility(View.VISIBLE);
                } else {
                  emptyView.setVisibility(View.GONE);
                }
              }
            }
          }, new WebFailAction(context, true));
    }
  }

  private void loadMore() {
    if (reachedEnd) {
      return;
    }

    if (loadingMore) {
      return;
    }

    if (loading) {
      return;
    }

    loadingMore = true;

    // The offset is captured when the request starts, and nextOffset changes only when its
    // response arrives.
    final long oldOffset = nextOffset;
    Identifiable lastItem = (Identifiable) adapter.items.get(adapter.items.size() - 1);
    if (lastItem != null) {
      lastItem.getId();
    }
    loadingView.setVisibility(View.VISIBLE);
    itemLoader.doLoad(groupService, oldOffset).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnError(throwable -> {
          // A failed page stops further paging until a successful refresh recomputes reachedEnd
          // from its offset.
          reachedEnd = true;
        })
        .doOnTerminate(() -> {
          loadingMore = false;
        })
        .subscribe(listResponse -> {
          // Skip the result if the list is no longer visible
          if (recyclerView.getVisibility() != View.VISIBLE) {
            // When the list is hidden the response is ignored entirely, so the loading indicator
            // stays as it was and nextOffset is not advanced.
            return;
          }
          loadingView.setVisibility(View.GONE);
          if (listResponse == null || listResponse.getData() == null) {
            reachedEnd = true;
          } else {
            nextOffset = listResponse.getNextOffset();
            reachedEnd = nextOffset < 0;
            List<Identifiable> loaded = Arrays.asList(listResponse.getData());
            // Append only items whose ids are not shown yet
            List<Long> existingIds = new ArrayList<>();
            // The ids of all items currently shown are collected first, so every loaded item is
            // checked against the whole list before it is appended.
            for (int i = 0; i < adapter.items.size(); i++) {
              existingIds.add(Long.valueOf(((Identifiable) adapter.items.get(i)).getId()));
            }
            List<Identifiable> newItems = new ArrayList<>();
            for (Identifiable item : loaded) {
              if (!existingIds.contains(item.getId())) {
                newItems.add(item);
              }
            }
            adapter.addItems(newItems);
          }
        }, new WebFailAction(context, true));
  }

  public final void addFooterView(View childView) {
    Preconditions.checkNotNull(childView);
    // Takes the same adapter lock that refresh holds while replacing items.
    synchronized (adapter.lock) {
      adapter.addFooterView(childView);
    }
  }

  /**
   * Adds a header row above the items; headers show in the order they are added, and also while
   * the list has no items.
   */
  public final void addEmptyHeader(View headerView) {
    Preconditions.checkNotNull(headerView);
    synchronized (adapter.lock) {
      adapter.headerViews.add(headerView);
      // The new header is the last header, so its position is the header count minus one.
      adapter.notifyItemInserted(adapter.getHeaderCount() - 1);
    }
  }
}
