/*
 * Hosts a LogRecapFragment full-screen for one day. Callers build the intent with createIntent,
 * and onCreate reads the date and the partner-scroll flag back under the same keys and passes them
 * to the fragment. The action bar's up button only finishes the activity.
 */
package com.weldetra.android.ui.insight

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.commit
import com.weldetra.android.R
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.editor.LogRecapFragment
import com.weldetra.log.Blaster

class SummaryActivity : BaseActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setActionBarHomeEnabled(true)
    setTitle(R.string.log_recap)

    // May be null, since createIntent accepts a nullable date; it is passed on to the fragment
    // unchanged.
    val date = intent.getParcelableExtra<SimpleDate>(KEY_SUMMARY_DATE)
    // Defaults to false when the extra is absent.
    val scrollToPartner = intent.getBooleanExtra(KEY_PARTNER_SCROLL, false)

    // The fragment is added only on first creation; after recreation the fragment manager
    // restores the existing instance.
    if (savedInstanceState == null) {
      val fragment = LogRecapFragment.newInstance(date, scrollToPartner)
      supportFragmentManager.commit {
        add(android.R.id.content, fragment)
      }
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      finish()
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onResume() {
    super.onResume()
    // Logged on every resume, not only on creation, so returning to this screen counts as another
    // impression.
    Blaster.logEvent("page_impression_log_recap", null)
  }

  companion object {
    // Note the keys are used to create the intent.
    const val KEY_SUMMARY_DATE = "SummaryActivity.date"
    const val KEY_PARTNER_SCROLL = "SummaryActivity.scrollToPartner"

    fun createIntent(context: Context, date: SimpleDate?, scrollToPartner: Boolean): Intent {
      return Intent(context, SummaryActivity::class.java)
          .putExtra(KEY_SUMMARY_DATE, date)
          .putExtra(KEY_PARTNER_SCROLL, scrollToPartner)
    }
  }
}
