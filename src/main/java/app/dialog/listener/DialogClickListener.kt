/*
 * Dispatches one dialog click on the integer type, casting owner and payload to the pair of
 * objects that branch expects and acting on them. Branches log through Blaster, open screens,
 * start Rx requests whose result actions report back, or turn a typed cost into a label. Type,
 * owner and payload must agree, because a mismatched pair throws ClassCastException at the cast in
 * the chosen branch. Any type outside 0 to 9 falls into the PDF export branch, and only type 4
 * passes on the dialog and button index.
 */
package app.dialog.listener

import android.app.Activity
import android.content.DialogInterface
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.weldetra.android.R
import com.weldetra.android.blurr.chat.ui.gating.InitChatActivity
import com.weldetra.android.blurr.chat.ui.operator.BlockUserSender
import com.weldetra.android.blurr.chat.ui.operator.OperatorCallback
import com.weldetra.android.data.FertilityTreatment
import com.weldetra.android.event.TemperatureUpdateEvent
import com.weldetra.android.fertility.review.ReviewDetailMedActivity
import com.weldetra.android.fertility.review.ReviewMedicationFragment
import com.weldetra.android.freeway.modules.GLRNStoreKitModule
import com.weldetra.android.freeway.premium.model.IapProduct
import com.weldetra.android.freeway.util.NativeNavigatorUtil
import com.weldetra.android.job.PushJob
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prime.community.rest.JsonResponse
import com.weldetra.android.roomdb.entity.StatusHistory
import com.weldetra.android.trion.base.ActivityLifeCycleEvent
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.dailylog.DailyLogActivity
import com.weldetra.android.ui.dailylog.TemperatureInput
import com.weldetra.android.ui.debug.DebugSamsungSDKActivity
import com.weldetra.android.ui.pregnant.PregnancyRecordEditorActivity
import com.weldetra.android.ui.profile.samsung.SamsungHealthConnector
import com.weldetra.android.ui.widget.ExportPdfDataReportDialogFragment
import com.weldetra.android.ui.widget.ExportPdfResultAction
import com.weldetra.android.utils.NumberUtil
import com.weldetra.log.Blaster
import com.google.common.collect.ImmutableMap
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult
import app.dialog.listener2.DialogResultAction
import app.lifecycle.LifecycleTransformer
import app.rx.RxTransformers
import java.math.BigDecimal
import java.math.RoundingMode
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

/**
 * owner and payload are untyped; the type value alone decides which classes they are cast to in
 * onClick.
 */
