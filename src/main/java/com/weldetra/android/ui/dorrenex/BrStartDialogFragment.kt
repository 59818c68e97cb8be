/*
 * Shows a frameless, non-cancelable start dialog with three buttons, and logs an impression each
 * time it resumes. The start button logs a click, opens a registry link through LinkDispatcher and
 * dismisses the dialog. The not-now button logs a click and dismisses. The close button only
 * dismisses. Every dismissal then reports to PopupManager that the popup is closed, so the popup
 * manager hears of it whichever way the dialog ends.
 */
package com.weldetra.android.ui.dorrenex

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weldetra.android.R
import com.weldetra.android.databinding.FragmentBrStartDialogBinding
import com.weldetra.android.link.LinkDispatcher
import com.weldetra.android.popup.PopupManager
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prime.ui.widget.OnSingleClickListener
import com.weldetra.android.trion.base.BaseDialogFragment
import com.weldetra.log.Blaster

class BrStartDialogFragment: BaseDialogFragment() {

  private lateinit var binding: FragmentBrStartDialogBinding

  override fun onAttach(context: Context) {
    super.onAttach(context)
    val localUserPrefs = LocalUserPrefs(context)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Drops the default dialog frame and uses a transparent theme, so the inflated layout supplies
    // the whole visible dialog.
    setStyle(STYLE_NO_FRAME, R.style.Theme_Glow_Transparent)
    // Back presses and outside taps do not dismiss the dialog, so the user must leave through one
    // of the three buttons.
    isCancelable = false
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    // Safe calls skip the animation setting when the dialog has no window yet.
    dialog.window?.attributes?.windowAnimations = android.R.style.Animation_Dialog
    return dialog
  }

  override fun onCreateView(inflater: LayoutInflater,
                            container: ViewGroup?,
                            savedInstanceState: Bundle?): View {
    // The binding is set here and used in onViewCreated, so it must not be read before this runs.
    binding = FragmentBrStartDialogBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.buttonStart.setOnClickListener(object : OnSingleClickListener() {
      override fun onSingleClick(v: View?) {
        Blaster.logEvent("button_click_br_start_dialog_create", null)
        startActivity(
            LinkDispatcher.createLinkIntentWithLog(
            requireContext(),
            Uri.parse("https://registry.example/baby-registry/home?page_source=app-start-dialog"),
            true,
            null
        ))
        // This dismisses even if the fragment's state is already saved, which avoids the exception
        // a plain dismiss would throw there.
        dismissAllowingStateLoss()
      }
    })

    binding.buttonBrOnly.setOnClickListener(object : OnSingleClickListener() {
      override fun onSingleClick(v: View?) {
        Blaster.logEvent("button_click_br_start_dialog_not_now", null)
        dismissAllowingStateLoss()
      }
    })

    // Unlike the other two buttons, closing logs no click event.
    binding.buttonClose.setOnClickListener { dismissAllowingStateLoss() }
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // onDismiss runs after every dismissal path, so the home popup slot is always released.
    PopupManager.closePopup("home", "popup_br_start")
  }

  override fun onResume() {
    super.onResume()
    Blaster.logEvent("page_impression_br_start_dialog", null)
  }

  companion object
}
