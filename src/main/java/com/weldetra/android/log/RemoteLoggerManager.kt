/*
 * Constructing the manager initializes user preferences, then device utilities, with the given
 * context.
 */
package com.weldetra.android.log

import android.content.Context
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.utils.DeviceUtil
import com.google.firebase.analytics.FirebaseAnalytics

class RemoteLoggerManager(firebaseAnalytics: FirebaseAnalytics, context: Context) {

  init {
    // This runs each time a manager is constructed.
    UserPrefs.initialize(context)
    DeviceUtil.initialize(context)
  }

  companion object
}
