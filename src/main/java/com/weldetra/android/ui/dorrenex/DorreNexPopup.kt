/*
 * Shows a registry gift-box popup with a greeting built from the saved first name. In the
 * background, it asks UserService for an external link. When the response carries a url field, the
 * go button is wired to open that URL in a viewer intent. Until then, and if no URL comes back,
 * the button has no click listener.
 */
package com.weldetra.android.ui.dorrenex

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.text.HtmlCompat
import com.weldetra.android.R
import com.weldetra.android.databinding.ActivityDorreNexPopupBinding
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.rest.UserService
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.rest.JsonDataResponse
import com.weldetra.log.Blaster
import com.google.gson.JsonObject
import dagger.android.AndroidInjection
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class DorreNexPopup : BaseActivity() {

  @Inject
  lateinit var userService: UserService

  private lateinit var binding: ActivityDorreNexPopupBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate so userService is ready when the request below is made.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)

    binding = ActivityDorreNexPopupBinding.inflate(layoutInflater)
    setContentView(binding.root)

    binding.closeButton.setOnClickListener { finish() }

    // A missing first name becomes an empty string, so the formatted greeting never shows a
    // literal null.
    val firstName = UserPrefs.get(this).firstName ?: ""
    val text = getString(R.string.baby_regsitry_content_top, firstName)
    // The string resource holds HTML markup, which is rendered into styled text here.
    binding.content.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)

    userService.getAmazonDorreNexLink()
        // Request in the background, deliver the result on the main thread
        .compose(Observable.Transformer<JsonDataResponse<JsonObject>, JsonDataResponse<JsonObject>> {
          it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        })
        .subscribe({ response ->
          val url = response.data?.get("url")?.asString
          // The button only gets a listener once a URL has arrived, so taps before then, or after
          // a failed request, do nothing.
          if (url != null) {
            binding.goDorreNexButton.setOnClickListener {
              startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
          }
        }, { })
  }

  override fun onResume() {
    super.onResume()
    Blaster.logEvent("page_impression_pregnant_baby_registry_giftbox_popup", null)
  }
}
