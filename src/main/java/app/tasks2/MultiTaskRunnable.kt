/*
 * MultiTaskRunnable picks one small job by taskType and runs it on target, casting target and
 * argument to the types that branch needs, so a mismatched pair throws ClassCastException at the
 * cast. The when has no else, so a taskType with no branch, such as 1 to 3 or 14, makes run do
 * nothing. Branches that call Process.setThreadPriority and block on service or storage calls suit
 * a worker thread. Branches that touch views, toasts, snackbars or activity results need the
 * thread that owns those views.
 */
package app.tasks2

import android.animation.ObjectAnimator
import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.media.MediaRecorder
import android.net.Uri
import android.os.Process
import android.util.Log
import android.util.Size
import android.view.View
import android.widget.AdapterViewFlipper
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat

import com.weldetra.android.R
import com.weldetra.android.connection.GoogleConnectionActivity
import com.weldetra.android.event.PremiumOnBoardingSwitchEvent
import com.weldetra.android.fertility.web.BaseWebActivity
import com.weldetra.android.link.LinkDispatcher
import com.weldetra.android.model.UserManager
import com.weldetra.android.prima.journeypage.BaseJourneyCard
import com.weldetra.android.request.response.GoogleUser
import com.weldetra.android.roomdb.NoteListConverter
import com.weldetra.android.roomdb.entity.Insight
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.rx.RetrofitException
import com.weldetra.android.ui.InsightLinkActivity
import com.weldetra.android.ui.SettingsActivity
import com.weldetra.android.ui.UrlDecoderActivity
import com.weldetra.android.ui.dailylog.DailyLogDialogFragment
import com.weldetra.android.ui.debug.DebugSamsungSDKActivity
import com.weldetra.android.ui.gf.UserHomeFragment
import com.weldetra.android.ui.home.CircleView
import com.weldetra.android.ui.home.smart.SMTStore
import com.weldetra.android.ui.opk.opkreader.ControlState
import com.weldetra.android.ui.opk.opkreader.DetectResult
import com.weldetra.android.ui.opk.opkreader.OpkReaderActivity
import com.weldetra.android.ui.profile.MyGoalActivity
import com.weldetra.android.ui.signup.OnboardingPickerSaveLogging
import com.weldetra.android.ui.signup.TTCLengthPicker
import com.weldetra.android.ui.widget.HorizontalSelector
import com.weldetra.android.utils.PixelUtil
import com.weldetra.android.video.videoeditor.recorder.VideoRecorderActivity
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson

import app.opk.detect.UiStateUpdater



import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

// Runs one of several small tasks, chosen by taskType, on a target and an argument.
class MultiTaskRunnable(val target: Any, val argument: Any?, val taskType: Int) : Runnable {

