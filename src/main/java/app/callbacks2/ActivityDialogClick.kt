/*
 * Handles a dialog button click: with always 0 it casts the activity to RootActivity and opens the
 * store page for its own package; otherwise it casts it to SamsungPremiumActivity and refreshes
 * pending products.
 */
package app.callbacks2

import android.content.DialogInterface
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.ui.RootActivity
import com.weldetra.android.ui.SamsungPremiumActivity
import com.weldetra.android.utils.IntentUtils

class ActivityDialogClick(
    val baseActivity: BaseActivity,
    val always: Int
) : DialogInterface.OnClickListener {

  override fun onClick(dialogInterface: DialogInterface, i: Int) {
    if(always == 0) {
      val activity = baseActivity as RootActivity
      IntentUtils.openAppStore(activity, activity.packageName)
    }
    else
      (baseActivity as SamsungPremiumActivity).refreshPendingProducts()
  }
}
