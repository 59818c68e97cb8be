/*
 * Puts a sticker at the front of the recent list, caps the list at eight, and queues saving the
 * ids on the PackManager's executor without waiting for the save.
 */
package com.weldetra.android.prime.sticker;

import com.weldetra.android.prime.community.bean.StickerInfo;
import com.google.common.collect.Lists;

import java.util.ArrayList;

import rx.functions.Func1;

class PackManagerAddRecentStickerFunction implements Func1<RecentUsePackInfo, RecentUsePackInfo> {
    public final StickerInfo stickerInfo;
    public final PackManager manager;

    public PackManagerAddRecentStickerFunction(PackManager manager, StickerInfo stickerInfo) {
        this.manager = manager;
        this.stickerInfo = stickerInfo;
    }

    @Override
    public final RecentUsePackInfo call(RecentUsePackInfo packInfo) {
        ArrayList<StickerInfo> stickers = Lists.newArrayList(packInfo.getStickerInfos());
        // Removal by equals moves an already listed sticker to the front instead of listing it
        // twice; a list that grows to nine stickers loses the last one.
        stickers.remove(this.stickerInfo);
        stickers.add(0, this.stickerInfo);
        if (stickers.size() > 8) {
            stickers.remove(stickers.size() - 1);
        }
        packInfo.setStickerInfos(stickers);
        this.manager.executor.submit(new PackManagerSaveRecentStickersRunnable(this, stickers));
        return packInfo;
    }
}
