/*
 * Opens a screen whose initial props route it to /notification, and on attach records the creation
 * time of the first stored notification as the last-read time. Injection runs before
 * super.onAttach, so notificationDao is set before the background coroutine reads it. The read and
 * the preference write run on the IO dispatcher in the fragment's lifecycleScope.
 */
package com.weldetra.android.ui.home

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.weldetra.android.freeway.di.IAppInfo
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.roomdb.dao.NotificationDao
import com.weldetra.android.ui.widget.StatusBarBaseRnFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RnMessageFragment : StatusBarBaseRnFragment() {
  @Inject
  lateinit var notificationDao: NotificationDao
  @Inject
  lateinit var appInfo: IAppInfo

  override fun getInitialProps(): Bundle {
    // The route sits in a bundle nested under the "initialProps" key of the returned bundle.
    val routeBundle = Bundle()
    routeBundle.putString("url", "/notification")
    val props = Bundle()
    props.putBundle("initialProps", routeBundle)
    return props
  }

  override fun onAttach(context: Context) {
    AndroidSupportInjection.inject(this)
    super.onAttach(context)

    val localUserPrefs = LocalUserPrefs(context)

    lifecycleScope.launch(Dispatchers.IO) {
      val allNotifications = notificationDao.getAll()

      // An empty table leaves the stored time unchanged; otherwise the first row in the DAO's
      // order wins, and a null timeCreated is stored as -1.
      if (!allNotifications.isEmpty()) {
        val no = allNotifications.firstOrNull()
        localUserPrefs.putLong(
          "com.weldetra.android.ntf_last_read_time",
          no?.timeCreated ?: -1L
        )
      }
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    // Nothing is saved and super is not called
  }
}
