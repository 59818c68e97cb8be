/*
 * Shows a screen after a meditation session, titled with the theme of the package named in its
 * intent. Callers build that intent with newIntentForPackageComplete, which stores the package and
 * session IDs. onCreate reads them back, and the click and impression logs carry them.
 */
package com.weldetra.android.meditation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.weldetra.android.meditation.audio.content.MusicLibrary
import com.weldetra.android.meditation.di.MTInterface
import com.weldetra.android.prime.R
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.log.Blaster
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Offers the subscription after a session: its unlock button leads to the premium screen, its close
 * button just closes the dialog.
 */
class MTSubscriptionDialogActivity : BaseActivity() {

  @Inject
  lateinit var mtInterface: MTInterface

  private var packageId: String? = null
  private var sessionId: String? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate, so mtInterface is set before any click listener can
    // use it.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.prima_activity_mt_subscription_dialog)
    packageId = intent.getStringExtra(ARG_PACKAGE_ID)
    sessionId = intent.getStringExtra(ARG_SESSION_ID)

    // A missing package ID is looked up as an empty string. If no package is found, the title
    // keeps its text from the layout.
    MusicLibrary.getPackage(packageId ?: "")?.let {
      findViewById<TextView>(R.id.titleText).text = it.theme
    }
    findViewById<TextView>(R.id.unlockButton).setOnClickListener {
      Blaster.logEventWithParam("button_click_meditation_unlock", "package_id", packageId)
      // The source string tells the started screen that it was reached after a package was
      // completed; finish then closes this dialog.
      mtInterface.startMeditation(this, SOURCE_PACKAGE_COMPLETE)
      finish()
    }
    findViewById<TextView>(R.id.closeButton).setOnClickListener { finish() }
  }

  override fun onResume() {
    super.onResume()
    // This is logged on every resume, so coming back to the dialog counts as another impression.
    Blaster.logEventWithParam("page_impression_meditation_subscription", "session_id", sessionId)
  }

  companion object {
    private const val ARG_PACKAGE_ID = "arg_package_id"
    private const val ARG_SESSION_ID = "arg_session_id"
    private const val SOURCE_PACKAGE_COMPLETE = "package_complete"

    /**
     * The dialog shown when a session of a package is completed.
     */
    fun newIntentForPackageComplete(context: Context, packageId: String, sessionId: String): Intent {
      return Intent(context, MTSubscriptionDialogActivity::class.java).apply {
        putExtra(ARG_PACKAGE_ID, packageId)
        putExtra(ARG_SESSION_ID, sessionId)
      }
    }
  }
}
