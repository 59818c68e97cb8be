/*
 * Dismisses the Google voice action card by hiding it and storing home_card_google_voice_checked
 * as true in local prefs.
 */
package com.weldetra.android.ui.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class GoogleVoiceActionCardDismissClickListener extends DebouncingOnClickListener {
  final GoogleVoiceActionCard target;

  GoogleVoiceActionCardDismissClickListener(GoogleVoiceActionCard card) {
    this.target = card;
  }

  @Override
  public final void doClick(View view) {
    this.target.setVisibility(View.GONE);
    this.target.prefs.putBoolean("home_card_google_voice_checked", true);
  }
}
