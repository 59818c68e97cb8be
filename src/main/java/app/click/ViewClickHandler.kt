/*
 * Routes clicks from many unrelated screens through one listener class. Each instance holds a
 * target object and an integer type, and onClick picks a branch by type and casts target to the
 * class that branch expects. A type and target that do not match only fail, with a
 * ClassCastException, when the view is clicked. Any type outside 0 to 28 falls into the else
 * branch, which treats the target as the cycle length onboarding fragment. Most branches call one
 * method on the target, while a few build requests, start activities or subscribe to Rx streams
 * themselves.
 */
package app.click

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.callbacks.ResponseCallbackDispatcher
import app.callbacks2.SwitchingCallback
import app.debug.ConnectionOnSubscribe
import app.debug.InsertCallable
import app.debug.NutritionInsertListener
import app.rx.util.SharedFunctions
import app.ui.listeners2.ErrorLogger
import com.weldetra.android.blurr.chat.ui.contact.ContactActivity
import com.weldetra.android.blurr.chat.ui.conversation.ConversationActivity
import com.weldetra.android.blurr.chat.ui.message.BlurrMessageComposer
import com.weldetra.android.blurr.chat.ui.message.MessageActivity
import com.weldetra.android.data.LogConstants
import com.weldetra.android.data.Registry
import com.weldetra.android.event.RegistryActionEvent
import com.weldetra.android.event.SignUpDoNextEvent
import com.weldetra.android.fertility.search.FertilitySearchActivity
import com.weldetra.android.freeway.rn.ads.InterstitialAdFragment
import com.weldetra.android.meditation.MTSessionCompleteActivity
import com.weldetra.android.meditation.MeditationDetailActivity
import com.weldetra.android.meditation.MeditationIntroActivity
import com.weldetra.android.prime.R
import com.weldetra.android.prime.community.ui.RecommendedPeopleActivity
import com.weldetra.android.prime.mfa.ui.MFAIntroDialog
import com.weldetra.android.prime.ui.widget.IBASettingFragment
import com.weldetra.android.prime.ui.widget.PersonalizationConfigFragment
import com.weldetra.android.prime.ui.widget.VerifyCodeView
import com.weldetra.android.utils.DeviceUtil
import com.weldetra.android.prime.utils.ThreadUtil
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.rest.JsonResponse
import com.weldetra.android.trion.rx.WebFailAction
import com.weldetra.android.trion.utils.RXUtils
import com.weldetra.android.ui.dorrenex.DorreNexPopup
import com.weldetra.android.ui.dorrenex.BrStartDialogFragment
import com.weldetra.android.ui.bbt.BbtChartFragment
import com.weldetra.android.ui.cycleanalysis.PmsGuideFragment
import com.weldetra.android.ui.dailylog.DailyLogActivity
import com.weldetra.android.ui.dailylog.emotion.EmotionInput
import com.weldetra.android.ui.dailylog.symptom.SymptomActivity
import com.weldetra.android.ui.dailylog.symptom.SymptomInput
import com.weldetra.android.ui.debug.DebugSamsungSDKActivity
import com.weldetra.android.ui.gf.ChooseGfFragment
import com.weldetra.android.ui.gf.EnterEmailFragment
import com.weldetra.android.ui.gf.GFHome
import com.weldetra.android.ui.gf.SignupActivity
import com.weldetra.android.ui.gf.VerifyCodeFragment
import com.weldetra.android.ui.insightv2.HealthTipActivity
import com.weldetra.android.ui.insightv2.card.BaseCard
import com.weldetra.android.ui.insightv2.card.CMCard
import com.weldetra.android.ui.insightv2.card.HealthTipsCard
import com.weldetra.android.ui.newsignup.NewCycleLengthFragment
import com.weldetra.android.ui.signup.OnboardingPickerSaveLogging
import com.weldetra.android.utils.ViewUtil
import com.weldetra.log.Blaster
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.textfield.TextInputEditText
import com.google.common.base.Preconditions
import com.google.gson.JsonObject
import com.samsung.android.sdk.healthdata.HealthData
import com.samsung.android.sdk.healthdata.HealthDataResolver
import com.samsung.android.sdk.healthdata.HealthDeviceManager
import java.util.Objects
import java.util.TimeZone
import org.json.JSONException
import rx.Observable
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber
import rx.functions.Action1

/**
 * target is held as Any and cast only inside onClick, so each listener keeps a strong reference to
 * its target for as long as the view holds the listener.
 */