class DialogClickListener(
  @JvmField val owner: Any,
  @JvmField val payload: Any,
  @JvmField val type: Int
) :
    DialogInterface.OnClickListener {

  override fun onClick(dialog: DialogInterface, which: Int) {
    when (type) {
      0 -> {
        val initChat = owner as InitChatActivity
        val activity = payload as Activity
        // The counterpart id is concatenated onto an empty string because the logged map holds
        // string values.
        Blaster.logEvent(
            "button_click_forum_click_yes_on_chat_request_premium_dialog",
            ImmutableMap.of("tgt_user_id", "" + initChat.counterpart.glowId))
        NativeNavigatorUtil.openPremiumHome(activity, "messaging", "premium chat dialog")
        // Dismissing with state loss allowed avoids an exception if the host has already saved its
        // state after the navigation.
        initChat.dismissAllowingStateLoss()
      }

      1 -> {
        val sender = owner as BlockUserSender
        val callback = payload as OperatorCallback
        Blaster.logEvent("button_click_forum_click_conversation_block_user_confirm", ImmutableMap.of("tgt_user_id", "" + sender.userId))
        // The block request runs on the IO scheduler and delivers on the main thread. It is then
        // wrapped by LifecycleTransformer with sender.activity, STOP and 5. DialogResultAction
        // with 0 receives the response and with 1 receives the error, both reporting to the
        // callback.
        val observable: Observable<JsonResponse> = sender.groupService.blockUser(sender.userId, "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        (LifecycleTransformer(sender.activity, ActivityLifeCycleEvent.STOP, 5).call(observable) as Observable<*>)
            .subscribe(DialogResultAction(callback, 0)) { DialogResultAction(callback, 1).call(it) }
      }

      2 -> {
        val activity = owner as ReviewDetailMedActivity
        val input = payload as EditText
        // Commas become points so "12,5" and "12.5" are treated alike before the point position is
        // checked.
        var costStr = input.text.toString().replace(",".toRegex(), ".")
        if (costStr.contains(".")) {
          val decimalPointPos = costStr.indexOf(".")
          // Only input with at most two characters before the first point is reformatted. For
          // example "12,5" becomes "12.5", with the point at index 2. It parses to 12.5 and is
          // shown as "12.50" after rounding to two places HALF_UP. "123.456" has its point at
          // index 3 and is kept as typed, and input without a point is never reformatted.
          if (decimalPointPos in 0..2) {
            val cost = NumberUtil.parseFloatOrZero(costStr)
            val moneyCost = BigDecimal(cost.toDouble())
            costStr = if (cost > 100000) moneyCost.setScale(0, RoundingMode.HALF_UP).toString() else moneyCost.setScale(2, RoundingMode
                .HALF_UP).toString()
          }
        }
        // The tag keeps the bare number string apart from the formatted label shown in the same
        // view.
        activity.cost.tag = costStr
        activity.cost.text = activity.getString(R.string.fertility_review_medication_cost_dollar_, costStr)
      }

      3 -> {
        val fragment = owner as ReviewMedicationFragment
        val input = payload as EditText
        // Same normalisation and rounding as type 2, applied to the fragment's cost view instead
        // of the activity's.
        var costStr = input.text.toString().replace(",".toRegex(), ".")
        if (costStr.contains(".")) {
          val decimalPointPos = costStr.indexOf(".")
          if (decimalPointPos in 0..2) {
            val cost = NumberUtil.parseFloatOrZero(costStr)
            val moneyCost = BigDecimal(cost.toDouble())
            costStr = if (cost > 100000) moneyCost.setScale(0, RoundingMode.HALF_UP).toString() else moneyCost.setScale(2, RoundingMode
                .HALF_UP).toString()
          }
        }
        fragment.cost.tag = costStr
        fragment.cost.text = fragment.getString(R.string.fertility_review_medication_cost_dollar_, costStr)
      }

      // The retry is delegated to the store module together with the clicked dialog and button
      // index.
      4 -> GLRNStoreKitModule.onRetryPurchaseClicked(owner as GLRNStoreKitModule, payload as IapProduct,
          dialog, which)

      // The payload is cast unchecked to a list of maps, so a wrongly typed element only fails
      // inside handleActions.
      5 -> (owner as DailyLogActivity).handleActions(payload as
          MutableList<Map<String,
              *>>)

      6 -> {
        val fragment = owner as TemperatureInput.TemperatureDialogFragment
        val activity = payload as FragmentActivity
        // When the log can be saved, a temperature of 0 is stored. Otherwise 0 is only posted as
        // an update event on the fragment's train, and the click is logged as "unselect" with the
        // day's millis.
        if (fragment.canSaveLog()) {
          fragment.saveTemperature(0f)
        } else {
          fragment.train.post(TemperatureUpdateEvent(0f))
          val paramsMap = HashMap<String, String>()
          paramsMap.put("click_type", "unselect")
          paramsMap.put("daily_time", DailyLogActivity.getDateMillis(activity).toString())
          Blaster.logEvent("button_click_dailylog_temperature", paramsMap)
        }
      }

      7 -> {
        val error = owner as HealthConnectionErrorResult
        val activity = payload as DebugSamsungSDKActivity
        // Without a resolution the click does nothing; resolve needs the activity to start the
        // fix-up flow.
        if (error.hasResolution()) {
          error.resolve(activity)
        }
      }

      8 -> {
        val adapter = owner as PregnancyRecordEditorActivity.RecordAdapter
        val record = payload as StatusHistory
        // The refresh and changed flags are set before the row is deleted. adapter.reload runs
        // after the delete, the optional range reload and the push scheduling, so the list is
        // rebuilt without the record.
        adapter.periodManager.setRefreshNeeded(true)
        adapter.userPrefs.setStatusHistoryChanged(true)
        val repository = adapter.statusHistoryRepository
        repository.dao.delete(record)
        // The pregnancy ranges are reloaded only for records with status 2; other deletions rely on the
        // reload below.
        if (record.status == 2) {
          repository.pregnantStatusManager.loadRangeSet()
        }
        PushJob.scheduleNow()
        adapter.reload()
        // The delete event is logged with no parameters.
        Blaster.logEvent("button_click_me_pregnancy_record_delete", null)
      }

      9 -> {
        val error = owner as HealthConnectionErrorResult
        val connector = payload as SamsungHealthConnector
        // Same handling as type 7, but the resolving activity comes from the connector.
        if (error.hasResolution()) {
          error.resolve(connector.activity)
        }
      }

      else -> {
        val fragment = owner as ExportPdfDataReportDialogFragment
        val emailInput = payload as AutoCompleteTextView
        val toEmail = emailInput.text.toString()
        Timber.d("email:%s ", toEmail)
        val export: Observable<com.weldetra.android.trion.rest.JsonResponse> = fragment.userService
            .exportUserReport(
                toEmail,
                if (LocalUserPrefs(fragment.activity).isImperialUnit) 'C' else 'F')
        // defaultTransformer is applied before subscribing. ExportPdfResultAction with 0 handles
        // the response and with 1 the error, both bound to the fragment.
        export.compose(RxTransformers.defaultTransformer)
            .subscribe(ExportPdfResultAction(fragment, 0)) { ExportPdfResultAction(fragment, 1).call(it) }
        val params = HashMap<String, String>()
        val today = SimpleDate.now()
        // Today's status row decides the logged substatus. If there is no row, or fromCode yields
        // null, the code logged is 0.
        val history = fragment.statusHistoryRepository.dao.findByDate(today.toString())
        val treatmentType: FertilityTreatment? = if (history != null) FertilityTreatment.fromCode(history.treatmentType) else null
        params.put("current_ft_substatus", (treatmentType?.code ?: 0).toString())
        Blaster.logEvent("button_click_me_charts_sent", params)
      }
    }
  }
}
