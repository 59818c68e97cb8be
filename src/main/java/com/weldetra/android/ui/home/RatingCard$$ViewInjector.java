/*
 * Binds RatingCard's question, yes, no and hand views from a source view and wires the yes and no
 * views to onClickYes and onClickNo. reset nulls the four fields but leaves the click listeners on
 * the views.
 */
package com.weldetra.android.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.R;

public class RatingCard$$ViewInjector implements butterknife.ButterKnife.Injector<RatingCard> {
  public void inject(Finder finder, final RatingCard target, Object source) {
    View question = finder.findRequiredView(source, R.id.question, "field 'questionView'");
    target.questionView = (TextView) question;

    // The text names the field and the method, so a missing id reports both.
    View yes = finder.findRequiredView(source, R.id.yes, "field 'yesView' and method 'onClickYes'");
    target.yesView = (TextView) yes;

    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables, so a double
    // tap does not advance the card two steps.
    yes.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View view) {
        target.onClickYes();
      }
    });

    View no = finder.findRequiredView(source, R.id.no, "field 'noView' and method 'onClickNo'");
    target.noView = (TextView) no;

    no.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View view) {
        target.onClickNo();
      }
    });

    View hand = finder.findRequiredView(source, R.id.hand, "field 'handView'");
    target.handView = (ImageView) hand;
  }

  public void reset(RatingCard target) {
    target.questionView = null;
    target.yesView = null;
    target.noView = null;
    target.handView = null;
  }
}