internal class ViewClickHandler(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // A click on any view carrying this listener is forwarded to the native ad's
                // call-to-action view, so the ad's own click handling runs; if no call-to-action
                // view is set, the safe call makes the click do nothing.
                val adView = target as NativeAdView
                adView.callToActionView?.callOnClick()
            }
            // The target must be an Activity; the cast to Context first adds no further
            // requirement.
            1 -> ((target as android.content.Context) as android.app.Activity).finish()
            2 -> {
                val activity = target as ContactActivity
                Timber.d("#CntctAct click conv empty btn")
                // Types 2 and 3 both open the recommended people screen for a result with request
                // code 399, so any result comes back to the launching activity under that code.
                activity.startActivityForResult(Intent(activity, RecommendedPeopleActivity::class.java), 399)
            }
            3 -> {
                val activity2 = target as ConversationActivity
                Timber.d("#ConvAct click conv empty btn")
                activity2.startActivityForResult(Intent(activity2, RecommendedPeopleActivity::class.java), 399)
            }
            4 -> {
                val composer = target as BlurrMessageComposer
                composer.sendMessage()
            }
            5 -> {
                val messageActivity = target as MessageActivity
                messageActivity.finish()
            }
            6 -> {
                val searchActivity = target as FertilitySearchActivity
                searchActivity.keywordInput.setText("")
            }
            7 -> {
                val interstitialAdFragment = target as InterstitialAdFragment
                // dismissAllowingStateLoss lets the dismissal go through even after the host has
                // saved its state, at the cost of the dismissal not being part of the saved state.
                interstitialAdFragment.dismissAllowingStateLoss()
            }
            8 -> {
                val sessionCompleteActivity = target as MTSessionCompleteActivity
                // Types 8 and 9 go through onBackPressed, so each activity's own back handling
                // runs instead of a bare finish.
                sessionCompleteActivity.onBackPressed()
            }
            9 -> {
                val detailActivity = target as MeditationDetailActivity
                detailActivity.onBackPressed()
            }
            10 -> {
                val introActivity = target as MeditationIntroActivity
                // The session is started with the intro activity as context and a fixed source
                // label for this page.
                introActivity.viewModel.startSession(introActivity, "mt category intro page")
            }
            11 -> {
                val introDialog = target as MFAIntroDialog
                introDialog.dismiss()
            }
            12 -> {
                val settingFragment = target as IBASettingFragment
                try {
                    // Types 12 and 13 share this logic for two fragments: open the system ad
                    // privacy settings, and if no activity handles that action, show a long toast
                    // telling the user where to find the opt-out.
                    settingFragment.startActivity(Intent("com.google.android.gms.settings.ADS_PRIVACY"))
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(settingFragment.activity,
                            "In your Android device settings, turn on \u201cOpt out of Ads Personalization\u201d",
                            Toast.LENGTH_LONG).show()
                }
            }
            13 -> {
                val configFragment = target as PersonalizationConfigFragment
                try {
                    configFragment.startActivity(Intent("com.google.android.gms.settings.ADS_PRIVACY"))
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(configFragment.activity,
                            "In your Android device settings, turn on \u201cOpt out of Ads Personalization\u201d",
                            Toast.LENGTH_LONG).show()
                }
            }
            14 -> {
                val codeView = target as VerifyCodeView
                // A code is requested only when the countdown has run out and canSend is true; a
                // null countdown counts as 0. For example, a countdown of 12 ignores the click,
                // while 0 lets it through.
                if ((codeView.countdown.value ?: 0) <= 0 && codeView.canSend) {
                    // The event name depends on pendingCount: 0 logs the security check name and
                    // any other value logs the mobile authentication name, with the phone sent as
                    // page_source.
                    Blaster.logEventWithParam(if (codeView.pendingCount == 0) "button_click_mfa_security_check_get_code"
                            else "button_click_mfa_authentication_mobile_get_code", "page_source", codeView.phone)
                    // The response goes to ResponseCallbackDispatcher with selector 9, and errors
                    // go to the verifyCodeError logger.
                    val code: Observable<JsonResponse> = codeView.mfaService.getCode(codeView.previousText, codeView.currentText)
                    (SharedFunctions.mainThreadTransformer.call(code) as Observable<*>)
                            .subscribe(ResponseCallbackDispatcher(codeView, 9), ErrorLogger.verifyCodeError as Action1<Throwable>)
                    // Resend is blocked for one minute
                    codeView.mfaPrefs.putLong("timer_end", System.currentTimeMillis() + 60000)
                    // The end time is written to prefs before resumeCountdown is called. For
                    // example, a click at 1,000,000 ms stores 1,060,000.
                    codeView.resumeCountdown()
                    codeView.findViewById<TextInputEditText>(R.id.verifyCodeEdit).requestFocus()
                    // The code field gets focus before the keyboard is shown; the cast requires
                    // the view's context to be an Activity.
                    DeviceUtil.showKeyboard(codeView.context as Activity)
                }
            }
            15 -> {
                val registryPopup = target as DorreNexPopup
                registryPopup.finish()
            }
            16 -> {
                val dialogFragment = target as BrStartDialogFragment
                // The event is logged before the dialog is dismissed.
                Blaster.logEvent("button_click_br_start_dialog_dismiss", null)
                dialogFragment.dismissAllowingStateLoss()
            }
            17 -> {
                val registry = target as Registry
                // A registry whose action url is null or empty does nothing. Otherwise the url and
                // brand are posted on the Train bus as a RegistryActionEvent.
                if (!android.text.TextUtils.isEmpty(registry.action.url)) {
                    val url = registry.action.url
                    val brand = registry.brand
                    registry.channelType
                    Train.getInstance().post(RegistryActionEvent(url, brand))
                }
            }
            18 -> {
                val chartFragment = target as BbtChartFragment
                chartFragment.onCreateLogClicked()
            }
            19 -> {
                val pmsGuideFragment = target as PmsGuideFragment
                pmsGuideFragment.dismissAllowingStateLoss()
            }
            20 -> {
                val emotionInput = target as EmotionInput
                emotionInput.openEmotionEditor()
            }
            21 -> {
                val symptomInput = target as SymptomInput
                // The symptom screen opens only if the tracker and the date are both set and
                // ViewUtil.findActivity resolves an activity; otherwise the click is ignored. The
                // screen is started for a result with request code 810 and the log page source.
                if (!(symptomInput.symptomTracker == null || symptomInput.date == null)) {
                    val activity = ViewUtil.findActivity(symptomInput.context)
                    if (activity != null) {
                        activity.startActivityForResult(SymptomActivity.createIntent(activity, symptomInput.symptomTracker, symptomInput.date, false, LogConstants.Source.LOG_PAGE, "log_page"), 810)
                    }
                }
            }
            22 -> {
                val debugSamsungSDKActivity = target as DebugSamsungSDKActivity
                val text = debugSamsungSDKActivity.binding.stepsInput.text
                // Empty or non-digit text returns early; isDigitsOnly rejects signs and
                // separators, so input such as -5 or 1.5 never reaches parsing.
                if (TextUtils.isEmpty(text) || !TextUtils.isDigitsOnly(text)) {
                    return
                }
                var stepCount = -1
                // Digits too large for an Int make parseInt throw; the exception is swallowed and
                // stepCount stays -1. The check below also drops a count of 0, so neither case
                // inserts anything.
                try {
                    stepCount = Integer.parseInt(text.toString())
                } catch (ex: Exception) {
                }
                if (stepCount > 0) {
                    val healthDataResolver = HealthDataResolver(debugSamsungSDKActivity.mStore, debugSamsungSDKActivity.handler)
                    val insertRequest =
                        HealthDataResolver.InsertRequest.Builder().setDataType("com.samsung.health.step_count").build()
                    val healthData = HealthData()
                    val now = System.currentTimeMillis()
                    // The record covers the two minutes ending now. For example, now at 1,000,000
                    // ms gives a start of 880,000 and an end of 1,000,000. time_offset is the
                    // default zone's offset at that instant, daylight saving included.
                    healthData.putLong("start_time", now - 120000)
                    healthData.putLong("end_time", now)
                    healthData.putLong("time_offset", TimeZone.getDefault().getOffset(now).toLong())
                    healthData.putInt("count", stepCount)
                    // The source device is the uuid of the local device, looked up through the
                    // same store.
                    healthData.sourceDevice = HealthDeviceManager(debugSamsungSDKActivity.mStore).localDevice.uuid
                    insertRequest.addHealthData(healthData)
                    // The insert is wrapped in a Single and mapped by debugHealthStatusOk. Errors
                    // are logged in doOnError, the work is subscribed on the io scheduler, and
                    // results are observed on the main thread by NutritionInsertListener, with
                    // selector 0 for success and 1 for error.
                    val insertSingle = Single.create(ConnectionOnSubscribe(InsertCallable(healthDataResolver, insertRequest, 0), 0)).map(SwitchingCallback.debugHealthStatusOk)
                    insertSingle.doOnError(ErrorLogger.debugSamsungError as Action1<Throwable>)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(NutritionInsertListener(debugSamsungSDKActivity, 0), NutritionInsertListener(debugSamsungSDKActivity, 1) as Action1<Throwable>)
                }
            }
            23 -> {
                val signupActivity = target as SignupActivity
                Blaster.logEvent("button_click_fund_ways_back", null)
                // The back event is logged before the activity's own back handling runs.
                signupActivity.onBackPressed()
            }
            24 -> {
                val gfFragment = target as ChooseGfFragment
                Timber.tag("ChooseGfFragment")
                Timber.d("Funded by employer clicked")
                Blaster.logEvent("button_click_fund_ways_enterprise", null)
                // checkState throws IllegalStateException off the main thread, and the fragment
                // transaction follows it. requireNonNull throws if the fragment has no activity,
                // and the cast requires that activity to be a SignupActivity.
                Preconditions.checkState(ThreadUtil.isMainThread())
                val fragmentActivity = gfFragment.activity
                Objects.requireNonNull(fragmentActivity)
                (fragmentActivity as SignupActivity).addFragment(EnterEmailFragment(), "EnterEmailFragment", true)
            }
            25 -> {
                val codeFragment = target as VerifyCodeFragment
                // The keyboard is hidden first, so it is gone before the loading view appears.
                codeFragment.hideKeyboard()
                try {
                    // Loading is shown and next is disabled before the entered code is sent.
                    codeFragment.loadingView.visibility = View.VISIBLE
                    codeFragment.nextStepView.isEnabled = false
                    Timber.tag("VerifyCodeFragment")
                    Timber.d("Verify GFE code")
                    // The host is captured as SignupActivity before the request is made, so both
                    // callbacks use this reference even if the fragment detaches while the request
                    // is pending.
                    val signupActivity = codeFragment.activity as SignupActivity
                    codeFragment.gfService.verifyCode(codeFragment.verifyCodeEditText.text.toString())
                        .compose(RXUtils.applySchedulers<JsonObject>())
                        .subscribe({ reply ->
                            codeFragment.loadingView.visibility = View.GONE
                            // The success and error callbacks both restore the loading view and
                            // the next button, whatever the result.
                            codeFragment.nextStepView.isEnabled = true
                            // A verified code ends the sign-up in the fund's home; a refused one shows the server's message.
                            if (reply.get("rc").asInt == 0) {
                                signupActivity.startActivity(Intent(signupActivity, GFHome::class.java))
                                signupActivity.setResult(Activity.RESULT_OK)
                                signupActivity.finish()
                            } else {
                                signupActivity.showMessage(reply.get("msg").asString, Toast.LENGTH_LONG)
                            }
                        }, { error ->
                            codeFragment.loadingView.visibility = View.GONE
                            codeFragment.nextStepView.isEnabled = true
                            // Failures are passed to WebFailAction, built with the captured
                            // activity and false.
                            WebFailAction(signupActivity, false).call(error)
                        })
                } catch (e: JSONException) {
                    Timber.tag("VerifyCodeFragment")
                    Timber.d(e.toString())
                    Blaster.logEvent("button_click_fund_enterprise_verify_done", null)
                }
            }
            26 -> {
                val insightCard = target as BaseCard
                // This branch only tracks the card click.
                insightCard.trackCardClick()
            }
            27 -> {
                val cmCard = target as CMCard
                val dailyLogContext: Context = cmCard.context
                // Opens the daily log focused on the CM log type for cmCard.today, with a source
                // made of "insight_" followed by the card's logging name.
                val dailyLogIntent = DailyLogActivity.createIntentWithFocus(
                        cmCard.context, cmCard.today, LogConstants.Log.CM.logType, "insight_" + cmCard.getLoggingCardName())
                dailyLogContext.startActivity(dailyLogIntent)
            }
            28 -> {
                val healthTipsCard = target as HealthTipsCard
                // The unread badge is hidden before the health tips screen opens with the source
                // insightv2.
                healthTipsCard.binding.unreadCount.visibility = View.GONE
                val content: Context = healthTipsCard.context
                val intent = HealthTipActivity.createIntent(healthTipsCard.context, "insightv2")
                content.startActivity(intent)
            }
            else -> {
                val cycleLengthFragment = target as NewCycleLengthFragment
                // This branch handles every unmatched type. The picker value is logged as
                // cycle_day and then saved as cycleLength; for example, 28 is logged as the string
                // "28". binding!! throws if the fragment's binding is null.
                cycleLengthFragment.onboardingUserPrefs.logSignUpEvent("button_click_onboarding_cycle_length", mapOf("cycle_day" to cycleLengthFragment.binding!!.numPicker.value.toString()));

                val onboardingUserPrefs = cycleLengthFragment.onboardingUserPrefs
                onboardingUserPrefs.cycleLength = cycleLengthFragment.binding!!.numPicker.value
                val activity2: FragmentActivity? = cycleLengthFragment.activity
                // The saved length is logged with " days" appended, for example "28 days";
                // activity2 may be null here.
                OnboardingPickerSaveLogging.logPickerDone(activity2, onboardingUserPrefs.cycleLength.toString() + " days", "onboarding picker cycle length")
                Preconditions.checkState(ThreadUtil.isMainThread())
                // After the main thread check, a SignUpDoNextEvent is posted on the Train bus for
                // its subscribers.
                Train.getInstance().post(SignUpDoNextEvent())
            }
        }
    }
}
