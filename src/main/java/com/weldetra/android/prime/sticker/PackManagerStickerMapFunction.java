/*
 * Flattens the id-keyed pack map into one map from sticker id to sticker, as an Rx mapping step,
 * so a sticker can be found by its id without first finding its pack.
 */
package com.weldetra.android.prime.sticker;

import androidx.collection.ArrayMap;

import com.weldetra.android.prime.community.bean.PackInfo;
import com.weldetra.android.prime.community.bean.StickerInfo;

import java.util.Map;

import rx.functions.Func1;

class PackManagerStickerMapFunction implements Func1<Map<String, PackInfo>, Map<String, StickerInfo>> {
    public PackManagerStickerMapFunction() {
    }

    @Override
    public final Map<String, StickerInfo> call(Map<String, PackInfo> stringPackInfoMap) {
        // When several packs share a sticker id, the later pack's entry wins.
        Map<String, StickerInfo> stickerInfoMap = new ArrayMap<>();
        // The input map must be non-null, and its iteration order decides which duplicate sticker
        // id ends up in the result.
        for (PackInfo pack : stringPackInfoMap.values()) {
            StickerInfo[] stickerInfos = pack.getStickerInfos();
            // Packs with no sticker array are skipped.
            if (stickerInfos == null) {
                continue;
            }
            for (StickerInfo stickerInfo : stickerInfos) {
                stickerInfoMap.put(stickerInfo.getId(), stickerInfo);
            }
        }
        return stickerInfoMap;
    }
}
