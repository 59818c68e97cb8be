/*
 * A PackInfo for the recent-use page: fixed name, pid "recent", always enabled, purchase type
 * "UNKNOWN", with stickers returned exactly as given to the constructor.
 */
package com.weldetra.android.prime.sticker;

import com.weldetra.android.prime.community.bean.PackInfo;
import com.weldetra.android.prime.community.bean.StickerInfo;

public class RecentUsePackInfo extends PackInfo {

  private final StickerInfo[] source;

  public RecentUsePackInfo(StickerInfo[] source) {
    this.source = source;
    setName("Most Recent Use");
    setPid("recent");
    setEnable(true);
    setPurchaseType("UNKNOWN");
  }

  @Override public StickerInfo[] getStickerInfos() {
    return source;
  }
}
