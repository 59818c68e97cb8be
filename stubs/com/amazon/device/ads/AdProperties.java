// Stand-in for com.amazon.device.ads.AdProperties (Amazon's mobile ad SDK, not served by any registry; the app
// calls it only by shortened names, kept here as the callers use them).
// What the SDK tells of a loaded ad.
package com.amazon.device.ads;

public class AdProperties {
}
