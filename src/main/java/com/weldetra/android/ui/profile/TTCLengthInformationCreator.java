/*
 * Builds the question row for how long the user has been trying to conceive, handing its text view
 * to TTCLengthPicker.create together with the onboarding prefs. The row counts as complete once
 * isTtcStartSet returns true.
 */
package com.weldetra.android.ui.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldetra.android.R;
import com.weldetra.android.prefs.OnboardingUserPrefs;
import com.weldetra.android.ui.signup.TTCLengthPicker;

public class TTCLengthInformationCreator implements MissingInformationCreator {
  public final Context context;
  public final OnboardingUserPrefs prefs;
  public View view;

  public TTCLengthInformationCreator(Context context, OnboardingUserPrefs prefs) {
    this.context = context;
    this.prefs = prefs;
  }

  @Override public boolean isComplete() {
    return prefs.isTtcStartSet();
  }

  @Override public View createView(ViewGroup container) {

    LayoutInflater inflater = LayoutInflater.from(context);
    view = inflater.inflate(R.layout.user_info_ttc_length, container, false);
    TextView ttcLengthTextView = (TextView) view.findViewById(R.id.ttc_length_text_view);
    // If the layout has no such text view, the row is returned without a picker attached.
    if (ttcLengthTextView != null)
      TTCLengthPicker.create(context, ttcLengthTextView, prefs);
    return view;
  }
}
