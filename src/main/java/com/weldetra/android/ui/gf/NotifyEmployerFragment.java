/*
 * A sign-up step in which the user writes to an HR email address and sends the message through
 * GFService. onAttach injects the service before any view exists. onCreateView sets up a
 * StepsHeader: its back view pops the step without the confirmation that
 * SignupActivity.onBackPressed may show, and its next view acts as the send button. notifyEmployer
 * posts the email, the text and a 0/1 copy flag, and keeps a loading view up until the reply. On
 * success it opens GFHome, sets RESULT_OK on SignupActivity and finishes it.
 */
package com.weldetra.android.ui.gf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.rest.GFService;
import javax.inject.Inject;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.base.BaseFragment;
import com.weldetra.android.ui.widget.StepsHeader;
import com.weldetra.log.Blaster;
import com.google.gson.JsonObject;

import dagger.android.support.AndroidSupportInjection;

import ui.signup.NotifyEmployerClickListener;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class NotifyEmployerFragment extends BaseFragment {
  @Inject public GFService gfService;
  public TextView tipsTextView;
  public TextView checkoutCompaniesTextView;
  public EditText hrEmailEditText;
  public EditText contentEditText;
  public RadioButton ccSelfRadioButton;
  public View loadingView;
  public UserPrefs userPrefs;
  public TextView nextStepView;
  public boolean sending = false;
  /** Whether the user asked for a copy of the notice; flipped by the CC radio button. */
  public boolean ccSelfChecked = false;

  @Override
  public void onAttach(Activity activity) {
    // Injection comes before super.onAttach so that gfService is set as soon as the fragment is
    // attached.
    AndroidSupportInjection.inject(this);
    super.onAttach(activity);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.gf_signup_frag_notify_employer, container, false);
    ButterKnife.inject(this, rootView);

    StepsHeader stepsHeader = (StepsHeader) rootView.findViewById(R.id.title_bar);
    stepsHeader.setToolbarDark(true);
    stepsHeader.setStep(2);

    nextStepView = stepsHeader.getNextStepView();
    nextStepView.setText(R.string.sign_up_done);

    // The cast requires the host to be SignupActivity; any other host throws ClassCastException
    // here.
    final SignupActivity activity = (SignupActivity) getActivity();
    userPrefs = UserPrefs.Companion.getInstance(activity);

    stepsHeader.getBackView().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        activity.superBackPressed();
      }
    });

    nextStepView.setText(R.string.send_upper_case);
    nextStepView.setOnClickListener(new NotifyEmployerClickListener(this, 0));

    ccSelfRadioButton.setOnClickListener(new NotifyEmployerClickListener(this, 1));
    String userEmail = userPrefs.getEmail();
    // The stored email fills the placeholder in the string resource. With no email, the button
    // keeps its layout text.
    if (userEmail != null) {
      ccSelfRadioButton.setText(String.format(
          activity.getString(R.string.gf_signup_cc_me), userPrefs.getEmail()
      ));
    }

    tipsTextView.setText(Html.fromHtml(
        activity.getString(R.string.gf_signup_notify_employer_header)
    ));

    checkoutCompaniesTextView.setText(Html.fromHtml(
        activity.getString(R.string.gf_signup_notify_employer_participants)
    ));
    checkoutCompaniesTextView.setLinkTextColor(Color.WHITE);
    // Web addresses in the participant text become white clickable links, and the movement method
    // delivers the taps.
    Linkify.addLinks(checkoutCompaniesTextView, Linkify.WEB_URLS);
    checkoutCompaniesTextView.setMovementMethod(LinkMovementMethod.getInstance());
    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();
    Blaster.logEvent("page_impression_fund_enterprise_reject", null);
  }

  public void hideKeyboard() {
    View focusView = null;
    // Only the two edit texts are checked. Hiding the keyboard needs a focused view's window
    // token, so if neither has focus the keyboard is left as it is.
    if (hrEmailEditText.isFocused()) {
      focusView = hrEmailEditText;
    } else if (contentEditText.isFocused()) {
      focusView = contentEditText;
    }

    if (focusView != null) {
      InputMethodManager imm = (InputMethodManager) getActivity()
          .getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
    }
  }

  public void notifyEmployer() throws JSONException {
    loadingView.setVisibility(View.VISIBLE);
    Timber.Forest forest = Timber.Forest;
    forest.tag("NotifyEmployerFragment");
    forest.d("Notify employer");
    final SignupActivity activity = (SignupActivity) getActivity();
    // The copy flag is sent as 1 when the radio button is checked and 0 otherwise. Retrofit
    // delivers enqueue callbacks on the main thread, so views can be changed inside them.
    gfService.notifyEmployer(hrEmailEditText.getText().toString(),
        contentEditText.getText().toString(), ccSelfRadioButton.isChecked() ? 1 : 0)
        .enqueue(new Callback<JsonObject>() {
          @Override public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
            loadingView.setVisibility(View.GONE);
            JsonObject reply = response.body();
            // Success needs a body whose rc is 0. Otherwise the server's msg is shown, or the HTTP
            // status message when there is no body, as with a non-2xx response.
            if (reply == null || reply.get("rc").getAsInt() != 0) {
              activity.showMessage(reply != null ? reply.get("msg").getAsString() : response.message(),
                  Toast.LENGTH_LONG);
              return;
            }
            // Sent: the sign-up is done and the fund's home opens.
            activity.startActivity(new Intent(activity, GFHome.class));
            // This result is what IntroductionFragment.onActivityResult waits for before closing
            // its own activity.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
          }

          @Override public void onFailure(Call<JsonObject> call, Throwable t) {
            loadingView.setVisibility(View.GONE);
            // Network and conversion failures land here, and only a generic connection error is
            // shown.
            showMessageRes(R.string.server_connection_error, Toast.LENGTH_LONG);
          }
        });
  }

}
