/*
 * Shows a user's fund status. On every resume it fetches a fund summary from the server, then
 * fills in the potential grant, the user's contribution, a card for the current month and one row
 * per earlier month. The current month's figures come from a locally evaluated activity predictor
 * when that yields a result, else from the server summary. ActivityScoreViewHolder fills one month
 * card and serves both the current card and each history row. A successful result from the
 * pregnancy switch screen, which the stop-contribution click listener starts with request code
 * 100, starts the status change.
 */
package com.weldetra.android.ui.gf;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.data.Month;
import com.weldetra.android.data.UserFundSummary;
import com.weldetra.android.interpreter.ActivityScorePredictor;
import com.weldetra.android.interpreter.JSInterpreter;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.utils.ResourceUtil;
import com.weldetra.android.rest.GFService;
import com.weldetra.android.trion.base.BaseFragment;
import com.weldetra.android.ui.pregnant.SwitchToPregnancyActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import dagger.android.support.AndroidSupportInjection;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserHomeFragment extends BaseFragment {

  /**
   * Gives the short English month name whatever the device locale, e.g. any date in March formats
   * as "Mar".
   */
  public static final SimpleDateFormat MONTH_FORMAT = new SimpleDateFormat("MMM", Locale.US);
  /**
   * Must equal the literal 100 that UserHomeFragmentStopContributionClickListener passes to
   * startActivityForResult, or onActivityResult ignores that result.
   */
  private static final int REQUEST_CODE = 100;

  public TextView potentialSummaryTextView;
  public TextView userContributionTextView;
  public View currentMonthView;

  public LinearLayout previousActivitiesContainer;
  public View previousActivitiesCaption;
  public View loadingView;

  public final Gson gson = new Gson();
  /**
   * These fields are set by AndroidSupportInjection.inject in onAttach, which runs before
   * super.onAttach, so they are ready before the view is created.
   */
  @Inject public GFService gfService;
  @Inject public ActivityScorePredictor.Factory activityScorePredictorFactory;
  @Inject public ResourceUtil resourceUtil;




  @Override
  public void onResume() {
    super.onResume();
    loadingView.setVisibility(View.VISIBLE);
    gfService.getFundSummary().enqueue(new Callback<JsonObject>() {
      @Override
      public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        loadingView.setVisibility(View.GONE);
        JsonObject reply = response.body();
        // A missing body or a nonzero rc both count as failure; only rc 0 lets the data member be
        // parsed.
        if (reply == null || reply.get("rc").getAsInt() != 0) {
          showMessageRes(R.string.server_connection_error, Toast.LENGTH_LONG);
        } else if (isAdded()) {
          showSummary(gson.fromJson(reply.get("data"), UserFundSummary.class));
        }
      }

      @Override
      public void onFailure(Call<JsonObject> call, Throwable t) {
        loadingView.setVisibility(View.GONE);
        showMessageRes(R.string.server_connection_error, Toast.LENGTH_LONG);
      }
    });
  }

  /**
   * Her potential grant, her contribution, this month's activity (by the synced activity rules
   * where they define it, else the summary's) and the months before, newest first.
   */
  void showSummary(UserFundSummary summary) {
    potentialSummaryTextView.setText(getString(R.string.gf_home_potential_summary, summary.getPotentialGrant()));
    userContributionTextView.setText(getString(R.string.gf_home_user_amount, summary.getUserAmount()));
    // Any of the three caught predictor failures leaves current null, and so does a null parse
    // result; either way the server's current month is shown instead.
    UserFundSummary.History current;
    try {
      current = gson.fromJson(activityScorePredictorFactory.create().evaluate(), UserFundSummary.History.class);
    } catch (JSInterpreter.NoCodeException | ExecutionException | InterruptedException e) {
      current = null;
    }
    // Calendar.MONTH is zero-based, and bind builds its date from the same zero-based value, so
    // March is stored as 2 and still prints "Mar".
    Calendar calendar = new GregorianCalendar();
    new ActivityScoreViewHolder(currentMonthView).bind(
        new Month(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)),
        current != null ? current : summary.getCurrentMonth());
    // Clearing first keeps rows from piling up, since every resume fetches again and calls
    // showSummary anew.
    previousActivitiesContainer.removeAllViews();
    for (UserFundSummary.History history : summary.getHistory()) {
      View row = getLayoutInflater().inflate(R.layout.gf_month_activity, previousActivitiesContainer, false);
      new ActivityScoreViewHolder(row).bind(history.getMonth(), history);
      previousActivitiesContainer.addView(row);
    }
    previousActivitiesCaption.setVisibility(
        previousActivitiesContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
  }

  @SuppressLint("SetJavaScriptEnabled")
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.glow_first_user_home, container, false);
        ButterKnife.inject(this, v);


    return v;
  }

  @Override
  public void onAttach(Activity activity) {
    AndroidSupportInjection.inject(this);
    super.onAttach(activity);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only an OK result for this fragment's request code starts the status change; cancelled
    // results and other codes go straight to super.
    if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
      FragmentActivity activity = getActivity();
      UserPrefs userPrefs = UserPrefs.Companion.from(getActivity());
      SwitchToPregnancyActivity.Companion.startStatusChange(activity, userPrefs);
    }
    super.onActivityResult(requestCode, resultCode, data);

  }

  /**
   * Inner rather than static because bind reads the enclosing fragment's resources and
   * resourceUtil, so a holder can only be created from a fragment instance.
   */
  public class ActivityScoreViewHolder {
    public TextView monthView;
    public TextView levelView;
    public TextView scoreView;
    public View glowBg;
    public View containerView;

    ActivityScoreViewHolder(View view) {
      ButterKnife.inject(this, view);
    }

    /** The month's name, activity level and score; the glow is as wide in dp as the score. */
    void bind(Month month, UserFundSummary.History activity) {
      monthView.setText(MONTH_FORMAT.format(new GregorianCalendar(month.year, month.month, 1).getTime()));
      // getLevel is an index into the gf_activity_levels array, so it must run from 0 to one less
      // than that array's length.
      levelView.setText(getResources().getStringArray(R.array.gf_activity_levels)[activity.getLevel()]);
      // The text is rounded but the width is not: a score of 42.6 shows "43" while the glow gets
      // dpToPx(42.6f) as its minimum width.
      scoreView.setText(String.valueOf(Math.round(activity.getScore())));
      glowBg.setMinimumWidth(resourceUtil.dpToPx((float) activity.getScore()));
    }
  }

}
