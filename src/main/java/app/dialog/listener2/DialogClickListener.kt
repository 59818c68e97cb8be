/*
 * Routes a dialog button click to one of sixteen behaviours picked by the integer given at
 * construction, and casts the stored target to the type that behaviour needs. Several branches
 * only log an analytics event, tick or untick a checkbox, or finish a screen. The chart-save and
 * strip-delete branches build an Rx Observable, compose it with RxTransformers.defaultTransformer
 * and wrap it in a LifecycleTransformer keyed to the STOP event before subscribing a response
 * action. Only the navigator and chart branches use which, and any unlisted id falls through to
 * the video recorder branch.
 */
package app.dialog.listener2

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import app.bbt.BbtChartImageSaver
import app.lifecycle.LifecycleTransformer
import app.opk.OpkEditorAction
import app.opk.OpkEditorCallable
import app.rx.RxTransformers
import com.facebook.react.bridge.Promise
import com.weldetra.android.R
import com.weldetra.android.blurr.chat.ui.operator.BlockUserSender
import com.weldetra.android.blurr.chat.ui.operator.ReportUserSender
import com.weldetra.android.event.TurnOnPredictionEvent
import com.weldetra.android.fertility.review.ReviewActivity
import com.weldetra.android.freeway.modules.NativeNavigatorModule
import com.weldetra.android.job.PushJob
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.ratchet.customtabs.CustomTabActivityHelper
import com.weldetra.android.request.ServerApi
import com.weldetra.android.roomdb.entity.PeriodV2
import com.weldetra.android.trion.base.ActivityLifeCycleEvent
import com.weldetra.android.trion.base.FragmentLifeCycleEvent
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.bbt.BbtChartFragment
import com.weldetra.android.ui.bbt.BbtChartResponseAction
import com.weldetra.android.ui.ft.FertilityTestItemViewHolder
import com.weldetra.android.ui.ft.FertilityTestingWorkupActivity
import com.weldetra.android.ui.gf.EnterEmailFragment
import com.weldetra.android.ui.newsignup.NewUserInfoFragment
import com.weldetra.android.ui.opk.OpkEditorActivity
import com.weldetra.android.ui.picker.MutipleChoicePickerFragment
import com.weldetra.android.ui.picker.PreviousPregnancyPicker
import com.weldetra.android.ui.pregnant.StopContributionDialogFragment
import com.weldetra.android.ui.profile.PredictionOnInfoDialogFragment
import com.weldetra.android.video.videoeditor.PickVideoActivity
import com.weldetra.android.video.videoeditor.recorder.VideoRecorderActivity
import com.weldetra.log.Blaster
import com.google.common.collect.ImmutableMap
import rx.Observable
import rx.functions.Func0
import rx.internal.util.ScalarSynchronousObservable

/**
 * Dialog click listener shared by several screens; [actionId] selects which action runs on [target].
 */
