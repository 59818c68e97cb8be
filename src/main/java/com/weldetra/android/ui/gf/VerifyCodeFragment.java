/*
 * Runs the code-verification step of sign-up inside SignupActivity. It shows a code field, the
 * terms text and a step header whose next button submits the entered code: an empty code gets an
 * inline error, a non-empty one goes on to ViewClickHandler. resendVerifyCode asks the server
 * again, using the work name and email held in the fragment's arguments, and reports any failure
 * as a message.
 */
package com.weldetra.android.ui.gf;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.click.ViewClickHandler;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.rest.GFService;
import javax.inject.Inject;
import com.weldetra.android.trion.base.BaseFragment;
import com.weldetra.android.ui.widget.StepsHeader;
import com.weldetra.log.Blaster;
import com.google.gson.JsonObject;

import dagger.android.support.AndroidSupportInjection;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class VerifyCodeFragment extends BaseFragment {
  @Inject public Train train;
  @Inject public GFService gfService;

  public static final int DEFAULT_VALUE = 0;
  public TextView agreeToTosTextView;
  public TextView tos;
  public EditText verifyCodeEditText;
  public TextView tips;
  public View loadingView;

  public TextView nextStepView;

  /**
   * Only a focused code field has its keyboard hidden; if focus lies elsewhere nothing happens,
   * since no other view's window token is looked up.
   */
  public void hideKeyboard() {
    View view = null;
    if (verifyCodeEditText.isFocused()) {
      view = verifyCodeEditText;
    }
    if (view != null) {
      InputMethodManager imm = (InputMethodManager)
          getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  @Override
  public void onAttach(Context context) {
    // Injection comes before super.onAttach so train and gfService are set before any later
    // lifecycle callback.
    AndroidSupportInjection.inject(this);
    super.onAttach(context);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.gf_signup_frag_verify_code, container, false);
        ButterKnife.inject(this, v);

    // Fails at once if the fragment is detached or hosted by an activity other than
    // SignupActivity; the back handler's loadFragment call needs that type.
    SignupActivity activity = (SignupActivity) Objects.requireNonNull(getActivity());

    StepsHeader titleBar = v.findViewById(R.id.title_bar);

    Objects.requireNonNull(titleBar);
    titleBar.setToolbarDark(true);
    titleBar.setStep(2);
    tips.setText(Html.fromHtml(activity.getString(R.string.gf_signup_verify_header)));
    nextStepView = titleBar.getNextStepView();
    nextStepView.setText(R.string.sign_up_done);
    nextStepView.setOnClickListener(view1 -> {
      hideKeyboard();
      // An empty code shows an inline error and hides the spinner; a non-empty code is sent for
      // verification.
      if (TextUtils.isEmpty(verifyCodeEditText.getText().toString())) {
        loadingView.setVisibility(View.GONE);
        verifyCodeEditText.setError(getString(R.string.gf_signup_verifiy_code_error));
      } else {
        // The emptiness check runs first, so an empty code never reaches this handler.
        new ViewClickHandler(this, 25).onClick(view1);
      }
    });

    titleBar.getBackView().setOnClickListener(view1 -> {
      hideKeyboard();
      activity.loadFragment(null, false);
    });

    agreeToTosTextView.setText(Html.fromHtml(activity.getString(R.string.gf_signup_verify_agree_tos)));
    tos.setText(Html.fromHtml(activity.getString(R.string.gf_signup_verify_tos)));
    // Linkify turns plain web URLs in the terms text into links, and LinkMovementMethod lets taps
    // on them, and on the HTML links, be followed.
    Linkify.addLinks(tos, Linkify.WEB_URLS);
    tos.setMovementMethod(LinkMovementMethod.getInstance());
    return v;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Logged on every resume, so coming back to this screen counts as another impression.
    Blaster.logEvent("page_impression_fund_enterprise_verify", null);
  }

  /**
   * Requires arguments holding working_email and working_name; a null getArguments makes this
   * throw. The JSON request feeds only the debug log, and JSONException can come from its put
   * calls; the server call takes the two strings directly.
   */
  public void resendVerifyCode() throws JSONException {
    loadingView.setVisibility(View.VISIBLE);
    JSONObject request = new JSONObject();
    Bundle args = getArguments();
    request.put("working_email",
        args.getString("working_email"));
    request.put("working_name",
        args.getString("working_name"));

    Timber.Forest forest = Timber.Forest;
    // Timber's tag applies only to the next log call, so it is set again before the second one.
    forest.tag("VerifyCodeFragment");
    forest.d("Resend verify code");
    forest.tag("VerifyCodeFragment");
    forest.d(request.toString());

    loadingView.setVisibility(View.VISIBLE);

    Bundle fragArgs = getArguments();
    String workingName = fragArgs.getString("working_name");
    String workingEmail = fragArgs.getString("working_email");
    // A new code goes to the same work email; the step stays as it is.
    gfService.apply(workingEmail, workingName).enqueue(new Callback<JsonObject>() {
      @Override public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        loadingView.setVisibility(View.GONE);
        JsonObject reply = response.body();
        // The shown message is the server's msg when a body exists, else the HTTP response
        // message; success shows nothing beyond hiding the spinner.
        if (reply == null || reply.get("rc").getAsInt() != 0) {
          ((SignupActivity) getActivity()).showMessage(
              reply != null ? reply.get("msg").getAsString() : response.message(), Toast.LENGTH_LONG);
        }
      }

      @Override public void onFailure(Call<JsonObject> call, Throwable t) {
        loadingView.setVisibility(View.GONE);
        showMessageRes(R.string.server_connection_error, Toast.LENGTH_LONG);
      }
    });
  }
}
