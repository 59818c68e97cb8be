/*
 * Handles a click on one of two dialogs, chosen by kindTag. Kind 0 casts firstField to
 * GenderPicker.WarningDialog and asks the user service to switch from the gender in secondField to
 * the other one, showing a progress dialog while the request runs. Any other kind casts firstField
 * to LeavePregnancyActivity and records the pregnancy as entered by mistake, with secondField as
 * the status index. A firstField of the wrong type for its kind throws ClassCastException.
 */
package app.gender

import android.app.ProgressDialog
import android.content.DialogInterface
import app.callbacks.ResponseCallbackDispatcher
import app.rx.RxTransformers
import com.weldetra.android.R
import com.weldetra.android.trion.base.FragmentLifeCycleEvent
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.picker.GenderPicker
import com.weldetra.android.ui.pregnant.LeavePregnancyActivity
import com.weldetra.log.Blaster
import rx.functions.Action1

class DialogChoiceListener(
    val firstField: Any,
    val secondField: Int,
    val kindTag: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = when (kindTag) {
        // GenderPicker warning dialog: switch the gender on the server
        0 -> {
            (firstField as GenderPicker.WarningDialog).let { warningDialog ->
                val gender = secondField
                val activity = warningDialog.dismiss().let { warningDialog.activity }
                // Only 0 maps to 1, and any other value, such as 1 or 2, maps to 0.
                val newGender = if (gender == 0) 1 else 0
                val pd = ProgressDialog.show(
                    activity,
                    null,
                    warningDialog.getString(R.string.common_loading_server),
                    false
                )
                pd.show()
                val genderObservable = warningDialog.userService
                    .changeGender(newGender)
                val switched = genderObservable
                    .compose(RxTransformers.defaultTransformer)
                val stop = switched
                    .compose(warningDialog.bindUntilEvent(FragmentLifeCycleEvent.STOP))
                // The subscription is dropped when the fragment reaches STOP. On success
                // GenderChangeHandler receives newGender != 0, and on error
                // ResponseCallbackDispatcher receives the same progress dialog.
                stop.subscribe(
                    GenderChangeHandler(pd, activity, newGender != 0),
                    ResponseCallbackDispatcher(pd, 18) as Action1<Throwable>
                )
            }
            Unit
        }

        // LeavePregnancyActivity: the pregnancy was entered by mistake
        else -> {
            (firstField as LeavePregnancyActivity).let { activity ->
                val sIndex = secondField
                Blaster.e("button_click_status_why_change_pregnancy_incorrect_delete", null)
                activity.updateStatus(
                    sIndex,
                    LeavePregnancyActivity.ChangeStatusReason.INCORRECT_PREGNANCY,
                    SimpleDate.now()
                )
            }
            Unit
        }
    }
}
