/*
 * Lays out the thank-you screen and wires its button to finish. The intents built by the companion
 * carry no extras, so the screen shows the same layout every time.
 */
package com.weldetra.android.swerve

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import com.weldetra.android.R
import com.weldetra.android.trion.base.BaseActivity

/**
 * Shown once a purchase went through (from IapPricingActivity, PremiumPricingActivity and
 * IapWebViewActivity); its one button closes it.
 */
class IapThankYouActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_iap_thank_you)

        findViewById<Button>(R.id.thank_you_button).setOnClickListener {
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context) = Intent(context, IapThankYouActivity::class.java)

        @JvmStatic
        fun createIntent(context: Context) = newIntent(context)
    }
}
