/*
 * Tabbed screen with a reminder page and, when the user's prefs mark app purpose four, an
 * appointment page. Both pages use the same ReminderFragment class. Pages are known by id 0 and 1:
 * createPageArguments flags id 1 as an appointment, onPageChanged logs an impression per id, and
 * defaultPageId chooses the starting id from the intent. Clearing a tab badge also starts a
 * separate thread that runs IntTaskRunnable for that position.
 */
package com.weldetra.android.ui.alert

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.weldetra.android.R
import com.weldetra.android.databinding.TabActivityBinding
import com.weldetra.android.link.LinkMatcher
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.ui.widget.SimpleTabViewPagerActivity
import com.weldetra.android.ui.widget.TabViewPagerActivity
import com.weldetra.log.Blaster
import dagger.android.AndroidInjection
import app.tasks2.IntTaskRunnable

class AlertActivity : SimpleTabViewPagerActivity() {
  companion object {
    fun createIntent(context: Context): Intent {
      val intent: Intent = Intent(context, AlertActivity::class.java)
      // Callers using this intent start on page id 0 unless a uri extra is also present.
      intent.putExtra("com.weldetra.android.arg_default_tab", 0)
      return intent
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    val userPrefs = UserPrefs.getInstance(this)
    val pages: MutableList<TabViewPagerActivity.PagerItem> = mutableListOf<TabViewPagerActivity.PagerItem>()
    pages.add(
      TabViewPagerActivity.PagerItem(
        0, this.getString(R.string.gg_reminder_tab),
        com.weldetra.android.ui.alert.ReminderFragment::class.java
      )
    )

    // Without this page only id 0 exists, so the pager then holds a single reminder tab.
    if (userPrefs.isAppPurposeFour) {
      pages.add(
        TabViewPagerActivity.PagerItem(
          1,
          this.getString(R.string.gg_appointment_tab),
          com.weldetra.android.ui.alert.ReminderFragment::class.java
        )
      )
    }

    // The list is assigned after super.onCreate and after injection, once it holds every page for
    // this user.
    this.pages = pages
  }

  /**
   * Both pages use the same fragment class, so the isAppointment flag on id 1 is the only
   * difference between them here. Id 0 gets null.
   */
  override fun createPageArguments(id: Int): Bundle? {
    if (id == 1) {
      val args = Bundle()
      args.putBoolean("isAppointment", true)
      return args
    }

    return null
  }

  override fun createBinding(inflater: LayoutInflater): TabActivityBinding {
    return TabActivityBinding.inflate(inflater)
  }

  override fun createActivityBinding(inflater: LayoutInflater): TabActivityBinding {
    return TabActivityBinding.inflate(inflater)
  }

  override fun onResume() {
    super.onResume()
  }

  override fun onPageChanged(position: Int) {
    // The position is turned into an id first, because position 1 only exists when the appointment
    // tab was added.
    val pageId = this.getPageIdAt(position)
    if (pageId == 0) {
      Blaster.logEvent("page_impression_genius_reminder", null)
    } else if (pageId == 1) {
      Blaster.logEvent("page_impression_alert_page_appointment", null)
    }
  }

  override fun clearTabBadge(position: Int) {
    super.clearTabBadge(position)
    // IntTaskRunnable gets this activity, the badge position and 1, and runs on a new thread off
    // the main thread.
    Thread(IntTaskRunnable(this, position, 1)).start()
  }

  /**
   * For example, no uri gives the default tab extra, or 0 if that extra is absent. A uri with link
   * type 200 gives 0, and any other link type gives 1.
   */
  override val defaultPageId: Int get() {
    val uri = this.intent.getStringExtra("com.weldetra.android.extra.uri")
    val defaultTab = this.intent.getIntExtra("com.weldetra.android.arg_default_tab", 0)
    return if (TextUtils.isEmpty(uri)) {
      defaultTab
    } else {
      val pageUri = Uri.parse(uri) ?: return defaultTab
      // Link type 200 opens the reminder tab, any other link the appointment tab
      if (LinkMatcher.getLinkType(pageUri) != 200) 1 else 0
    }
  }
}
