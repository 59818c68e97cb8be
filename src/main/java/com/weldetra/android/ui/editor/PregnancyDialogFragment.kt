/*
 * Builds a dialog with three choices for a period-calendar date: open the goal screen, post an
 * EditPeriodAnywayEvent for that date on the injected Train, or cancel. The caller supplies the
 * date and whether the disable button shows through arguments, and a missing date falls back to
 * today. Each choice logs a Blaster event and dismisses with state loss allowed, and the dialog
 * also dismisses itself whenever the fragment pauses.
 */
package com.weldetra.android.ui.editor

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.weldetra.android.R
import com.weldetra.android.event.EditPeriodAnywayEvent
import com.weldetra.android.trion.base.BaseDialogFragment
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.profile.MyGoalActivity
import com.weldetra.log.Blaster
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class PregnancyDialogFragment : BaseDialogFragment() {
  @Inject lateinit var train: Train

  override fun onAttach(context: Context) {
    // Injecting before super.onAttach means train is set before any later callback, such as a
    // click, uses it.
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialogBuilder = MaterialAlertDialogBuilder(activity!!)

    dialogBuilder.setTitle(R.string.how_can_we_help)
    val args = arguments

    val dialogLayout =
      View.inflate(activity, R.layout.fragment_dialog_pregnancy, null)
    val disablePregnancyButton = dialogLayout.findViewById<Button>(R.id.disablePregnancyButton)!!
    val editButton = dialogLayout.findViewById<Button>(R.id.editButton)!!
    val cancelButton = dialogLayout.findViewById<Button>(R.id.cancelButton)!!

    // An argument bundle is required and its absence throws here, while only the date itself may
    // be missing.
    val date = args!!.getParcelable<SimpleDate>(DATE_KEY) ?: SimpleDate.now()
    // getBoolean returns false for an absent key, so without it the disable button is hidden.
    val buttonEnabled = args.getBoolean(BUTTON_ENABLE_KEY)
    disablePregnancyButton.visibility = if (buttonEnabled) View.VISIBLE else View.GONE
    disablePregnancyButton.setOnClickListener(this::onDisableClick)
    editButton.setOnClickListener { onEditClick(date) }
    cancelButton.setOnClickListener(this::onCancelClick)

    dialogBuilder.setView(dialogLayout)

    return dialogBuilder.create()
  }

  override fun dismiss() {
    super.dismissAllowingStateLoss()
  }

  override fun onPause() {
    super.onPause()
    // The dialog never outlives a pause; allowing state loss lets the dismiss go through even
    // after state has been saved.
    super.dismissAllowingStateLoss()
  }

  override fun onResume() {
    super.onResume()
    Blaster.e("page_impression_period_cal_edit_want_to_add_popup", null)
  }

  private fun onDisableClick(v: View) {
    Blaster.e("button_click_period_cal_edit_popup_disable_pregnancy", null)
    dismissAllowingStateLoss()
    // Pregnancy is turned off on the goal screen.
    activity?.let { it.startActivity(MyGoalActivity.createIntent(it)) }
  }

  private fun onEditClick(date: SimpleDate) {
    Blaster.e("button_click_period_cal_edit_popup_edit_period_anyway", null)
    // The date is the one read when the dialog was created.
    train.post(EditPeriodAnywayEvent(date))
    dismissAllowingStateLoss()
  }

  internal fun onCancelClick(v: View) {
    Blaster.e("button_click_period_cal_edit_popup_cancel", null)
    dismissAllowingStateLoss()
  }

  companion object {
    private const val TAG = "PregnancyDialogFragment"
    private const val DATE_KEY = "date"
    private const val BUTTON_ENABLE_KEY = "button_enable"
  }
}
