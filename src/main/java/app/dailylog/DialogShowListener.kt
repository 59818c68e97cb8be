/*
 * Attaches the click handler of a dialog's positive button from within onShow, because
 * AlertDialog's buttons are created only when it is shown. A listener set this way replaces the
 * button's default dismiss-on-click, so the dialog stays open until its handler closes it. kind
 * selects both the expected fragment type and the listener with its own kind number. A fragment
 * that does not match kind throws ClassCastException when the dialog appears.
 */
package app.dailylog

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.clicks.ClickDispatcher
import app.onboarding.handlers.DataDialogClickListener
import com.weldetra.android.ui.dailylog.BaseDailyLogDialogFragment
import com.weldetra.android.ui.dailylog.DailyLogDialogFragment
import com.weldetra.android.ui.dailylog.TemperatureInput
import com.weldetra.android.ui.dailylog.WeightInput
import com.weldetra.android.ui.partner.DisconnectPartnerDialogFragment
import com.weldetra.android.ui.partner.InvitePartnerDialogFragment
import com.weldetra.android.ui.pregnant.StopContributionDialogFragment
import com.weldetra.android.ui.profile.HeightPicker
import com.weldetra.android.ui.profile.health.WaistDialogFragment
import com.weldetra.android.ui.profile.health.ZipcodeDialogFragment

/**
 * A [DialogInterface.OnShowListener] that sets the click handler of the dialog's button
 * once it is shown; [kind] selects which dialog fragment handles it.
 */
class DialogShowListener private constructor(
    private val kind: Int,
    private val dialog: AlertDialog,
    private val dialogFragment: Any
) : DialogInterface.OnShowListener {

  /**
   * Both public constructors only reorder their arguments into the private one.
   */
  constructor(dialog: AlertDialog, dialogFragment: BaseDailyLogDialogFragment, kind: Int) :
      this(kind, dialog, dialogFragment)

  constructor(dialogFragment: Any, dialog: AlertDialog, kind: Int) :
      this(kind, dialog, dialogFragment)

  /**
   * Kinds 0 to 2 map to DialogButtonClickListener kinds 0, 3 and 5. Kinds 3 to 6 use
   * ClickDispatcher kinds 13, 14, 17 and 18. Kind 7 and any other kind use DataDialogClickListener
   * kinds 0 and 1.
   */
  override fun onShow(d: DialogInterface?) {
    when (kind) {
      0 -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
          DialogButtonClickListener(dialogFragment as DailyLogDialogFragment, 0))
      1 -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
          DialogButtonClickListener(dialogFragment as TemperatureInput.TemperatureDialogFragment, 3))
      2 -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
          DialogButtonClickListener(dialogFragment as WeightInput.WeightDialogFragment, 5))
      3 -> {
        val fragment = dialogFragment as DisconnectPartnerDialogFragment
        val view = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        view.setOnClickListener(ClickDispatcher(fragment, 13))
      }
      4 -> {
        val fragment = dialogFragment as InvitePartnerDialogFragment
        val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        // The fragment keeps a reference to this button as its inviteButton before the click
        // handler is attached.
        fragment.inviteButton = button
        button.setOnClickListener(ClickDispatcher(fragment, 14))
      }
      5 -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
          ClickDispatcher(dialogFragment as StopContributionDialogFragment, 17))
      6 -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
          ClickDispatcher(dialogFragment as HeightPicker.HeightDialogFragment, 18))
      7 -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
          DataDialogClickListener(dialogFragment as WaistDialogFragment, 0))
      else -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
          DataDialogClickListener(dialogFragment as ZipcodeDialogFragment, 1))
    }
  }
}
