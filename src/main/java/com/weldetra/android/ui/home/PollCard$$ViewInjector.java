/*
 * Binds PollCard's title, votes, action text and read-more views from a source view through
 * findRequiredView, which throws if an id is missing. reset nulls those four fields.
 */
package com.weldetra.android.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.weldetra.android.R;
import com.weldetra.android.prime.community.ui.VotesView;

public class PollCard$$ViewInjector implements butterknife.ButterKnife.Injector<PollCard> {
  public void inject(Finder finder, final PollCard target, Object source) {
    View title = finder.findRequiredView(source, R.id.title_text_view, "field 'titleView'");
    target.titleView = (TextView) title;

    View votesView = finder.findRequiredView(source, R.id.votes_view, "field 'votesView'");
    target.votesView = (VotesView) votesView;

    View actionView = finder.findRequiredView(source, R.id.action_textview, "field 'actionView'");
    target.actionView = (TextView) actionView;

    View readMoreButton = finder.findRequiredView(source, R.id.read_more_button, "field 'readMoreButton'");
    // Kept as a plain View with no cast, so any view type works for this id.
    target.readMoreButton = readMoreButton;
  }

  public void reset(PollCard target) {
    target.titleView = null;
    target.votesView = null;
    target.actionView = null;
    target.readMoreButton = null;
  }
}
