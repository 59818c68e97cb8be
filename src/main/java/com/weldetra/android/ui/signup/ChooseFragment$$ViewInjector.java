/*
 * Binds ChooseFragment's header and bottom note views from the source and attaches debounced click
 * listeners that call chooseTtc, chooseNonTtc and chooseFt. reset clears only the two view fields;
 * the listeners stay on their views.
 */
package com.weldetra.android.ui.signup;

import com.weldetra.android.R;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.ui.widget.StepsHeader;

public class ChooseFragment$$ViewInjector implements ButterKnife.Injector<ChooseFragment>
{
  public void inject(ButterKnife.Finder finder, ChooseFragment fragment, Object source)
  {
    // findRequiredView fails when the id is missing, and the last argument names the target in
    // that error.
    fragment.header = ((StepsHeader) finder.findRequiredView(source, R.id.header, "field 'header'"));
    fragment.bottomNoteTextView = ((TextView) finder.findRequiredView(source, R.id.bottom_note, "field 'bottomNoteTextView'"));
    ((View) finder.findRequiredView(source, R.id.ttc, "method 'chooseTtc'")).setOnClickListener(new ChooseFragmentTtcClickListener(fragment));
    ((View) finder.findRequiredView(source, R.id.non_ttc, "method 'chooseNonTtc'")).setOnClickListener(new ChooseFragmentNonTtcClickListener(fragment));
    ((View) finder.findRequiredView(source, R.id.ft, "method 'chooseFt'")).setOnClickListener(new ChooseFragmentFtClickListener(fragment));
  }

  public void reset(ChooseFragment fragment)
  {
    fragment.header = null;
    fragment.bottomNoteTextView = null;
  }
}
