package com.weldetra.android.ui.ft

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui.listeners.ExitFtClickListener
import com.weldetra.android.R
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.trion.base.BaseActivity

/**
 * Leaving fertility treatment (status 4): the first page offers the data report export, the second
 * asks for the new status (0 TTC, 3 avoid, 2 pregnant); next (ExitFtClickListener mode 3) starts
 * the flow of the chosen status, and this screen closes once that flow returns OK.
 */
class ExitFtActivity : BaseActivity() {

  lateinit var userPrefs: UserPrefs

  /** The chosen new status; 4 (the current one) until an option is picked. */
  var selectedStatus = 4

  lateinit var firstPage: View
  lateinit var secondPage: View
  lateinit var currentPage: View

  private lateinit var statusOptions: Map<Int, View>

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_exit_ft)
    userPrefs = UserPrefs.getInstance(this)
    firstPage = findViewById(R.id.exitFtFirstPage)
    secondPage = findViewById(R.id.exitFtSecondPage)
    currentPage = firstPage
    statusOptions = mapOf(0 to findViewById(R.id.exitFtTtc), 3 to findViewById(R.id.exitFtAvoid),
        2 to findViewById(R.id.exitFtPregnant))
    findViewById<View>(R.id.exitFtTtc).setOnClickListener(ExitFtClickListener(this, 0))
    findViewById<View>(R.id.exitFtAvoid).setOnClickListener(ExitFtClickListener(this, 1))
    findViewById<View>(R.id.exitFtPregnant).setOnClickListener(ExitFtClickListener(this, 2))
    findViewById<View>(R.id.exitFtNext).setOnClickListener(ExitFtClickListener(this, 3))
    findViewById<View>(R.id.exitFtBack).setOnClickListener(ExitFtClickListener(this, 4))
    findViewById<View>(R.id.exitFtExport).setOnClickListener(ExitFtClickListener(this, 5))
    showCurrentPage()
    updateStatusSelection()
  }

  /** Marks the option of selectedStatus as selected and clears the others. */
  fun updateStatusSelection() {
    statusOptions.forEach { (status, view) -> view.isSelected = status == selectedStatus }
  }

  fun showCurrentPage() {
    firstPage.visibility = if (currentPage == firstPage) View.VISIBLE else View.GONE
    secondPage.visibility = if (currentPage == secondPage) View.VISIBLE else View.GONE
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // A cancelled flow leaves the status as it was, and this screen stays open.
    if (resultCode == Activity.RESULT_OK
        && (requestCode == REQUEST_MAKE_UP_INFO || requestCode == REQUEST_SWITCH_TO_PREGNANCY)) {
      setResult(Activity.RESULT_OK)
      finish()
    }
  }

  companion object {
    // The request codes StatusChangeHelper starts the same two flows under.
    const val REQUEST_SWITCH_TO_PREGNANCY = 200
    const val REQUEST_MAKE_UP_INFO = 202
  }
}
