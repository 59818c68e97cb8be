/*
 * Binds the toolbar, the male-user view and the bottom note of ChooseJourneyActivity by id. It
 * also attaches click listeners to the male, ttc and non-ttc views. Each lookup is required, so a
 * layout without one of these ids fails during inject. reset clears only the three stored fields;
 * the listeners stay on their views.
 */
package com.weldetra.android.ui.signup;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class ChooseJourneyActivity$$ViewInjector<T extends ChooseJourneyActivity>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.male_user, "field 'maleUser' and method 'chooseMale'");
    target.maleUser = view;
    // The same view is stored in a field and also given a click handler.
    view.setOnClickListener(new ChooseJourneyActivityMaleClickListener(target));
    view = finder.findRequiredView(source, R.id.bottom_note, "field 'bottomNoteView'");
    target.bottomNoteView = (TextView) view;
    // ttc and non_ttc only get click handlers and are not kept in fields, so reset has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.ttc, "method 'chooseTtc'");
    view.setOnClickListener(new ChooseJourneyActivityTtcClickListener(target));
    view = finder.findRequiredView(source, R.id.non_ttc, "method 'chooseNonTtc'");
    view.setOnClickListener(new ChooseJourneyActivityNonTtcClickListener(target));
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.maleUser = null;
    target.bottomNoteView = null;
  }
}
