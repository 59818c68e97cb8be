// Stand-in for com.google.android.gms.ads.doubleclick.AppEventListener (play-services-ads before
// version 20, not served): the app event listener under its older name.
package com.google.android.gms.ads.doubleclick;

public interface AppEventListener extends com.google.android.gms.ads.admanager.AppEventListener {
}
