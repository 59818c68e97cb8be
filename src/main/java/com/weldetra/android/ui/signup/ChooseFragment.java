/*
 * Shows the journey choice screen. Each of the three options logs the click, clears
 * OnboardingUserPrefs, stores a journey code and posts SignUpDoNextEvent(0) through Train.
 * onCreateView inflates the layout; onViewCreated then binds it through ButterKnife and creates
 * the prefs, and the choose methods, reached through the injector's listeners, rely on both. The
 * header hides its next section and its back view is routed to a back press.
 */
package com.weldetra.android.ui.signup;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.event.SignUpDoNextEvent;
import com.weldetra.android.log.Logging;
import com.weldetra.android.prefs.OnboardingUserPrefs;
import com.weldetra.android.prime.base.BaseInjectionFragment;
import com.weldetra.android.prime.base.Train;
import com.weldetra.android.request.ServerApi;
import com.weldetra.android.ui.widget.StepsHeader;

import java.util.regex.Pattern;

public class ChooseFragment extends BaseInjectionFragment {

  StepsHeader header;
  TextView bottomNoteTextView;
  OnboardingUserPrefs onboardingPrefs;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_choose, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding has to come first, since header and bottomNoteTextView stay null until inject
    // assigns them.
    ButterKnife.inject(this, view);
    Activity activity = getActivity();
    // The prefs are created per view, so the choose methods need onViewCreated to have run.
    onboardingPrefs = new OnboardingUserPrefs(activity);
    header.setText(R.string.i_am_trying_to);
    header.setNextButtonSectionVisible(false);
    // The note string is parsed as HTML before the links are added.
    bottomNoteTextView.setText(Html.fromHtml(activity.getString(R.string.onboarding_choose_bottom_note)));
    // Every "NFP" in the note becomes a link made by prefixing the match, so it points to websiteUri
    // + "/NFP".
    Linkify.addLinks(bottomNoteTextView, Pattern.compile("NFP"), ServerApi.websiteUri.toString() + "/");
    bottomNoteTextView.setLinkTextColor(0xFF5A62D2);
    View backView = header.getBackView();
    backView.setVisibility(View.VISIBLE);
    backView.setEnabled(true);
    backView.setOnClickListener(new ChooseFragmentBackClickListener(this, activity));
  }

  @Override
  public void onResume() {
    super.onResume();
    // This is logged on every resume, not only on first display.
    Logging.logEvent("android page imp - choose journey");
  }

  void chooseTtc() {
    Logging.logEvent("android button clicked - choose TTC");
    // Clearing first means nothing stored by an earlier choice survives next to the new journey
    // code.
    onboardingPrefs.clear();
    onboardingPrefs.setUserJourney(0);
    Train.from(getActivity()).post(new SignUpDoNextEvent(0));
  }

  void chooseFt() {
    Logging.logEvent("android button clicked - choose TTC treatment");
    onboardingPrefs.clear();
    // The journey codes 0, 4 and 3 are stored as they are; all three choices post the same event.
    onboardingPrefs.setUserJourney(4);
    Train.from(getActivity()).post(new SignUpDoNextEvent(0));
  }

  void chooseNonTtc() {
    Logging.logEvent("android button clicked - choose no TTC");
    onboardingPrefs.clear();
    onboardingPrefs.setUserJourney(3);
    Train.from(getActivity()).post(new SignUpDoNextEvent(0));
  }
}
