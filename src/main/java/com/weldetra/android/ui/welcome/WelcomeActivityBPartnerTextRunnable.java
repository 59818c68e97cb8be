/*
 * Posted by onCreate: sets the partner button's plain text, then appends the link text, whose
 * clickable span responds because the button uses LinkMovementMethod.
 */
package com.weldetra.android.ui.welcome;

import android.text.SpannableString;

class WelcomeActivityBPartnerTextRunnable implements Runnable {
    final WelcomeActivityB activity;
    final SpannableString normalText;
    final SpannableString linkText;


    WelcomeActivityBPartnerTextRunnable(WelcomeActivityB activity, SpannableString normalText, SpannableString linkText) {
        super();
        this.activity = activity;
        this.normalText = normalText;
        this.linkText = linkText;
    }

    @Override
    public void run() {
        this.activity.partnerButton.setText(this.normalText);
        this.activity.partnerButton.append(this.linkText);
    }
}
