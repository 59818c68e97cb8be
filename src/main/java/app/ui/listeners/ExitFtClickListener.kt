/*
 * Handles clicks on the exit screen, with mode choosing the action. Modes 0 to 2 select a status
 * and refresh the selection, modes 3 and 4 move between the two pages, and any other mode opens
 * the PDF export dialog. From the second page, mode 3 acts on the selected status, either refusing
 * it or starting the activity for its result.
 */
package app.ui.listeners

import android.view.View
import com.weldetra.android.R
import com.weldetra.android.prime.utils.ThreadUtil
import com.weldetra.android.ui.ft.ExitFtActivity
import com.weldetra.android.ui.pregnant.SwitchToPregnancyActivity
import com.weldetra.android.ui.profile.MakeUpInfoActivity
import com.weldetra.android.ui.widget.ExportPdfDataReportDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.common.base.Preconditions

class ExitFtClickListener(val activity: ExitFtActivity, val mode: Int) : View.OnClickListener {

  override fun onClick(view: View) {
    when (mode) {
      0 -> {
        activity.selectedStatus = 0
        activity.updateStatusSelection()
      }
      1 -> {
        // Mode 1 selects status 3, not 1.
        activity.selectedStatus = 3
        activity.updateStatusSelection()
      }
      2 -> {
        activity.selectedStatus = 2
        activity.updateStatusSelection()
      }
      3 -> {
        // On the first page, mode 3 only moves to the second page; the status is acted on from the
        // second page.
        if (activity.currentPage == activity.firstPage) {
          activity.currentPage = activity.secondPage
          activity.showCurrentPage()
        } else {
          val status = activity.selectedStatus
          // Status 4 does nothing.
          if (4 != status) {
            // Choosing status 3 is refused with a dialog unless the stored ovation status is 9 or
            // 0.
            if (activity.userPrefs.ovationStatus != 9 && activity.userPrefs.ovationStatus != 0 && 3 == status) {
              // Throws unless called on the main thread, because the dialog is built and shown
              // here.
              Preconditions.checkState(ThreadUtil.isMainThread())
              val builder = MaterialAlertDialogBuilder(activity, 0)
              builder.setTitle(R.string.profile_cannot_switch_status_title)
              builder.setMessage(R.string.profile_cannot_switch_status_body)
              // The OK button has no listener, so pressing it only closes the dialog.
              builder.setNegativeButton(R.string.normal_ok, null)
              builder.create().show()
            } else if (status == 0) {
              // Statuses 0 and 3 both open MakeUpInfoActivity with the status and share the
              // request code; any status with no branch does nothing.
              activity.startActivityForResult(MakeUpInfoActivity.createIntent(activity, status),
                  ExitFtActivity.REQUEST_MAKE_UP_INFO)
            } else if (status == 2) {
              activity.startActivityForResult(
                  SwitchToPregnancyActivity.createIntent(activity, activity.userPrefs.appPurpose),
                  ExitFtActivity.REQUEST_SWITCH_TO_PREGNANCY)
            } else if (status == 3) {
              activity.startActivityForResult(MakeUpInfoActivity.createIntent(activity, status),
                  ExitFtActivity.REQUEST_MAKE_UP_INFO)
            }
          }
        }
      }
      4 -> {
        // Mode 4 goes back to the first page and leaves the selected status unchanged.
        activity.currentPage = activity.firstPage
        activity.showCurrentPage()
      }
      else -> ExportPdfDataReportDialogFragment.showDialog(activity.supportFragmentManager)
    }
  }
}
