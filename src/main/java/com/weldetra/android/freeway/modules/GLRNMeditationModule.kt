/*
 * Exposes meditation actions to JavaScript as "GLRNMeditation", forwarding to MeditationImpl and
 * supplying the current Activity for the two screen-opening calls.
 */
package com.weldetra.android.freeway.modules

import android.app.Activity
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.weldetra.android.freeway.di.IAppInfo
import com.weldetra.android.freeway.di.MeditationImpl

class GLRNMeditationModule(
        appInfo: IAppInfo,
        reactContext: ReactApplicationContext,
        val meditationImpl: MeditationImpl
) :
        BaseReactContextBaseJavaModule(appInfo, reactContext) {
    @ReactMethod
    fun openPackage(packageId: String) {
        // Without an attached Activity the call returns silently, and JavaScript gets no signal.
        val activity: Activity = currentActivity ?: return
        meditationImpl.openPackage(activity, packageId)
    }

    @ReactMethod
    fun playMeditation(packageId: String, sessionId: String) {
        val activity: Activity = currentActivity ?: return
        meditationImpl.playMeditation(activity, sessionId)
    }


    /**
     * Resolves with the packages array on the calling thread; unlike the other two calls, this one
     * needs no Activity.
     */
    @ReactMethod
    fun fetchAllMeditationPackages(promise: Promise) {
        promise.resolve(meditationImpl.getAllMeditationPackages())
    }

    override fun getName(): String {
        return "GLRNMeditation"
    }
}
