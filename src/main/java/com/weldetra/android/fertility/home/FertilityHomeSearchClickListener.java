/*
 * Handles a debounced tap on the home search button by opening FertilitySearchActivity and logging
 * the click.
 */
package com.weldetra.android.fertility.home;

import android.content.Intent;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.fertility.search.FertilitySearchActivity;
import com.weldetra.log.Blaster;

class FertilityHomeSearchClickListener extends DebouncingOnClickListener {
  public final FertilityHome target;

  public FertilityHomeSearchClickListener(FertilityHome target) {
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.startActivity(new Intent(target.getActivity(), FertilitySearchActivity.class));
    Blaster.e("button_click_pages_home_search", null);
  }
}