class DialogClickListener(
    val target: Any,
    val actionId: Int
) : DialogInterface.OnClickListener {

    /**
     * The caller must pair actionId with a target of the matching type; each branch casts with as,
     * so a mismatch throws ClassCastException before any side effect.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (actionId) {
            0 -> {
                val sender = target as BlockUserSender
                // Logs the cancel of the block prompt, with the target user's id turned into a
                // string for the event map.
                Blaster.logEvent(
                    "button_click_forum_click_conversation_block_user_cancel",
                    ImmutableMap.of("tgt_user_id", "" + sender.userId)
                )
            }
            1 -> {
                val sender = target as ReportUserSender
                Blaster.logEvent(
                    "button_click_forum_click_conversation_report_user_cancel",
                    ImmutableMap.of("tgt_user_id", "" + sender.userId)
                )
            }
            2 -> {
                val activity = target as ReviewActivity
                // Cancelling unticks the anonymous option on the review screen.
                activity.anonymousCheck.isChecked = false
            }
            3 -> {
                val deferred = target as Promise
                // Passes the promise to the navigator module together with the dialog and the
                // pressed button index.
                NativeNavigatorModule.onDialogItemClicked(deferred, dialog, which)
            }
            4 -> {
                val fragment = target as BbtChartFragment
                val context = fragment.context
                // With no context, the chain still runs and emits one null, so
                // BbtChartResponseAction receives which in either case.
                val observable: Observable<Any?> = if (context == null) ScalarSynchronousObservable.create<Any?>(null)
                else Observable.unsafeCreate(BbtChartImageSaver(fragment, context))
                // The composed chain is wrapped by a LifecycleTransformer keyed to
                // FragmentLifeCycleEvent.STOP, and its result is cast back to Observable before
                // subscribing.
                val scheduled = observable.compose(RxTransformers.defaultTransformer)
                (LifecycleTransformer(fragment, FragmentLifeCycleEvent.STOP, 6).call(scheduled) as Observable<Any?>)
                    .subscribe(BbtChartResponseAction(which, fragment))
            }
            5 -> {
                val activity = target as FertilityTestingWorkupActivity
                activity.finish()
            }
            6 -> {
                val viewHolder = target as FertilityTestItemViewHolder
                val map = HashMap<String, String>()
                map["question"] = viewHolder.testItem.name
                // The test item's name is sent under the question key.
                Blaster.logEvent("button_click_ftworkup_question_choose_cancel", map)
            }
            7 -> {
                val fragment = target as EnterEmailFragment.ConfirmPayStubUploadedDialogFragment
                // The !! throws if the fragment is no longer attached to an activity.
                fragment.activity!!.finish()
            }
            8 -> {
                val fragment = target as NewUserInfoFragment
                // Both GDPR boxes are ticked together before the dialog is dismissed.
                fragment.binding!!.gdprCheckBox.isChecked = true
                fragment.binding!!.gdprCheckBox1.isChecked = true
                dialog.dismiss()
            }
            9 -> {
                val activity = target as OpkEditorActivity
                Blaster.logEvent("button_click_opk_chart_strips_delete", null)
                // defer calls the OpkEditorCallable only on subscription, so the delete work
                // starts when subscribe is called below.
                val observable = Observable.defer(OpkEditorCallable(activity, 2) as Func0<Observable<Any?>>)
                // Successful results go to OpkEditorAction with id 2, and errors go to a new
                // OpkEditorAction with id 3; both are bound to the same activity.
                val scheduled = observable.compose(RxTransformers.defaultTransformer)
                (LifecycleTransformer(activity, ActivityLifeCycleEvent.STOP, 5).call(scheduled) as Observable<Any?>)
                    .subscribe(OpkEditorAction(activity, 2)) { OpkEditorAction(activity, 3).call(it) }
            }
            10 -> {
                val fragment = target as MutipleChoicePickerFragment
                var index = 0
                // Re-applies every stored selection by index, so the picker state matches
                // checkedItems after the click.
                while (index < fragment.checkedItems.size) {
                    fragment.setItemChecked(index, fragment.checkedItems[index])
                    index++
                }
            }
            11 -> {
                val pickerFragment = target as PreviousPregnancyPicker
                // Saving is delegated to a static helper on the picker, which takes the fragment
                // itself.
                PreviousPregnancyPicker.savePregnancyCounts(pickerFragment)
            }
            12 -> {
                val fragment = target as StopContributionDialogFragment
                val arguments = fragment.arguments
                // A missing arguments bundle or an absent flag counts as false, so no page opens.
                if (arguments != null && arguments.getBoolean("gotoSuccessStory", false)) {
                    val hostActivity = fragment.activity
                    CustomTabActivityHelper.openCustomTab(
                        hostActivity,
                        ServerApi.SUCCESS_STORY_URL,
                        hostActivity.getString(R.string.success_story_web_page_title)
                    )
                }
            }
            13 -> {
                val fragment = target as PredictionOnInfoDialogFragment
                val activity = fragment.activity!!
                val prefs = UserPrefs.getInstance(activity)
                // When prefs hold no pb0 yet, the onboarding pb0 and cycle length are copied into
                // them; otherwise periods are written to the database instead.
                if (TextUtils.isEmpty(prefs.pb0)) {
                    prefs.pb0 = fragment.onboardingPrefs.pb0
                    prefs.cycleLength = fragment.onboardingPrefs.cycleLength
                } else {
                    val date = SimpleDate.parse(fragment.onboardingPrefs.pb0)
                    // A negative nextPl0 is clamped to 0, so the loop adds nothing. For example,
                    // nextPl0 of 3 adds periods on pb0, pb0 plus 1 and pb0 plus 2, each built with
                    // the flag true.
                    val max = Math.max(fragment.onboardingPrefs.nextPl0, 0)
                    val list = ArrayList<PeriodV2>()
                    for (index in 0 until max) {
                        list.add(PeriodV2.from(date.addDays(index), true))
                    }
                    fragment.periodDao.saveAll(list, true)
                }
                // These steps run after either branch: switch prediction on, schedule the push
                // job, post the event, then dismiss.
                prefs.setPredictionSwitch(true)
                PushJob.schedule()
                fragment.train.post(TurnOnPredictionEvent())
                fragment.dismiss()
            }
            14 -> {
                val activity = target as PickVideoActivity
                // Cancels the dialog, opens this app's system details settings through a package
                // URI, then finishes the picker.
                dialog.cancel()
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.data = Uri.fromParts("package", activity.packageName, null)
                activity.startActivity(intent)
                activity.finish()
            }
            else -> {
                val activity = target as VideoRecorderActivity
                // Every other id, including unlisted ones, goes to the recorder's static
                // pause-dialog handler.
                VideoRecorderActivity.onPauseDialogClicked(activity)
            }
        }
    }

}
