/*
 * Shows a promotion dialog in one of two text-and-banner variants, chosen by a boolean in the
 * fragment arguments, and reports to a callback whether the user confirmed. The companion show
 * builds the dialog, stores the flag and callback, then shows it. onViewCreated reads the flag,
 * fills the texts, raises a stored show counter and wires the buttons, and onResume then logs an
 * impression and picks the banner. Both buttons end in dismissal, and onDismiss hands the
 * confirmed flag to the callback.
 */
package com.weldetra.android.ui.meditation

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.weldetra.android.R
import com.weldetra.android.prefs.WholeLifePrefs
import com.weldetra.android.trion.base.BaseDialogFragment
import com.weldetra.log.Blaster

class MeditationPromotionDialog : BaseDialogFragment() {

  /**
   * Becomes true only through the confirm button, so cancel or any other dismissal leaves it false
   * when onDismiss passes it on.
   */
  private var confirmed = false
  private var isOneTime = false

  private var callback: MTPromotionDialogCallback? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NO_TITLE, 0)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.dialog_medication_promotion, container, false)
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // Runs for every dismissal, including back presses or outside taps, so the callback sees false
    // unless confirm was tapped first.
    callback?.onDismissed(confirmed)
  }

  fun setCallback(callback: MTPromotionDialogCallback) {
    this.callback = callback
  }

  override fun onResume() {
    super.onResume()
    // isOneTime is set in onViewCreated, which the fragment lifecycle runs before onResume, and
    // the impression is logged again each time the dialog resumes.
    Blaster.logEvent("page_impression_meditation_promotion_popup",
        "page_source", if (isOneTime) "ongoing promote" else "negative moods" )
    requireView().findViewById<ImageView>(R.id.bannerImage)!!
        .setImageResource(if (isOneTime) R.drawable.meditation_promotion_dialog_banner
        else R.drawable.meditation_promotion_dialog_with_shop_signage)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val wholeLifePrefs = WholeLifePrefs(activity)
    // Adds one to the stored count each time the dialog's view is created, reading and then
    // writing through the prefs.
    wholeLifePrefs.setMeditationPromotionShowCount(wholeLifePrefs.getMeditationPromotionShowCount() + 1)

    isOneTime = arguments?.getBoolean(ONE_TIME_TRACK_KEY, false) ?: false

    if (isOneTime) {
      requireView().findViewById<TextView>(R.id.title)!!.text =
          getString(R.string.mt_promotion_dialog_title_one_time)
      requireView().findViewById<TextView>(R.id.content)!!.text =
          getString(R.string.mt_promotion_dialog_content_one_time)
      requireView().findViewById<Button>(R.id.confirmButton)!!.text =
          getString(R.string.mt_promotion_dialog_button_one_time)
    } else {
      requireView().findViewById<TextView>(R.id.title)!!.text =
          getString(R.string.mt_promotion_dialog_title)
      requireView().findViewById<TextView>(R.id.content)!!.text =
          getString(R.string.mt_promotion_dialog_content)
      requireView().findViewById<Button>(R.id.confirmButton)!!.text =
          getString(R.string.mt_promotion_dialog_bottom_text)
    }

    requireView().findViewById<Button>(R.id.cancelButton)!!.setOnClickListener {
      dismissAllowingStateLoss()
    }

    requireView().findViewById<Button>(R.id.confirmButton)!!.setOnClickListener {
      confirmed = true
      // Confirming overwrites the counter with 3 rather than adding to it.
      wholeLifePrefs.setMeditationPromotionShowCount(3)
      dismissAllowingStateLoss()
    }
  }

  interface MTPromotionDialogCallback {
    fun onDismissed(showAudioLectures: Boolean)
  }

  companion object {

    private const val ONE_TIME_TRACK_KEY = "MeditationPromotionDialog.isOneTime"

    fun show(fragmentManager: FragmentManager, callback: MTPromotionDialogCallback, isOneTime: Boolean) {
      val dialog = MeditationPromotionDialog()
      // Arguments are attached only for the one-time variant, and without them the getBoolean
      // lookup falls back to false.
      if (isOneTime) {
        val bundle = Bundle()
        bundle.putBoolean(ONE_TIME_TRACK_KEY, isOneTime)
        dialog.arguments = bundle
      }

      dialog.setCallback(callback)
      dialog.show(fragmentManager, "MeditationPromotionDialog")
    }
  }
}
