package com.weldetra.android.prime.community.ui;

import com.weldetra.android.prime.R;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldetra.android.prime.community.adapter.IdentifiableListAdapter;
import com.weldetra.android.prime.community.loader.ItemLoader;
import com.weldetra.android.prime.community.rest.BaseListInterface;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.ui.customizeview.AbsListViewScrollUpDownDetector;
import com.weldetra.android.prime.community.ui.utils.PageInfo;
import com.weldetra.android.prime.utils.Identifiable;
import com.weldetra.android.trion.base.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.HashSet;
import java.util.Objects;

import javax.inject.Inject;

import rx.Observable;
import rx.observables.BlockingObservable;

/**
 * Base fragment for a swipe-to-refresh list that loads pages through the ItemLoader stored under
 * "keyDataLoader" in the arguments. Without arguments every page load returns null, so the retry
 * view is shown.
 */
public abstract class ListItemLoaderFragment<T extends Identifiable> extends
    BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

  public static class HideActionBarRequestEvent {
  }

  public SwipeRefreshLayout refreshLayout;
  public ListView listView;
  public View retryView;
  public ViewGroup emptyView;
  public View loadingView;

  public View loadMoreView;
  public View loadMoreSpaceView;
  public HashSet loadedIds;
  public boolean refreshing = false;
  public boolean endReached = false;
  public long lastId = 0;
  public long nextOffset = 0;
  public IdentifiableListAdapter<T> adapter;
  public FragmentActivity activity;
  @Inject public GroupService groupService;
  public FragmentActivity context;

  /**
   * A negative next offset from the server marks the last page; the next call to loadMore then
   * returns early.
   */
  public static void applyOffset(ListItemLoaderFragment listItemLoaderFragment,
      BaseListInterface baseListInterface) {
    listItemLoaderFragment.nextOffset = baseListInterface.getNextOffset();
    listItemLoaderFragment.endReached = (listItemLoaderFragment.nextOffset < 0);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Empty the list so that it is loaded again on resume
    if ((requestCode == 703 || requestCode == 701)
        && resultCode == Activity.RESULT_OK) {
      adapter.replaceItems(new ArrayList<>());
    }
  }

  /**
   * Captures nextOffset and lastId when the task is constructed, so a refresh that changes them
   * later does not alter the page this task asks for.
   */
  public class LoadMoreItemsTask extends AsyncTask<Void, Void, BaseListInterface> {

    public final long startOffset = nextOffset;
    public final long startLastId = lastId;

    @Override
    public final BaseListInterface doInBackground(Void... voids) {
      return loadPage(startOffset, startLastId);
    }

    @Override
    public final void onPostExecute(BaseListInterface listInterface) {
      // The fragment may have been hidden or detached while the page loaded; touching views then
      // is skipped.
      if (!isVisible()) {
        return;
      }
      // A failed load (null) leaves endReached and the footer's spinner as they are, so the list's
      // next scroll asks for the page again; hiding the footer would lay the list out and ask at
      // once, over and over while the network is down.
      if (listInterface == null) {
        return;
      }

      loadMoreView.setVisibility(View.GONE);
      // Null data ends paging for good until reload resets endReached through applyOffset.
      if (listInterface != null && listInterface.getData() != null) {
        applyOffset(ListItemLoaderFragment.this, listInterface);
        Identifiable[] data = listInterface.getData();
        // Without arguments the raw items are appended uncast and loadedIds and lastId are not
        // updated.
        if (getArguments() == null) {
          adapter.addNewItems((List<T>) (List<?>) Arrays.asList(data));
        } else {
          for (Identifiable item : data) {
            loadedIds.add(item.getId());
            lastId = item.getId();
          }
          ItemLoader loader = getArguments().getParcelable("keyDataLoader");

          FragmentActivity activity1 = activity;
          Identifiable[] list = loader.filter(data, activity1);
          adapter.addNewItems((List<T>) (List<?>) Arrays.asList(list));
        }
      } else {
        endReached = true;
      }
    }

    @Override
    public final void onPreExecute() {
      super.onPreExecute();
      loadMoreView.setVisibility(View.VISIBLE);
    }
  }


  /**
   * Loads the first page from offset 0 and replaces the whole list.
   */
  public class LoadItemsTask extends AsyncTask<Void, Void, BaseListInterface> {

    @Override
    public final BaseListInterface doInBackground(Void... voids) {
      // Resets nextOffset on the background thread before the request, so a later loadMore reads 0
      // until applyOffset stores the server's value.
      return loadPage(nextOffset = 0, 0);
    }

    @Override
    public final void onPostExecute(
        BaseListInterface listInterface) {
      if (!isVisible()) {
        return;
      }

      loadMoreView.setVisibility(View.GONE);
      if (refreshing) {
        refreshing = false;
        refreshLayout.setRefreshing(false);
      }
      if (listInterface != null && listInterface.getData() != null) {
        applyOffset(ListItemLoaderFragment.this, listInterface);
        Identifiable[] data = listInterface.getData();
        // A null data array is handled like a failed load, which shows the retry view.
        for (Identifiable item : data) {
          loadedIds.add(item.getId());
          lastId = item.getId();
        }
        if (getArguments() == null) {
          adapter.replaceItems((List<T>) (List<?>) Arrays.asList(data));
        } else {
          ItemLoader loader = getArguments().getParcelable("keyDataLoader");

          FragmentActivity activity1 = activity;
          Identifiable[] list = loader.filter(data, activity1);
          adapter.replaceItems((List<T>) (List<?>) Arrays.asList(list));
        }
        // The empty state is only toggled when the layout actually put content into the empty
        // container.
        if (emptyView.getChildCount() != 0) {
          if (adapter.getCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
          } else {
            emptyView.setVisibility(View.GONE);
          }
        }

      } else {
        retryView.setVisibility(View.VISIBLE);
      }
    }

    @Override
    public final void onPreExecute() {
      super.onPreExecute();
      // A running load-more would append to a list this task is about to replace, so it is
      // cancelled first.
      if (loadMoreItemsTask != null) {
        loadMoreItemsTask.cancel(true);
        loadMoreItemsTask = null;
      }
      // refreshing is set only by a swipe, so the spinner shows for pull-to-refresh but not for
      // retry or resume reloads.
      if (refreshing) {
        refreshLayout.setRefreshing(true);
      }
      emptyView.setVisibility(View.GONE);
      loadMoreView.setVisibility(View.VISIBLE);
      retryView.setVisibility(View.GONE);
    }
  }

  /**
   * The arguments that hand a loader on to a list fragment, read back under "keyDataLoader".
   */
  public static Bundle createArguments(ItemLoader loader) {
    Bundle bundle = new Bundle();
    bundle.putParcelable("keyDataLoader", loader);
    return bundle;
  }

  /**
   * As createArguments(loader), with the page info read under "keyPageInfo".
   */
  public static Bundle createArguments(ItemLoader loader, PageInfo pageInfo) {
    Bundle bundle = createArguments(loader);
    bundle.putParcelable("keyPageInfo", pageInfo);
    return bundle;
  }

  public static Bundle newInstance(ItemLoader loader, PageInfo pageInfo) {
    return createArguments(loader, pageInfo);
  }

  /**
   * The page info handed on under "keyPageInfo", or null without arguments.
   */
  public PageInfo getPageInfo() {
    Bundle args = getArguments();
    return args == null ? null : (PageInfo) args.getParcelable("keyPageInfo");
  }

  /**
   * The loader handed on under "keyDataLoader", or null without arguments.
   */
  public ItemLoader getDataLoader() {
    Bundle args = getArguments();
    return args == null ? null : (ItemLoader) args.getParcelable("keyDataLoader");
  }

  /**
   * Puts the given layout into the empty container, which LoadItemsTask shows when a load brings
   * no item.
   */
  public void setEmptyLayout(int layoutId) {
    emptyView.removeAllViews();
    LayoutInflater.from(emptyView.getContext()).inflate(layoutId, emptyView, true);
  }

  public void setNoItemLayout(int layoutId) {
    setEmptyLayout(layoutId);
  }

  /**
   * Puts the layout into the empty container as setEmptyLayout does and returns the container.
   */
  public View inflateEmptyView(int layoutId) {
    setEmptyLayout(layoutId);
    return emptyView;
  }

  /**
   * Told, 100 ms after a drag changes direction, whether the list is being pulled (dragged up);
   * pages that slide their bars override it.
   */
  protected void onPullStateChanged(boolean pullToRefresh) {
  }

  /**
   * Told of each scroll of the list, after the footer spacer is updated; pages that follow the
   * scroll override it.
   */
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {
  }

  public LoadItemsTask loadItemsTask;
  public LoadMoreItemsTask loadMoreItemsTask;
  private boolean reloadOnResume;
  private boolean loadMoreOnResume;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = activity = getActivity();
    loadedIds = new HashSet<>();
  }

  protected abstract IdentifiableListAdapter<T> createAdapter();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.community_list, container, false);

    refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.ptr_layout);
    listView = (ListView) rootView.findViewById(R.id.item_list);
    retryView = rootView.findViewById(R.id.retry_view);
    emptyView = (ViewGroup) rootView.findViewById(R.id.no_item_response);
    loadingView = rootView.findViewById(R.id.loading_view);
    rootView.findViewById(R.id.retry_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        reload();
      }
    });
    View loadMoreLayout = inflater.inflate(R.layout.community_load_more, null);
    listView.addFooterView(loadMoreLayout, null, false);
    loadMoreView = loadMoreLayout.findViewById(R.id.loading_more);
    loadMoreSpaceView = loadMoreLayout.findViewById(R.id.loading_more_space);
    return rootView;
  }

  @Override
  public final void onPause() {
    super.onPause();
    // A task counts as interrupted until it has finished: one whose result is still waiting to
    // be delivered drops that result once cancelled, although cancel then returns false.
    if (loadItemsTask != null && loadItemsTask.getStatus() != AsyncTask.Status.FINISHED) {
      loadItemsTask.cancel(true);
      reloadOnResume = true;
    }
    if (loadMoreItemsTask != null && loadMoreItemsTask.getStatus() != AsyncTask.Status.FINISHED) {
      loadMoreItemsTask.cancel(true);
      loadMoreOnResume = true;
    }
  }

  @Override
  public final void onRefresh() {
    refreshing = true;
    reload();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloads when the list is empty: the first resume, or after onActivityResult cleared it.
    // A load that the pause interrupted is started again.
    if (adapter.getCount() == 0 || reloadOnResume) {
      reloadOnResume = false;
      loadMoreOnResume = false;
      reload();
    } else if (loadMoreOnResume) {
      loadMoreOnResume = false;
      loadMoreItemsTask = null;
      loadMore();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    adapter = createAdapter();
    listView.setAdapter(adapter);
    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setColorSchemeResources(R.color.category_purple, R.color.category_pink,
        R.color.category_yellow, R.color.category_green, R.color.category_blue);
    // The detector is fed the list's touch events without consuming them, so scrolling still works.
    final GestureDetector gestureDetector =
        new GestureDetector(listView.getContext(), gestureListener);
    listView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return false;
      }
    });
    listView.setOnScrollListener(new ListViewScrollUpDownDetector(listView));
  }

  /**
   * Runs on the background thread and blocks until the loader's Observable emits. The lastId
   * parameter is not passed on. Any exception, or missing arguments, yields null, which the tasks
   * treat as a failed load.
   */
  public final BaseListInterface loadPage(long offset,
      long lastId) {

    Bundle args = getArguments();
    if (args == null) {
      return null;
    }
    ItemLoader loader = args.getParcelable("keyDataLoader");
    Objects.requireNonNull(loader);
    try {
      Observable observable = loader.doLoad(groupService, offset);
      Objects.requireNonNull(observable);
      return (BaseListInterface) observable.toBlocking().first();
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Clears the ids and lastId before the new first page refills them. nextOffset is reset inside
   * the task itself.
   */
  public final void reload() {
    if (loadItemsTask != null) {
      loadItemsTask.cancel(true);
    }
    loadedIds.clear();
    lastId = 0;
    onListReset();
    loadItemsTask = new LoadItemsTask();
    loadItemsTask.execute();
  }

  /**
   * Called when a reload starts over from the first page; subclasses may drop page state here.
   */
  protected void onListReset() {
  }

  public void loadMore() {
    if (endReached) {
      return;
    }
    // Load-more starts only after a first load exists and is no longer running; before any reload,
    // loadItemsTask is null and nothing is fetched.
    if (loadItemsTask != null && loadItemsTask.getStatus() != AsyncTask.Status.RUNNING) {
      if (loadMoreItemsTask != null) {
        loadMoreItemsTask.cancel(true);
      }
      loadMoreItemsTask = new LoadMoreItemsTask();
      loadMoreItemsTask.execute();
    }
  }

  public class ListViewScrollUpDownDetector extends
      AbsListViewScrollUpDownDetector {

    public ListViewScrollUpDownDetector(ListView listView) {
      super(listView);
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
        int totalItemCount) {

      // The footer spacer is hidden when every row fits on screen, which leaves no scrolling to
      // pad.
      boolean allVisible = (visibleItemCount == totalItemCount);
      loadMoreSpaceView.setVisibility(allVisible ? View.GONE : View.VISIBLE);

      // True when the last visible row is the last row, footer included. For example 5 + 10 == 15
      // rows means the bottom has been reached.
      boolean shallFetch = firstVisibleItem + visibleItemCount == totalItemCount;
      if (shallFetch) {
        // An empty adapter means the first load has not finished, so scrolling must not trigger
        // paging.
        if (adapter != null && adapter.getCount() > 0) {
          if (loadMoreItemsTask == null
              || loadMoreItemsTask.getStatus() != AsyncTask.Status.RUNNING) {
            loadMore();
          }
        }
      }
      super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
      ListItemLoaderFragment.this.onScroll(view, firstVisibleItem, visibleItemCount,
          totalItemCount);
    }

  }

  public GestureDetector.OnGestureListener gestureListener =
      new GestureDetector.SimpleOnGestureListener() {

        public Runnable pendingHide;
        public boolean barVisible;

        // Ignores repeated states, so only a change of direction reschedules the 100 ms delayed
        // runnable.
        public final void setBarVisible(boolean visible) {
          if (barVisible == visible) {
            return;
          }
          barVisible = visible;
          listView.removeCallbacks(pendingHide);
          pendingHide = new Runnable() {
            @Override
            public void run() {
              onPullStateChanged(barVisible);
            }
          };
          listView.postDelayed(pendingHide, 100);
        }

        @Override
        public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY) {
          // At the top of the list the bar is always marked hidden. Further down, a drag of more
          // than 10 pixels either way sets it.
          if (listView.getFirstVisiblePosition() > 0) {
            if (distanceY > 10) {
              setBarVisible(true);
            } else if (distanceY < -10) {
              setBarVisible(false);
            }
          } else {
            setBarVisible(false);
          }
          return false;
        }

      };
}
