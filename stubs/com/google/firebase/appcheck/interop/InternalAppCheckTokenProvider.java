// Stand-in for firebase-appcheck-interop's com.google.firebase.appcheck.interop.InternalAppCheckTokenProvider
// (firebase-appcheck-interop is not served): the App Check token source other Firebase SDKs use.
package com.google.firebase.appcheck.interop;

public interface InternalAppCheckTokenProvider {
}
