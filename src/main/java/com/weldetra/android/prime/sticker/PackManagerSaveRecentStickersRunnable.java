/*
 * Writes the recent sticker ids to ForumPrefs as one string, in list order, so getRecentUsePacks
 * can read them back.
 */
package com.weldetra.android.prime.sticker;

import android.text.TextUtils;

import com.weldetra.android.prime.community.bean.StickerInfo;

import java.util.ArrayList;

class PackManagerSaveRecentStickersRunnable implements Runnable {
    public final PackManagerAddRecentStickerFunction parent;
    public final ArrayList stickers;

    public PackManagerSaveRecentStickersRunnable(PackManagerAddRecentStickerFunction parent, ArrayList stickers) {
        this.parent = parent;
        this.stickers = stickers;
    }

    @Override
    public final void run() {
        String[] ids = new String[this.stickers.size()];
        for (int i = 0; i < this.stickers.size(); i++) {
            ids[i] = ((StickerInfo) this.stickers.get(i)).getId();
        }
        // Ids are joined with |||, the separator getRecentUsePacks splits on. Ids a and b become
        // "a|||b", and an empty list stores an empty string.
        this.parent.manager.forumPrefs.putString("prime.recent_used_sticker", TextUtils.join("|||", ids));
    }
}
