/*
 * Turns a pack array and the recent-use pack info into a new pager adapter of the given picker
 * view, as an Rx Func2 that merges two results into one value.
 */
package com.weldetra.android.prime.sticker;

import com.weldetra.android.prime.community.bean.PackInfo;

import rx.functions.Func2;

public final class PackPagerAdapterFactory implements Func2<PackInfo[], RecentUsePackInfo, PackPickerView.PackPagerAdapter> {
  public final PackPickerView pickerView;

  public PackPagerAdapterFactory(PackPickerView pickerView) {
    this.pickerView = pickerView;
  }

  @Override public PackPickerView.PackPagerAdapter call(PackInfo[] packInfoArr, RecentUsePackInfo recentUsePackInfo) {
    // The qualified new makes the adapter an inner instance of pickerView, so it is bound to that
    // view.
    return pickerView.new PackPagerAdapter(packInfoArr, recentUsePackInfo);
  }
}
