/*
 * Serves as a single RxJava Action1 for two LocationSearchActivity results, with the index given
 * at construction deciding how call treats its target and the emitted value.
 */
package com.weldetra.android.fertility.home;

import android.widget.Toast;

import com.weldetra.android.R;
import com.weldetra.android.fertility.data.LocationItem;
import com.weldetra.android.rest.BaseResponse;

import java.util.List;

import rx.functions.Action1;

public final class LocationSearchCallback implements Action1 {
  public final int index;
  public final Object target;

  public LocationSearchCallback(Object obj, int i) {
    this.index = i;
    this.target = obj;
  }

  @Override
  public void call(Object obj) {
    switch (this.index) {
      case 0: {
        // Index 0 expects LocationSearchActivity's device-location listener and a located
        // LocationItem.
        LocationSearchActivityDeviceLocationListener listener = (LocationSearchActivityDeviceLocationListener) this.target;
        LocationItem item = (LocationItem) obj;
        // A null LocationItem is treated as a failed locate, so a short failure toast is shown
        // instead of selecting anything.
        if (item == null) {
          LocationSearchActivity locationSearchActivity = listener.activity;
          locationSearchActivity.showMessage(locationSearchActivity.getString(R.string.location_locate_failed), Toast.LENGTH_SHORT);
        } else {
          LocationSearchActivity.selectLocation(listener.activity, item);
        }
        return;
      }
      default: {
        LocationSearchActivity locationSearchActivity = (LocationSearchActivity) this.target;
        BaseResponse baseResponse = (BaseResponse) obj;
        // Every other index expects the activity as target and a BaseResponse; its data replaces
        // the result list wholesale before the adapter is told to redraw.
        locationSearchActivity.locations = (List) baseResponse.getData();
        locationSearchActivity.adapter.notifyDataSetChanged();
        return;
      }
    }
  }
}
