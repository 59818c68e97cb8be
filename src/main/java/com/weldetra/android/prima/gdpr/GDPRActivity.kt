package com.weldetra.android.prima.gdpr

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import app.gdpr.GdprClickListener
import com.weldetra.android.R
import com.weldetra.android.trion.base.BaseActivity
import dagger.android.AndroidInjection
import java.util.Locale
import javax.inject.Inject

/**
 * Asks a user in a GDPR country to accept the terms before going on. It is started in place of
 * the screen that found the terms not yet accepted, whose intent comes in EXTRA_FROM_INTENT and is
 * started again once the user accepts; declining closes the app's task.
 */
class GDPRActivity : BaseActivity() {

  @Inject
  lateinit var gdprApi: GDPRService

  override fun onCreate(savedInstanceState: Bundle?) {
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.gdpr_activity)
    findViewById<View>(R.id.gdpr_decline).setOnClickListener(GdprClickListener(this, 0))
    findViewById<View>(R.id.gdpr_accept).setOnClickListener(GdprClickListener(this, 1))
  }

  /**
   * The terms are accepted: the screen that was interrupted opens again.
   */
  fun onAccepted() {
    val fromIntent = intent.getParcelableExtra<Intent>(EXTRA_FROM_INTENT)
    if (fromIntent != null) {
      startActivity(fromIntent)
    }
    finish()
  }

  companion object {
    const val EXTRA_FROM_INTENT = "GDPRActivity.fromIntent"
    const val EXTRA_URL_SUFFIX = "GDPRActivity.urlSuffix"

    /** The EU and EEA countries and the United Kingdom, by ISO 3166 code. */
    private val GDPR_COUNTRIES = setOf(
        "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT",
        "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO",
        "GB")

    /**
     * Whether the user is in a GDPR country: the SIM's country, or the locale's when there is no
     * SIM.
     */
    @JvmStatic
    fun isGdprCountry(context: Context): Boolean {
      val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
      var country = telephony?.simCountryIso
      if (TextUtils.isEmpty(country)) {
        country = Locale.getDefault().country
      }
      return GDPR_COUNTRIES.contains(country!!.uppercase(Locale.US))
    }

    /**
     * Sign-up asks for the GDPR consents in GDPR countries.
     */
    @JvmStatic
    fun isGdprRequired(context: Context): Boolean = isGdprCountry(context)
  }
}
