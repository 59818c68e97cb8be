/*
 * Declares what a meditation feature must supply: opening a package, playing a session and listing
 * every package.
 */
package com.weldetra.android.freeway.di

import android.app.Activity
import com.facebook.react.bridge.WritableArray

interface MeditationImpl {
    fun openPackage(activity: Activity, packageId: String)
    fun playMeditation(activity: Activity, sessionId: String)

    fun getAllMeditationPackages() : WritableArray
}
