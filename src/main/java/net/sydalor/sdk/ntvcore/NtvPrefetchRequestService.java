/*
 * Fetches one ad for a section, caches it in the section's config and reports the result to the
 * adapter on the main thread. When a positive prefetch limit is reached, the request is queued on
 * the config and no callback fires. The limit counts the section's unplaced and cached ads, or
 * in-flight background fetches. Otherwise the request service hands the ad to a block that caches
 * it, checks the server's viewability values and runs the success or failure runnable.
 */
package net.sydalor.sdk.ntvcore;

import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Pair;

import java.util.List;
import java.util.Map;

import net.sydalor.sdk.ntvlog.Logger;
import net.sydalor.sdk.ntvlog.LoggerFactory;

import org.json.JSONObject;

public class NtvPrefetchRequestService {

	public static final Logger LOG = LoggerFactory.getLogger(NtvPrefetchRequestService.class.getName());

	public NtvRequestService requestService = NtvRequestService.getInstance();
	public static NtvPrefetchRequestService instance;
	public Integer pendingCount = 0;

	public final void fetchAndCacheAdForSection(final String sectionId, final NtvSectionAdapter adapter, Map<String, String> params, boolean background) {
		final NtvSectionConfig config = NtvCache.getInstance().getSectionConfig(sectionId);
		config.adapter = adapter;
		final int limit = NtvConfig.getInstance().maxPrefetchCount;

		// Limit the number of ads we prefetch
		if(limit > 0) {
			int count = 0;

			// Count tracked ads whose flag is still false
			for (Object key : config.placements.keySet()) {
				List ads = (List) config.placements.get(key);
				if(ads != null) {
					for (Object entry : ads) {
						Object ad = ((Pair) entry).second;
						// Only ads whose placed flag is exactly FALSE count; a null flag is
						// skipped. Example: limit 3, one unplaced ad and two cached ads give 3, so
						// the request is queued.
						if (ad != null && Boolean.FALSE.equals(((NtvAdData) ad).placed)) {
							count++;
						}
					}
				}
			}

			// Include the ads already cached for this section
			count += config.ads.size();

			if (count >= limit || pendingCount.intValue() >= limit) {
				config.pendingPrefetchRequests.add(new NtvPrefetchRequest(sectionId, adapter, params));
				return;
			}
		}

		if(background) {
			// Only background fetches hold a slot in pendingCount. Both runnables give it back, on
			// success and on failure.
			pendingCount += 1;
		}

		final Runnable success = new Runnable() {
			@Override
			public void run() {
				if (background) pendingCount -= 1;
				NtvCache.getInstance();
				// Takes the newest cached ad, which onResult appends just before it calls success.
				final NtvAdData ad = (NtvAdData) config.ads.getLast();

				// Posting to the main looper makes the adapter callbacks run on the UI thread,
				// whatever thread delivered the result.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						if (ad != null && ad.valid) {
							adapter.onAdLoaded(config.sectionId, ad);
						} else {
							adapter.onAdFailed(config.sectionId);
						}
					}
				});
			}
		};

		final Runnable failure = new Runnable() {
			@Override
			public void run() {
				if (background) pendingCount -= 1;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						adapter.onAdFailed(config.sectionId);
					}
				});
			}
		};

		try {
			NtvRequestService.NativoSDKPlacementBlock pBlock = new NtvRequestService.NativoSDKPlacementBlock() {
				@Override
				public void onResult(NtvAdData ad, JSONObject sysInfo, Exception error) {
					try {
						config.sysInfo = sysInfo;
						NtvCache.getInstance();
						config.ads.add(ad);
						// A null ad throws here, and the outer catch runs failure.
						NtvCache.adCache.put(ad.adId, ad);

						int viewableDelay = 0, viewableRatio = 0;
						try {
							viewableDelay = sysInfo.getInt("viewableDelay");
							viewableRatio = sysInfo.getInt("viewableRatio");
						} catch (Exception e) {
							LOG.error("Error - Invalid sysInfo from server with section: " + config.sectionId + ". Please contact a representative at sdksupport@sdkvendor.example.");
							ad.valid = false;
							failure.run();
							return;
						}

						if (error != null) {
							LOG.error("fetchAndCacheAdForSection ERROR: " + error.getMessage());
							failure.run();
						} else if ((viewableDelay != 0 && viewableDelay <= 100000) || (viewableRatio != 0 && viewableRatio <= 100)) {
							if( ad.adJson.has("adCampaignID")) {
								config.campaignIds.add(ad.adJson.getInt("adCampaignID"));
							}
							if (ad.valid) {
								config.registerAd(ad);
							}
							ad.sectionId = config.sectionId;
							// This runs even for an invalid ad; success then calls onAdFailed
							// because it checks ad.valid.
							success.run();
						} else {
							failure.run();
						}
					} catch (Exception e) {
						LOG.error("fetchAndCacheAdForSection: " + e.getMessage());
						failure.run();
					}
				}
			};

			requestService.requestAd(config, params, pBlock);
		} catch (Exception e) {
			LOG.error("fetchAndCacheAdForSection: " + e.getMessage());
			failure.run();
		}
	}
}
