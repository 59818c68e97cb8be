/*
 * When the FTW card's go view is tapped, this logs the click, stores home_card_ftw_checked as true
 * in local prefs, and opens FertilityTestingWorkupActivity through the card's context.
 */
package com.weldetra.android.ui.home;

import android.content.Intent;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.ui.ft.FertilityTestingWorkupActivity;
import com.weldetra.log.Blaster;

final class FTWCardGoClickListener extends DebouncingOnClickListener {
  final FTWCard target;

  FTWCardGoClickListener(FTWCard card) {
    this.target = card;
  }

  @Override
  public final void doClick(View view) {
    Blaster.logEvent("button_click_home_ftw_card_go");
    this.target.prefs.putBoolean("home_card_ftw_checked", true);
    Intent intent = new Intent(this.target.context, FertilityTestingWorkupActivity.class);
    this.target.context.startActivity(intent);
  }
}
