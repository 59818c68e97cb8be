/*
 * Shows an intro dialog whose confirm button opens MFAConfirmActivity and whose cancel button just
 * closes it, logging an impression on each resume.
 */
package com.weldetra.android.prime.mfa.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.weldetra.android.prime.R
import com.weldetra.android.trion.base.BaseDialogFragment
import com.weldetra.log.Blaster

class MFAIntroDialog : BaseDialogFragment() {

  val pageSource = "account_setting"

  /**
   * The activity is started from the inflated view's context before the dialog is dismissed.
   */
  fun toMFA(view: View) {
    Blaster.logEventWithTwoParams("button_click_mfa_authentication_intro", "page_source",
        pageSource, "type", "start")
    startActivity(Intent(view.context, MFAConfirmActivity::class.java))
    dismiss()
  }

  /**
   * No event is logged here; onDismiss records the cancel.
   */
  fun cancel() {
    dismiss()
  }

  /**
   * Logs type cancel on every dismissal, so the dismiss in toMFA also records this event after its
   * start event.
   */
  override fun onDismiss(dialog: DialogInterface) {
    Blaster.logEventWithTwoParams("button_click_mfa_authentication_intro", "page_source",
        pageSource, "type", "cancel")
    super.onDismiss(dialog)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View {
    val layoutView = inflater.inflate(R.layout.prima_dialog_mfa_intro, container, false)
    layoutView.findViewById<TextView>(R.id.confirmButton).setOnClickListener { toMFA(layoutView) }
    layoutView.findViewById<TextView>(R.id.cancelButton).setOnClickListener { cancel() }
    return layoutView
  }

  override fun onResume() {
    super.onResume()
    Blaster.logEvent("page_impression_mfa_authentication_intro", "page_source", pageSource)
  }

  companion object {
    const val DEFAULT_VALUE: Int = 0
  }
}
