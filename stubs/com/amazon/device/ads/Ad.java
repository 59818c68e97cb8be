// Stand-in for com.amazon.device.ads.Ad (Amazon's mobile ad SDK, not served by any registry; the app
// calls it only by shortened names, kept here as the callers use them).
// An ad the SDK shows; the banner view is one.
package com.amazon.device.ads;

public interface Ad {
}
