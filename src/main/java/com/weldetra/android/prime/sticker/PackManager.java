/*
 * Keeps the sticker pack list in memory, keyed by pack id, and serves it through RxJava
 * observables that each emit a snapshot copy. On first subscription an empty list is filled from a
 * JSON cache file, or from the server when there is no cache. Later refreshes run on one
 * background thread, and only once the last successful fetch is older than the refresh interval.
 * Each successful fetch rewrites the cache file, and each replacement of the list posts a
 * PackUpdatedEvent on the default EventBus. Recently used stickers are stored as one delimited
 * string in ForumPrefs and resolved against the stickers of the current packs.
 */
package com.weldetra.android.prime.sticker;

import android.content.Context;
import android.text.TextUtils;

import com.weldetra.android.prime.community.bean.PackInfo;
import com.weldetra.android.prime.community.bean.StickerInfo;
import com.weldetra.android.prime.community.prefs.ForumPrefs;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rest.PackListResponse;
import com.weldetra.android.prime.community.rest.PackUpdates;
import com.weldetra.android.prime.utils.IOUtils;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

import timber.log.Timber;

public class PackManager {
    public final Context context;
    public final ForumPrefs forumPrefs;
    public final GroupService groupService;
    /**
     * Time of the last successful fetch in milliseconds since the epoch. It starts at 0, so the
     * first refresh always runs, and queryInventory resets it to force a fetch.
     */
    public volatile long lastUpdateTime;
    /**
     * Insertion-ordered so the packs keep the server's list order; observePacks and RefreshTask
     * fill and copy it while holding this PackManager's monitor.
     */
    public final LinkedHashMap<String, PackInfo> packs = new LinkedHashMap<>();
    /**
     * One thread runs refresh tasks and recent-sticker saves in the order they are submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * How old the pack list may get before refreshPacksIfStale fetches it again; 0 refreshes on
     * every call.
     */
    volatile long refreshInterval;

    /**
     * Carries no data; it only signals that the in-memory pack list was replaced.
     */
    public static final class PackUpdatedEvent {
    }

    public PackManager(Context context, GroupService groupService) {
        this.context = context;
        this.groupService = groupService;
        this.forumPrefs = new ForumPrefs(context);
    }

    /**
     * A null response, or one without updates, leaves the current packs untouched and posts
     * nothing. Otherwise the map is rebuilt in list order, and a pid seen twice keeps its first
     * position but holds the later PackInfo.
     */
    public final void updatePacks(PackListResponse data) {
        PackUpdates updates;
        if (data != null && (updates = data.getUpdates()) != null) {
            this.packs.clear();
            for (PackInfo info : updates.getData()) {
                this.packs.put(info.getPid(), info);
            }
            EventBus.getDefault().post(new PackUpdatedEvent());
        }
    }

    public final File getCacheFile() {
        File cacheDir = this.context.getCacheDir();
        File file = new File(cacheDir, "sticker_pack.json");
        // A directory left at the cache path is removed so the file can be read or created there.
        if (file.isDirectory()) {
            IOUtils.deleteRecursively(file);
        }
        return file;
    }

    public final Observable<PackInfo> getPack(String pid) {
        return observePacks().map(new PackManagerPackByIdFunction(pid));
    }

    public final Observable<RecentUsePackInfo> getRecentUsePacks() {
        return observePacks().map(new PackManagerStickerMapFunction()).map(new Func1<Map<String, StickerInfo>, RecentUsePackInfo>() {
            @Override
            public final RecentUsePackInfo call(Map<String, StickerInfo> readAllStickers) {
                // Stored ids are joined with |||, which this regex matches literally, so "a|||b"
                // yields a and b. An empty preference yields no ids and an empty recent pack.
                String[] stickerIds = TextUtils.split(PackManager.this.forumPrefs.getString2("prime.recent_used_sticker", ""), "\\|\\|\\|");
                ArrayList<StickerInfo> result = new ArrayList<>(stickerIds.length);
                for (String sid : stickerIds) {
                    StickerInfo stickerInfo = readAllStickers.get(sid);
                    if (stickerInfo != null) {
                        result.add(stickerInfo);
                    }
                }
                return new RecentUsePackInfo(result.toArray(new StickerInfo[result.size()]));
            }
        });
    }

