/*
 * Picks one sticker pack out of the id-keyed pack map as an Rx mapping step; the pack id is fixed
 * at construction.
 */
package com.weldetra.android.prime.sticker;

import com.weldetra.android.prime.community.bean.PackInfo;

import java.util.Map;

import rx.functions.Func1;

class PackManagerPackByIdFunction implements Func1<Map<String, PackInfo>, PackInfo> {
    public final String pid;

    public PackManagerPackByIdFunction(String pid) {
        this.pid = pid;
    }

    @Override
    public final PackInfo call(Map<String, PackInfo> stringPackInfoMap) {
        // A null map gives null rather than an exception.
        if (stringPackInfoMap == null) {
            return null;
        }
        // An id that is missing from the map also yields null.
        return stringPackInfoMap.get(this.pid);
    }
}
