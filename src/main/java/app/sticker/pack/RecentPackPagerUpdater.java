/*
 * An Rx Action1 that receives a RecentUsePackInfo and selects page 0 or 1 of the sticker picker's
 * pager.
 */
package app.sticker.pack;

import com.weldetra.android.prime.sticker.PackPickerView;
import com.weldetra.android.prime.sticker.RecentUsePackInfo;

import rx.functions.Action1;

public final class RecentPackPagerUpdater implements Action1<Object> {

  public final PackPickerView packPickerView;

  public RecentPackPagerUpdater(PackPickerView packPickerView) {

    this.packPickerView = packPickerView;
  }

  // Opens the recent page when it has stickers, otherwise the next page.
  @Override public void call(Object o) {
    // The cast assumes the stream emits RecentUsePackInfo, and other types throw
    // ClassCastException.
    RecentUsePackInfo info = (RecentUsePackInfo) o;
    // The null check comes first, so a null sticker array goes to page 1 instead of throwing. An
    // empty array also goes to page 1.
    if (info.getStickerInfos() != null && info.getStickerInfos().length != 0) {
      packPickerView.viewPager.setCurrentItem(0);
    } else {
      packPickerView.viewPager.setCurrentItem(1);
    }
  }
}
