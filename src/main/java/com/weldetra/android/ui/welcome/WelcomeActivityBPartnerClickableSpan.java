/*
 * A tap on the partner link in the text writes a log entry and then starts partner signup with the
 * intent that PartnerSignupActivity builds.
 */
package com.weldetra.android.ui.welcome;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.weldetra.android.log.Logging;
import com.weldetra.android.ui.signup.PartnerSignupActivity;

/**
 * Clickable span on the partner text that logs the tap and starts partner signup.
 */
class WelcomeActivityBPartnerClickableSpan extends ClickableSpan {
    final WelcomeActivityB activity;


    WelcomeActivityBPartnerClickableSpan(WelcomeActivityB activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Logging.log(this.activity, "android button clicked - choose by partner");
        // The welcome activity is not finished, so pressing Back from partner signup returns to
        // it.
        Intent intent = PartnerSignupActivity.createIntent(this.activity);
        this.activity.startActivity(intent);
    }
}
