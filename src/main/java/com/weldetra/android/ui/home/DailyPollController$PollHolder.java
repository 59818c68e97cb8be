/*
 * Inflates the poll card from its ViewStub and lets ButterKnife fill the title, votes and action
 * fields from it.
 */
package com.weldetra.android.ui.home;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.prime.community.ui.VotesView;

class DailyPollController$PollHolder
{

  TextView titleView;

  VotesView votesView;

  TextView actionView;
  final View view;

  DailyPollController$PollHolder(ViewStub stub)
  {
    // A ViewStub inflates only once, so DailyPollController creates this holder once and then
    // reuses it.
    this.view = stub.inflate();
    ButterKnife.inject(this, this.view);
  }
}
