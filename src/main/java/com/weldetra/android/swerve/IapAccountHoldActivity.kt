/*
 * Account-hold popup: shows a layout whose next button is handled by AccountHoldClickListener and
 * whose close button finishes the activity, and logs a page impression each time the screen
 * resumes.
 */
package com.weldetra.android.swerve

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import app.pricing.ui.AccountHoldClickListener
import com.weldetra.android.prime.R
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.log.Blaster

class IapAccountHoldActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_iap_account_hold)

        findViewById<Button>(R.id.nextButton).setOnClickListener(AccountHoldClickListener(this, 0))

        buttonBehaviour(
            button = findViewById<ImageView>(R.id.closeButton),
            action = { finish()}
        )

    }

    /**
     * Sets the click listener so that each tap on the view runs the action.
     */
    private fun buttonBehaviour(button: View, action: ()-> Unit) {
        button.let {
            it.setOnClickListener {
                action()
         }
    }
}
    /**
     * Runs on every resume, so coming back to the popup logs another impression.
     */
    override fun onResume() {
        super.onResume()
        Blaster.e("page_impression_home_premium_renewal_failed_popup", null)
    }
}
