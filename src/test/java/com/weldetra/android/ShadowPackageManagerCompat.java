package com.weldetra.android;

import com.google.android.gms.instantapps.PackageManagerCompat;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's stand-in for the instant-app cookie: Robolectric's package manager has no instant-app
 * cookie store, and an installed app has no cookie, so there is none to read.
 */
@Implements(PackageManagerCompat.class)
public class ShadowPackageManagerCompat {
    @Implementation
    protected byte[] getInstantAppCookie() {
        return null;
    }
}
