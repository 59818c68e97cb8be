/*
 * Binds and unbinds the three poll card views of a DailyPollController$PollHolder for ButterKnife.
 */
package com.weldetra.android.ui.home;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.prime.community.ui.VotesView;

public class DailyPollController$PollHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, DailyPollController$PollHolder target, Object source)
  {
    // findRequiredView fails, naming the quoted field in its message, when the id is absent from
    // the inflated card.
    target.titleView = ((TextView)finder.findRequiredView(source, 2131362255, "field 'titleView'"));
    target.votesView = ((VotesView)finder.findRequiredView(source, 2131362256, "field 'votesView'"));
    target.actionView = ((TextView)finder.findRequiredView(source, 2131362257, "field 'actionView'"));
  }

  public static void reset(DailyPollController$PollHolder target)
  {
    // reset drops the view references so the holder no longer points at the card.
    target.titleView = null;
    target.votesView = null;
    target.actionView = null;
  }
}
