/*
 * Builds the age limit notice. It inflates its layout, colours one phrase of the hint text and
 * turns a support phrase in the contact text into a link. Tapping the link logs an event and opens
 * a feedback email through Reporter, passing whether the user plan is premium.
 */
package com.weldetra.android.prime.ui.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.weldetra.android.prime.R
import com.weldetra.android.prime.community.di.BuildInfo
import com.weldetra.android.prime.user.UserInfo
import com.weldetra.android.ratchet.Reporter
import com.weldetra.android.swerve.Swerve
import com.weldetra.android.trion.di.Injection
import com.weldetra.log.Blaster
import javax.inject.Inject

/**
 * A view that shows the age limit hint.
 */
class AgeLimitView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {
  @Inject
  lateinit var userInfo: UserInfo
  @Inject
  lateinit var buildInfo: BuildInfo

  /**
   * Injection runs first so the injected fields are set before the click handler reads buildInfo.
   */
  init {
    Injection.inject(context, this)
    LayoutInflater.from(context).inflate(R.layout.view_age_limit, this, true)
    val hintText = context.getString(R.string.age_limit_hint)
    val spanHintText = SpannableString(hintText)
    // The phrase must appear in the string resource exactly as written. Otherwise indexOf returns
    // -1 and setSpan throws for the negative start.
    spanHintText.setSpan(
      ForegroundColorSpan(Color.parseColor("#ff4343")),
      hintText.indexOf("16 years old"),
      hintText.indexOf("16 years old") + "16 years old".length,
      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    findViewById<TextView>(R.id.hint).text = spanHintText

    val contactText = context.getString(R.string.age_limit_contact)
    val spanContactText = SpannableString(contactText)
    spanContactText.setSpan(object : ClickableSpan() {
      override fun onClick(widget: View) {
        Blaster.logEvent("btn_clk_age_restricted_contact_support", null)
        // The cast requires the view to have been inflated with an Activity context, or the tap
        // throws ClassCastException.
        val baseActivity = context as Activity
        val topic = context.getString(R.string.age_limit_contact_topic)
        // Topic and preload both come from the same string resource.
        val preload = context.getString(R.string.age_limit_contact_topic)
        // Return value is unused
        buildInfo.versionName
        Reporter.sendFeedbackEmail(baseActivity,
          "",
          topic,
          preload,
          "Example Android",
          0,
          Swerve.getUserPlanManager().isPremium())
      }
    },
      contactText.indexOf("Contact Glow Support."),
      contactText.indexOf("Contact Glow Support.") + "Contact Glow Support.".length, Spanned
        .SPAN_EXCLUSIVE_EXCLUSIVE)

    findViewById<TextView>(R.id.contact).text = spanContactText
    // Without LinkMovementMethod the ClickableSpan never receives taps.
    findViewById<TextView>(R.id.contact).movementMethod = LinkMovementMethod.getInstance()
  }

  companion object
}
