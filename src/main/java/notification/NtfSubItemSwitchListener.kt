/*
 * Handles a notification sub-item switch. When the switch differs from the item's enabled state,
 * it updates the item, logs an analytics event and stores the whole adapter list as the activity
 * result. It then sends the new state to the server, where success and error are only handled by
 * ErrorLogger.
 */
package notification

import android.app.Activity
import android.widget.CompoundButton
import com.weldetra.android.data.NTFCustomSubItem
import com.weldetra.android.notification.NTFCustomizeSubActivity
import com.weldetra.log.Blaster
import app.errors.ErrorLogger
import rx.Observable
import rx.functions.Action1
import app.chart.compose.ComposeLayoutHelper

class NtfSubItemSwitchListener(
  private val item: NTFCustomSubItem,
  private val activity: NTFCustomizeSubActivity
) : CompoundButton.OnCheckedChangeListener {

  override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
    when {
      // An unchanged state, such as a switch set to the item's existing value, sends no log and no
      // request.
      isChecked != item.enabled -> {
        item.enabled = isChecked
        val id = item.id
        val enabled = item.enabled
        // Both the log event and the server call take the state as 1 or 0 instead of a boolean.
        var enabledFlag = 0
        if (enabled) {
          enabledFlag = 1
        }

        Blaster.d("button_click_notification_center_category_action", "category", activity.categoryName,
          "type", id.toString(), "switch_on", if (enabledFlag != 0) "1" else "0")
        // The result is set before the request completes, so the caller gets the local state
        // whatever the server replies.
        activity.setResult(Activity.RESULT_OK, activity.intent
          .putExtra(NTFCustomizeSubActivity.EXTRA_KEY_DATA, activity.adapter.items))
        // The request is applied through ComposeLayoutHelper.applyRxFunc before subscribing.
        val observable = activity.userService.updateNTFCustomize(id, enabledFlag)
        (ComposeLayoutHelper.applyRxFunc(observable, observable) as Observable<*>)
          .subscribe(ErrorLogger.ntfCustomizeResponse, ErrorLogger.ntfCustomizeError as Action1<Throwable>)

      }

    }
  }
}