  override fun run() {
    when (taskType) {
      0 -> {
        target as ResourcesCompat.FontCallback
        argument as Typeface
        target.onFontRetrieved(argument)
      }
      4 -> {
        target as GoogleConnectionActivity // com.weldetra.android.connection
        argument as GoogleUser? // com.weldetra.android.request.response
        val resultInt: Int
        val data = Intent()
        // set email
        data.putExtra("email", target.gmailAccount)
        // The email extra is put in both cases, so the caller always gets gmailAccount. A null
        // user gives result code 2 instead of RESULT_OK and adds no user extra.
        if (argument != null) {
          data.putExtra("extraGoogleUser", argument)
          resultInt = Activity.RESULT_OK
        } else {
          // no Google user
          resultInt = 2
        }
        // The result is set before finish so that it goes back with the closing activity.
        target.setResult(resultInt, data)
        target.finish()
      }
      5 -> {
        target as BaseWebActivity.AppInterface // com.weldetra.android.fertility.web
        argument as String
        val activity = target.webActivity
        // The title is applied only while the web activity is resumed. Otherwise the string is
        // dropped, not kept for later.
        if (activity.resumed) {
          activity.title = argument
        }
      }
      6 -> {
        target as UserManager // com.weldetra.android.model
        argument as String
        // Background priority fits here because toBlocking().first() holds this thread until the
        // logout call returns.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
        try {
          target.userService
              .logout(argument, "")
              .toBlocking()
              .first()
        } catch (e: RetrofitException) {
          Timber.tag("logout")
          Timber.e(e)
        }
        SMTStore.clear(target.context)
      }
      7 -> {
        target as InsightLinkActivity // com.weldetra.android.ui
        argument as JSONObject
        val insightsJSONArray = argument.optJSONArray("insights")
        // Exactly one insight is accepted. A missing, empty or longer array shows the invalid-URL
        // toast and closes the activity.
        if (insightsJSONArray == null || insightsJSONArray.length() != 1) {
          target.showToast(R.string.uri_handler_invalid_url, Toast.LENGTH_SHORT)
          target.finish()
        } else {
          val gson = Gson()
          try {
            // The single element is turned back into a string and parsed by Gson into an Insight.
            target.setInsight(gson.fromJson(insightsJSONArray.get(0).toString(),
                Insight::class.java))
          } catch (e: JSONException) {
            Timber.e(e)
            // A JSONException is logged and rethrown as IllegalStateException, so run fails
            // instead of leaving the activity with no insight.
            throw IllegalStateException(e)
          }
        }
      }
      8 -> {
        target as SettingsActivity// com.weldetra.android.ui
        argument as RelativeLayout
        // The row's float y is rounded to whole pixels and x stays 0, so only vertical scroll
        // changes. For example, y = 412.6 scrolls to 413.
        target.mScrollView.scrollTo(0, Math.round(argument.y))
      }
      9 -> {
        target as SettingsActivity// com.weldetra.android.ui
        argument as String
        Snackbar.make(target.emailConfirmBtn, argument, Snackbar.LENGTH_LONG).show()
      }
      10 -> {
        target as UrlDecoderActivity // com.weldetra.android.ui
        argument as JSONObject
        target.startActivity(
            LinkDispatcher.createLinkIntentWithLog(target, Uri.parse(argument.optString("url", "")),
                false, null))
        // Finishing right after startActivity takes this decoder activity off the back stack.
        target.finish()
      }
      11 ->  {
        target as DailyLogDialogFragment
        argument as NoteListConverter.NoteList
        // The notes save runs on this thread, so its priority is lowered first.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
        target.dailyInfoManager.saveNotes(target.pusher, target.date, argument)
      }
      12 -> {
        target as DebugSamsungSDKActivity // com.weldetra.android.ui.debug
        argument as String
        target.binding.countText.setText(argument)
      }
      13 -> {
        target as UserHomeFragment
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
        throw NullPointerException()
      }
      15 -> {
        target as OpkReaderActivity
        argument as String
        Toast.makeText(target, argument, Toast.LENGTH_LONG).show()
      }
      16 -> {
        target as OpkReaderActivity
        argument as Size
        // The size goes in as height and then width, so the view takes the transposed ratio of the
        // given size.
        target.binding.textureView.setAspectRatio(argument.height, argument.width)
        // The view moves up by half of its height above 120dp. For example, height 1000 px with
        // dpToPx(120) = 300 gives translationY = -(700 / 2) = -350.
        target.binding.textureView.translationY =
            -((target.binding.textureView.height - target.dpToPx(120)) / 2.toFloat())
        Timber.tag("OpkReaderActivity")
        Timber.d("texture view size: ${target.binding.textureView.width} X ${target.binding.textureView.height}")
      }
      17 -> {
        target as OpkReaderActivity
        argument as DetectResult
        // detectResult is stored first, so the !! on the next lines reads the value just set.
        target.detectResult = argument
        target.binding.resultImage.setVisibility(View.VISIBLE)
        target.binding.resultImage.setImageBitmap(target.detectResult!!.bitmap)
        target.isDetecting = false
        // Auto detection sets AUTO_DETECTED_RESULT and posts UiStateUpdater type 3. A manual photo
        // sets TAKEN_PHOTO_MANUALLY_RESULT and posts type 4. controlState is assigned before the
        // updater is posted.
        if (argument.isAuto) {
          target.controlState = ControlState.AUTO_DETECTED_RESULT
          target.runOnUiThread(UiStateUpdater(target, 3))
        } else {
          target.controlState = ControlState.TAKEN_PHOTO_MANUALLY_RESULT
          target.runOnUiThread(UiStateUpdater(target, 4))
        }
      }
      18 -> {
        target as CircleView
        argument as AdapterViewFlipper
        // The circle animation pauses, the flipper starts, and a switch event goes out on the
        // Train bus, in that order.
        target.pauseAnimation()
        argument.startFlipping()
        Train.getInstance().post(PremiumOnBoardingSwitchEvent())
      }
      19-> {
        target as MyGoalActivity
        argument as BaseJourneyCard // com.weldetra.android.prima.journeypage
        // The offset is the connect card's height plus 88dp. The scroll then goes from 0 to the
        // card's top minus that offset over 500 ms. For example, top 1500, height 200 and 88dp =
        // 264 end at 1036.
        val scrollY = target.journeyCardConnect.height + PixelUtil.dpToPx(88f, target.resources).toInt()
        val animator =
            ObjectAnimator.ofInt(target.binding.scrollView, "scrollY", 0, argument.top - scrollY)
                .setDuration(500)
        // The scroll listener is added only when the intent carries lead_to_pregnant = true.
        if (target.intent.getBooleanExtra("lead_to_pregnant", false)) {
          animator.addListener(MyGoalActivity.ScrollAnimatorListener(target))
        }
        animator.start()
      }
      20 -> {
        target as TTCLengthPicker
        argument as Context
        // The label is refreshed before the formatted TTC length is logged through the given
        // context.
        target.refreshLabel()
        OnboardingPickerSaveLogging.logPickerDone(argument,
                target.formatTtcLength(), "onboarding picker ttc start time")
      }
      21 -> {
        target as HorizontalSelector
        argument as List<HorizontalSelector.SelectItem>
        // selectedIndex must be a valid index into the list, or the lookup throws
        // IndexOutOfBoundsException.
        target.selectItem(argument[target.selectedIndex], argument, false, true)
      }
      22 -> {
        target as MediaRecorder
        argument as VideoRecorderActivity // com.weldetra.android.video.videoeditor.recorder
        // The recorder starts before the flag is set, so if start() throws, isRecordingVideo stays
        // false.
        target.start()
        Timber.d("mIsRecordingVideo = true, onConfigured")
        argument.isRecordingVideo = true
      }
      23 -> {
        target as JobInfoSchedulerService // com.google.android.datatransport.runtime.scheduling.jobscheduling
        argument as JobParameters
        // wantsReschedule is false, so JobScheduler treats this job as done and does not schedule
        // it again.
        target.jobFinished(argument, false)
      }
    }
  }
}
