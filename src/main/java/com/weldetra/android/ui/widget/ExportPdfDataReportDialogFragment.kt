package com.weldetra.android.ui.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.fragment.app.FragmentManager
import app.dialog.listener.DialogClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.weldetra.android.R
import com.weldetra.android.fertility.review.ReviewDialogClickListener
import com.weldetra.android.rest.UserService
import com.weldetra.android.roomdb.StatusHistoryRepository
import com.weldetra.android.trion.base.BaseDialogFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Asks for an email address and has the server send the user's data report there as a PDF. Send
 * is handled by DialogClickListener (which reports the result through ExportPdfResultAction),
 * cancel by ReviewDialogClickListener.chartsCancelClick.
 */
class ExportPdfDataReportDialogFragment : BaseDialogFragment() {

  @Inject
  lateinit var userService: UserService

  @Inject
  lateinit var statusHistoryRepository: StatusHistoryRepository

  override fun onAttach(context: Context) {
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val view = View.inflate(activity, R.layout.export_pdf_dialog, null)
    val emailInput = view.findViewById<AutoCompleteTextView>(R.id.export_pdf_email_input)
    return MaterialAlertDialogBuilder(requireActivity())
        .setTitle(R.string.export_pdf)
        .setView(view)
        .setPositiveButton(R.string.export_pdf_send, DialogClickListener(this, emailInput, chartsCode))
        .setNegativeButton(R.string.cancel, ReviewDialogClickListener.chartsCancelClick)
        .create()
  }

  companion object {
    /**
     * The code this dialog's buttons are handled under: case 21 of ReviewDialogClickListener for
     * cancel, and DialogClickListener's export case (any code above 9) for send.
     */
    const val chartsCode = 21

    private const val TAG = "ExportPdfDataReportDialogFragment"

    @JvmStatic
    fun showDialog(fragmentManager: FragmentManager) {
      ExportPdfDataReportDialogFragment().show(fragmentManager, TAG)
    }

    @JvmStatic
    fun show(fragmentManager: FragmentManager) {
      showDialog(fragmentManager)
    }
  }
}
