package com.weldetra.android.prime.sticker;

import com.weldetra.android.prime.community.rest.PackListResponse;

/**
 * Refresh task; with minIntervalMs 0, every run after the first update passes the staleness check.
 */
class PackManager$1 implements Runnable {
    public final PackManager manager;
    public final long minIntervalMs;

    public PackManager$1(PackManager manager) {
        this.manager = manager;
        this.minIntervalMs = 0L;
    }

    @Override
    public final void run() {
        PackListResponse lastResponse;
        synchronized (this.manager) {
            if (this.manager.lastUpdateTime + this.minIntervalMs <= System.currentTimeMillis()) {
                PackListResponse lastResponse2 = this.manager.readCachedPackList();
                if (lastResponse2 != null) {
                    lastResponse = lastResponse2;
                } else {
                    lastResponse = null;
                }
                // Sends the cached signature, or null when there is no cache, so the server can
                // compare; a null result leaves the packs unchanged.
                this.manager.updatePacks(this.manager.fetchPackList(lastResponse != null && lastResponse.getUpdates() != null ? lastResponse.getUpdates().getSignature() : null));
            }
        }
    }
}
