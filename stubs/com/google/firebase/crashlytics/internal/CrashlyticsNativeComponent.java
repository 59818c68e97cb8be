// Stand-in for firebase-crashlytics' com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
// (firebase-crashlytics is not served): the NDK crash reporting component.
package com.google.firebase.crashlytics.internal;

public interface CrashlyticsNativeComponent {
}
