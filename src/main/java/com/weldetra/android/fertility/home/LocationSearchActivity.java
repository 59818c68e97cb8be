/*
 * Lets the user pick a place by typing a term or locating the device, then hands the pick back to
 * the caller. Every text change re-queries the server, and the list always shows a device-location
 * row above the matches. The injected fertilityService supplies the matches, and locationManager
 * both locates the device and can store the pick. Matches are kept in the shared locations list,
 * which the adapter reads by position. Each row click ends in selectLocation, which sets RESULT_OK
 * with the item and finishes.
 */
package com.weldetra.android.fertility.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldetra.android.R;
import com.weldetra.android.fertility.data.LocationItem;
import com.weldetra.android.fertility.rest.FertilityService;
import com.weldetra.android.model.GlowLocationManager;
import com.weldetra.android.trion.base.ActivityLifeCycleEvent;
import com.weldetra.android.trion.base.BaseActivity;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import app.fertility.home.ClearInputClickListener;

/**
 * Picks a location for the fertility pages: the first row locates the device
 * (LocationSearchActivityDeviceLocationListener), the rows below are the server's matches for the typed term
 * (LocationSearchCallback). The pick is returned as the "location" extra; with
 * "update_current_location" it also becomes the current location.
 */
public class LocationSearchActivity extends BaseActivity {
  public static final String EXTRA_LOCATION = "com.weldetra.android.extra.location";
  public static final String EXTRA_UPDATE_CURRENT_LOCATION =
      "com.weldetra.android.extra.update_current_location";

  @Inject public FertilityService fertilityService;
  @Inject public GlowLocationManager locationManager;

  public EditText inputView;
  public List<LocationItem> locations = new ArrayList<>();
  public LocationAdapter adapter;

  @Override public void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate, so fertilityService and locationManager are set before
    // the activity's setup or any listener can use them.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_location_search);

    inputView = findViewById(R.id.location_input);
    inputView.setOnEditorActionListener(new LocationSearchEditorListener(this));
    inputView.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void afterTextChanged(Editable s) {
        // Every edit, including deleting the last character, starts a new search; an emptied field
        // takes the clearing path instead of calling the server.
        search(s.toString());
      }
    });
    findViewById(R.id.clear_input).setOnClickListener(new ClearInputClickListener(this));

    adapter = new LocationAdapter();
    RecyclerView list = findViewById(R.id.location_list);
    list.setLayoutManager(new LinearLayoutManager(this));
    list.setAdapter(adapter);
  }

  /**
   * Replaces the matches with the server's for term; an empty term clears them.
   */
  public final void search(String term) {
    // With an empty term the matches are replaced by a new empty list, leaving only the
    // device-location row (item count 1).
    if (TextUtils.isEmpty(term)) {
      locations = new ArrayList<>();
      adapter.notifyDataSetChanged();
      return;
    }
    // The query runs on the io scheduler and is delivered on the main thread. The subscription is
    // dropped once the activity stops. Errors are ignored, so the list keeps its previous matches.
    fertilityService.getLocationAutoComplete(term)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(this.bindUntilEvent(ActivityLifeCycleEvent.STOP))
        .subscribe(new LocationSearchCallback(this, 1), throwable -> { });
  }

  /** Asks for a fresh device location; the listener hands it to selectLocation. */
  public final void locate() {
    locationManager.requestLocation(new LocationSearchActivityDeviceLocationListener(this), true);
  }

  /**
   * Returns item to the caller and closes; with update_current_location it also becomes the
   * current location of the fertility pages.
   */
  public static void selectLocation(LocationSearchActivity activity, LocationItem item) {
    // The flag defaults to false when the extra is absent, so only callers that set it change the
    // stored location.
    if (activity.getIntent().getBooleanExtra(EXTRA_UPDATE_CURRENT_LOCATION, false)) {
      activity.locationManager.setLocation(item);
    }
    Intent data = new Intent();
    data.putExtra(EXTRA_LOCATION, item);
    // The result must be set before finish so the caller receives the item in onActivityResult.
    activity.setResult(RESULT_OK, data);
    activity.finish();
  }

  /** Row 0 locates the device; row n is locations[n - 1]. */
  public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.ViewHolder> {

    @NonNull @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(android.R.layout.simple_list_item_1, parent, false);
      return new ViewHolder(view);
    }

    @Override public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
      TextView text = (TextView) holder.itemView;
      if (position == 0) {
        text.setText(R.string.location_use_current);
        holder.itemView.setOnClickListener(v -> locate());
      } else {
        // Rows are offset by the fixed first row: with 3 matches there are 4 rows, and row 2 shows
        // locations[1].
        LocationItem item = locations.get(position - 1);
        text.setText(item.getDisplayName());
        holder.itemView.setOnClickListener(v -> selectLocation(LocationSearchActivity.this, item));
      }
    }

    @Override public int getItemCount() {
      // A null list still yields the device-location row, so the list is never empty.
      return locations == null ? 1 : locations.size() + 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
      public ViewHolder(View itemView) {
        super(itemView);
      }
    }
  }
}
