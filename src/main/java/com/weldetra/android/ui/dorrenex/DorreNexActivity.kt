/*
 * Shows a registry promo screen that loads the user's registries and hands the result to
 * DorreNexDataCallback. Render is built from the injected Thumbor, Picasso and the screen metrics.
 * The screen's two links use DorreNexClickListener. A RegistryActionEvent logs the page source and
 * target, then launches the companion nurture app, or opens its store listing if it is not
 * installed. The page_source extra read in onCreate tags every analytics event from this screen.
 */
package com.weldetra.android.ui.dorrenex

import android.os.Bundle
import android.view.View
import com.weldetra.android.data.RegistryData
import app.dorrenex.DorreNexDataCallback
import app.dorrenex.DorreNexClickListener
import com.weldetra.android.databinding.ActivityDorreNexBinding
import com.weldetra.android.event.RegistryActionEvent
import com.weldetra.android.prime.utils.IntentUtil
import com.weldetra.android.rest.UserService
import com.weldetra.android.trion.base.ActivityLifeCycleEvent
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.rest.JsonDataResponse
import com.weldetra.log.Blaster
import com.squareup.picasso.Picasso
import com.squareup.pollexor.Thumbor
import dagger.android.AndroidInjection
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class DorreNexActivity : BaseActivity() {

  @Inject
  lateinit var userService: UserService

  @Inject
  lateinit var thumbor: Thumbor

  lateinit var render: Render
  lateinit var pageSource: String

  lateinit var binding: ActivityDorreNexBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate so the injected fields are set before any base-class
    // setup uses them.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)

    binding = ActivityDorreNexBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // A missing intent or extra falls back to an empty string, so pageSource is always initialised
    // before onResume logs it.
    pageSource = intent?.getStringExtra("page_source") ?: ""
    val picasso = Picasso.with(this)
    // Render receives the screen width in pixels and the density, which it can use to size images
    // for this device.
    render = Render(this, thumbor, picasso, resources.displayMetrics.widthPixels, resources.displayMetrics.density)

    binding.backButton.setOnClickListener { finish() }
    binding.registerLaterLink.setOnClickListener(DorreNexClickListener(this, 2))
    binding.alreadyRegisteredLink.setOnClickListener(DorreNexClickListener(this, 1))

    // The loading view is made visible before the request starts; this method does not hide it
    // again.
    binding.loadingView.visibility = View.VISIBLE
    userService.getBabyRegistries()
        // Request in the background, deliver the result on the main thread
        .compose(Observable.Transformer<JsonDataResponse<RegistryData>, JsonDataResponse<RegistryData>> {
          it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        })
        .compose(bindUntilEvent(ActivityLifeCycleEvent.PAUSE))
        .subscribe(DorreNexDataCallback(this, 0)) { DorreNexDataCallback(this, 1).call(it) }
  }

  /**
   * Receives RegistryActionEvent on the main thread and logs a click tagged with the page source
   * and the event's target name.
   */
  fun onEventMainThread(event: RegistryActionEvent) {
    Blaster.logEventWithTwoParams("button_click_baby_registry_to_create", "page_source", pageSource, "target_type", event.targetName)
    val intentUtil = IntentUtil
    val packageName = "com.weldetra.android.nurture"

    // If the package is already installed, the app is launched directly; otherwise the user is
    // sent to the store listing for it.
    if (intentUtil.isPackageInstalled(this, packageName)) {
      intentUtil.launchApp(this, packageName)
    } else {
      intentUtil.openAppInMarket(this, packageName)
    }
  }

  override fun onResume() {
    super.onResume()
    Blaster.logEventWithParam("page_impression_baby_registry_promo_popup", "page_source", pageSource)
  }

  companion object
}
