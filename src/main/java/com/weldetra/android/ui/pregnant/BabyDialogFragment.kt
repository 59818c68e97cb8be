/*
 * Shows a dialog with no title that asks the user to download a separate app, with a download
 * button that opens its Play Store page and a cancel button. The view binding is created in
 * onCreateView, wired and filled with text in onViewCreated, used again in onResume, and cleared
 * in onDestroyView. Analytics events are logged on impression, download and cancel.
 */
package com.weldetra.android.ui.pregnant

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import com.weldetra.android.R
import com.weldetra.android.databinding.PregnantNurtureBinding
import com.weldetra.android.prima.App
import com.weldetra.android.prime.ui.widget.OnSingleClickListener
import com.weldetra.android.trion.base.BaseDialogFragment
import com.weldetra.android.utils.IntentUtils
import com.weldetra.log.Blaster

class BabyDialogFragment : BaseDialogFragment() {
  /**
   * Non-null only from onCreateView until onDestroyView, so every !! access must happen inside
   * that window.
   */
  private var binding: PregnantNurtureBinding? = null

  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)
    // Runs only when the dialog is cancelled, such as by the back button; the cancel button
    // dismisses instead, so it does not log this event.
    Blaster.e("button_click_status_why_change_postpartum_download_cancel", null)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NO_TITLE, 0)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    binding = PregnantNurtureBinding.inflate(inflater, container, false)
    return binding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onResume() {
    super.onResume()
    Blaster.e("page_impression_status_pregnant_download_baby", null)
    // Posting defers the focus request until the view's queued work runs, after the dialog is
    // shown.
    binding!!.bannerImage.post { view?.requestFocus() }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    ButterKnife.inject(this, view)
    binding!!.cancelButton.setOnClickListener { dismissAllowingStateLoss() }

    binding!!.download.setOnClickListener(object : OnSingleClickListener() {
      override fun onSingleClick(v: View) {
        Blaster.e("button_click_status_why_change_postpartum_download_baby", null)
        val currentActivity = activity
        val app = App.NOAH
        IntentUtils.openPlayStore(currentActivity!!, "com.weldetra.android.baby")
        dismissAllowingStateLoss()
      }
    })
    binding!!.title.setText(R.string.download_baby_title)
    binding!!.content.setText(R.string.download_baby_content)
    binding!!.download.setBackgroundColor(
        resources.getColor(R.color.yellow)
    )
    binding!!.download.setText(R.string.download_baby_button)
  }

  companion object
}