    /**
     * Returns null when the cache file is missing, cannot be read or is empty; otherwise the
     * stored JSON is parsed back into a response.
     */
    public final PackListResponse readCachedPackList() {
        String json;
        File file = getCacheFile();
        try {
            if (file.exists()) {
                json = IOUtils.readStreamToString(new FileInputStream(file));
            } else {
                json = null;
            }
        } catch (IOException e) {
            Timber.d("Read file fail", new Object[0]);
            json = null;
        }
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, PackListResponse.class);
    }

    /**
     * The signature is passed to the pack-info request. Null comes back on an HTTP failure, a
     * non-zero rc, a response without updates or any IOException, and none of these touches the
     * cache or lastUpdateTime.
     */
    public final PackListResponse fetchPackList(String signature) {
        try {
            Response<PackListResponse> res = this.groupService.getPackInfo(signature).execute();
            if (res.isSuccessful() && res.body().getRc() == 0) {
                PackListResponse response = res.body();
                if (response.getUpdates() == null) {
                    return null;
                }
                File file = getCacheFile();
                String json = new Gson().toJson(response);
                // lastUpdateTime is stamped only after the file is written, so a failed write
                // leaves the next refresh due.
                if (file.exists() || file.createNewFile()) {
                    FileOutputStream os = new FileOutputStream(file);
                    os.write(json.getBytes());
                    os.close();
                    this.lastUpdateTime = System.currentTimeMillis();
                    return response;
                }
                throw new IOException("Creating file fails");
            }
        } catch (IOException e) {
        }
        return null;
    }

    public final void refreshPacksIfStale() {
        this.executor.submit(new RefreshTask(this));
    }

    public final void setRefreshInterval(long refreshIntervalMs) {
        this.refreshInterval = refreshIntervalMs;
    }

    /**
     * After a purchase the packs' purchase states have changed, so the list is fetched again
     * whatever its age.
     */
    public final void queryInventory() {
        // With the stamp at 0, the staleness check passes for any interval up to the current time.
        this.lastUpdateTime = 0;
        refreshPacksIfStale();
    }

    /** All packs, in the order of the pack list. */
    public final Observable<PackInfo[]> getAllPacks() {
        return observePacks().map(new PackManagerPackArrayFunction());
    }

    /** Puts the sticker first in the recent list (kept to 8) and saves the list. */
    public final Observable<RecentUsePackInfo> addRecentSticker(StickerInfo stickerInfo) {
        return getRecentUsePacks().map(new PackManagerAddRecentStickerFunction(this, stickerInfo));
    }

    /**
     * Refresh task: fetches the pack list once it is older than the refresh interval, sending the
     * cached signature (or null with no cache) so the server can tell whether anything changed; a
     * null result leaves the packs unchanged.
     */
    static final class RefreshTask implements Runnable {
        final PackManager manager;

        RefreshTask(PackManager manager) {
            this.manager = manager;
        }

        @Override
        public void run() {
            synchronized (this.manager) {
                // Example: with a 60000 ms interval and a fetch at time T, a run at T+30000 does
                // nothing and a run at T+60000 fetches. Holding the monitor keeps this from
                // overlapping the first load in observePacks.
                if (this.manager.lastUpdateTime + this.manager.refreshInterval <= System.currentTimeMillis()) {
                    PackListResponse lastResponse = this.manager.readCachedPackList();
                    this.manager.updatePacks(this.manager.fetchPackList(lastResponse != null && lastResponse.getUpdates() != null ? lastResponse.getUpdates().getSignature() : null));
                }
            }
        }
    }

    public final Observable<Map<String, PackInfo>> observePacks() {
        return Observable.create(new Observable.OnSubscribe<Map<String, PackInfo>>() {
            @Override
            public final void call(Subscriber<? super Map<String, PackInfo>> subscriber) {
                // An unlocked check comes first and is repeated under the monitor, so only one
                // subscriber loads the packs when several arrive while the list is empty.
                if (PackManager.this.packs.size() == 0) {
                    try {
                        // Nothing below throws IOException; this keeps the catch clause legal.
                        if (false) {
                            throw (IOException) null;
                        }
                        synchronized (PackManager.this) {
                            if (PackManager.this.packs.size() <= 0) {
                                PackListResponse cachedPackList = PackManager.this.readCachedPackList();
                                PackListResponse packListResponse = cachedPackList;
                                if (cachedPackList == null) {
                                    // With no cache, the server is asked with an empty signature.
                                    // If that also fails, updatePacks gets null and the emitted
                                    // map is empty.
                                    packListResponse = PackManager.this.fetchPackList("");
                                }
                                PackManager.this.updatePacks(packListResponse);
                            }
                        }
                    } catch (IOException e) {
                        Timber.d("Load data fail: " + e.toString(), new Object[0]);
                    }
                }
                Map<String, PackInfo> copy;
                synchronized (PackManager.this) {
                    // Subscribers get a copy taken under the monitor, so a later refresh cannot
                    // change a map they already hold.
                    copy = new LinkedHashMap<String, PackInfo>(PackManager.this.packs);
                }
                subscriber.onNext(copy);
                subscriber.onCompleted();
            }
        });
    }
}
