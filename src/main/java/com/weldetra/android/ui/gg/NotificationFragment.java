/*
 * Shows the stored notifications in a ListView that has one header view and one footer view.
 * Loading goes through LoaderManager: the fragment creates a NotificationLoader on its injected
 * dbModel and puts the result into the adapter. onViewCreated builds the markdown processor and
 * the adapter before starting the load, because getView reads both. The row animation classes
 * share listView, adapter and itemTops with this fragment.
 */
package com.weldetra.android.ui.gg;

import android.os.Bundle;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.weldetra.android.R;
import com.weldetra.android.db.DbModel;
import com.weldetra.android.db.Notification;
import com.weldetra.android.prime.base.BaseInjectionFragment;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.markdown4j.Markdown4jProcessor;

public class NotificationFragment extends BaseInjectionFragment implements LoaderManager.LoaderCallbacks<List<Notification>> {
  @Inject
  DbModel dbModel;
  /**
   * Created in onViewCreated and read by the adapter on every getView call.
   */
  Markdown4jProcessor markdownProcessor;
  NotificationFragment$NotificationAdapter adapter;
  /**
   * Because of the header at index 0, list index n shows adapter item n - 1. The dismiss and
   * animation code depends on this offset.
   */
  ListView listView;
  // Row tops recorded before a dismissal, keyed by item id (0 for the header)
  HashMap<Long, Integer> itemTops = new HashMap<Long, Integer>();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_notification_list, container, false);
    listView = (ListView) view.findViewById(R.id.listView);
    // The header takes list position 0 and the footer follows the last item, so the list has two
    // more children than the adapter has items.
    listView.addHeaderView(inflater.inflate(R.layout.empty_header_footer, null, false));
    listView.addFooterView(inflater.inflate(R.layout.nofity_footer, null, false));
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    markdownProcessor = new Markdown4jProcessor();
    adapter = new NotificationFragment$NotificationAdapter(this, getActivity());
    listView.setAdapter(adapter);
    // Loader id 0 is restarted, not just initialised, which throws away any earlier loader and its
    // cached list.
    getLoaderManager().restartLoader(0, null, this);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Restarting on every resume reloads the list from the database when the user comes back to
    // the fragment.
    getLoaderManager().restartLoader(0, null, this);
  }

  @Override
  public Loader<List<Notification>> onCreateLoader(int id, Bundle args) {
    return new NotificationFragment$NotificationLoader(getActivity(), dbModel);
  }

  @Override
  public void onLoadFinished(Loader<List<Notification>> loader, List<Notification> data) {
    // Replaces the adapter's items with the freshly loaded list.
    adapter.setItems(data);
  }

  @Override
  public void onLoaderReset(Loader<List<Notification>> loader) {
    // Detaches the adapter so the list no longer shows data from a reset loader.
    listView.setAdapter(null);
  }
}
