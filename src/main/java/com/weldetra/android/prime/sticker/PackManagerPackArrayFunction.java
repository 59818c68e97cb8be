/*
 * Turns the pack map into an array in the map's iteration order, which for the copies observePacks
 * emits is the pack list order.
 */
package com.weldetra.android.prime.sticker;

import com.weldetra.android.prime.community.bean.PackInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

class PackManagerPackArrayFunction implements Func1<Map<String, PackInfo>, PackInfo[]> {
    public PackManagerPackArrayFunction() {
    }

    @Override
    public final PackInfo[] call(Map<String, PackInfo> stringPackInfoMap) {
        List<PackInfo> packs = new ArrayList<>(stringPackInfoMap.values());
        return packs.toArray(new PackInfo[packs.size()]);
    }
}
