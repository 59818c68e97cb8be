/*
 * Sets the partner button's text to the styled partner label, then appends the styled link text,
 * so both spans end up in one text. It runs from the button's post queue after onCreate.
 */
package com.weldetra.android.ui.welcome;

import android.text.SpannableString;

class WelcomeDActivityPartnerTextRunnable
  implements Runnable
{
  final WelcomeDActivity activity;
  final SpannableString partnerString;
  final SpannableString partnerLinkString;

  WelcomeDActivityPartnerTextRunnable(WelcomeDActivity activity, SpannableString partnerString, SpannableString partnerLinkString)
  {
    this.activity = activity;
    this.partnerString = partnerString;
    this.partnerLinkString = partnerLinkString;
  }
  
  @Override
  public void run()
  {
    this.activity.partnerButton.setText(this.partnerString);
    this.activity.partnerButton.append(this.partnerLinkString);
  }
}
