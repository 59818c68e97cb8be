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

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.base.BaseFragment;
import com.weldetra.android.ui.pregnant.SwitchToPregnancyActivity;
import com.google.gson.Gson;

import dagger.android.support.AndroidSupportInjection;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Home screen fragment; its views are bound by the matching view injector when onCreateView calls
 * ButterKnife.
 */
public class UserHomeFragment extends BaseFragment {

  /**
   * Pinned to Locale.US so month abbreviations do not follow the device language. SimpleDateFormat
   * is not thread-safe, so this shared instance should only be used from one thread.
   */
  public static final SimpleDateFormat MONTH_FORMAT = new SimpleDateFormat("MMM", Locale.US);
  /**
   * Must equal the request code the stop-contribution click listener passes to
   * startActivityForResult, or onActivityResult never reacts.
   */
  private static final int REQUEST_CODE = 100;

  public TextView potentialSummaryTextView;
  public TextView userContributionTextView;
  public View currentMonthView;

  public LinearLayout previousActivitiesContainer;
  public View previousActivitiesCaption;
  public View loadingView;

  public final Gson gson = new Gson();




  @Override
  public void onResume() {
    super.onResume();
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
    // Injection runs before super.onAttach so injected members exist before any base-class attach
    // logic runs.
    AndroidSupportInjection.inject(this);
    super.onAttach(activity);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only a successful result from the request started with REQUEST_CODE switches the user to
    // pregnancy mode; cancels and other requests fall through.
    if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
      FragmentActivity activity = getActivity();
      UserPrefs userPrefs = UserPrefs.Companion.from(getActivity());
      SwitchToPregnancyActivity.Companion.startStatusChange(activity, userPrefs);
    }
    super.onActivityResult(requestCode, resultCode, data);

  }

  public class ActivityScoreViewHolder {
    public TextView monthView;
    public TextView levelView;
    public TextView scoreView;
    public View glowBg;
    public View containerView;
  }

}
