/*
 * Watches the lifecycle of every BaseActivity screen. On each creation it hands a remote config
 * result to the screen and asks PrivacyManager for new agreements. On each resume it refreshes the
 * IBA state. The config request is wrapped once in a CachedObservable, so the first screen starts
 * the fetch on the io scheduler and later screens get the same result replayed on the main thread.
 * New agreements produce a non-cancelable dialog while the screen is at least started, and the
 * agreement is then reported as shown.
 */
package com.weldetra.android.prime.security

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import app.callbacks.ResponseCallbackDispatcher
import app.errors.ErrorLogger
import com.weldetra.android.prime.community.di.BuildInfo
import com.weldetra.android.prime.service.NewAgreements
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.rest.JsonDataResponse
import com.weldetra.android.video.utils.ResourceUtils
import dagger.Lazy
import javax.inject.Provider
import rx.android.schedulers.AndroidSchedulers
import rx.internal.operators.CachedObservable
import rx.schedulers.Schedulers
import rx.functions.Action1

class SecurityCheck(
  private val app: Application,
  private val configServiceLazy: Lazy<RemoteConfigService>,
  private val buildInfo: BuildInfo,
  private val privacyManagerProvider: Provider<PrivacyManager>,
) : Application.ActivityLifecycleCallbacks {

  /**
   * Null until the first BaseActivity is created. After that the same cached stream is reused, so
   * the config request runs once for this instance however many screens open.
   */
  var cachedConfig: CachedObservable<*>? = null

  override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    if (activity !is BaseActivity) return

    val baseActivity = activity

    if (cachedConfig == null) {
      cachedConfig = CachedObservable.from(
        configServiceLazy.get()
          .getConfig()
          .subscribeOn(Schedulers.io()))
    }


    // Each created screen subscribes anew, and the cached stream replays its stored result, so a
    // screen opened after the fetch finished still receives it.
    cachedConfig!!.observeOn(AndroidSchedulers.mainThread())
      .subscribe(ResponseCallbackDispatcher(baseActivity, 5),
        ResponseCallbackDispatcher(this, 6) as Action1<Throwable>)

    // Unlike the config, agreements are fetched again on every creation. The safe calls skip the
    // whole step when fetchNewAgreements returns null.
    privacyManagerProvider
      .get()
      .fetchNewAgreements()
      ?.observeOn(AndroidSchedulers.mainThread())
      ?.subscribe({ response -> showPrivacyUpdateDialog(this, baseActivity, response) }, ErrorLogger.defaultError as Action1<Throwable>)
  }

  override fun onActivityResumed(activity: Activity) {
    if (activity !is BaseActivity) return
    // Runs on every BaseActivity resume and passes false; the settings fragments call the same
    // method with true.
    privacyManagerProvider.get().refreshIBAEnabled(false)
  }

  override fun onActivityDestroyed(activity: Activity) {}

  override fun onActivityPaused(activity: Activity) {}

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

  override fun onActivityStarted(activity: Activity) {}

  override fun onActivityStopped(activity: Activity) {}

  companion object {

    fun showPrivacyUpdateDialog(
      securityCheck: SecurityCheck,
      baseActivity: AppCompatActivity,
      agreementsUpdateResponse: JsonDataResponse<NewAgreements>,
    ) {
      val agreementsUpdate = agreementsUpdateResponse.data
      // The response arrives asynchronously, so if the screen has not reached STARTED, or has
      // dropped below it, nothing is shown and the agreement is not marked.
      if (agreementsUpdate.hasNew && baseActivity.lifecycle.currentState
          .isAtLeast(Lifecycle.State.STARTED)
      ) {
        val builder = AlertDialog.Builder(baseActivity)
        builder.setTitle(agreementsUpdate.title)
        val textView = TextView(baseActivity)
        val padding = ResourceUtils(securityCheck.app).dpToPx(16)
        textView.setPadding(padding, padding, padding, padding)
        textView.text = Html.fromHtml(agreementsUpdate.updatedContent)
        textView.movementMethod = LinkMovementMethod.getInstance()
        builder.setView(textView)
        // Back presses and outside taps cannot close it; only the buttons added below can.
        builder.setCancelable(false)
        var index = 0
        // Only the first two actions get a dialog button
        agreementsUpdate.actions?.forEach { action ->
          ++index
          // An action whose value is "accept" reports acceptance of this agreement id. Any other
          // action only closes the dialog, through the default button behaviour.
          val actionFunction = {
            if (action.action == "accept") {
              securityCheck.privacyManagerProvider
                .get()
                .acceptAgreementUpdate(agreementsUpdate.id!!)
            }
          }
          when (index) {
            1 -> builder.setPositiveButton(action.text,
              DialogInterface.OnClickListener { _, _ -> actionFunction() }
            )
            2 -> {
              builder.setNegativeButton(action.text,
                DialogInterface.OnClickListener { _, _ -> actionFunction() })
            }
          }
        }
        builder.show()

        // The agreement is marked shown right after show(), whatever the user later picks. The id
        // must be non-null, or !! throws.
        securityCheck.privacyManagerProvider
          .get()
          .markAgreementShown(agreementsUpdate.id!!)
      }
    }
  }
}
