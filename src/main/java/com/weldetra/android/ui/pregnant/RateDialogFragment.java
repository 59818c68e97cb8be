/*
 * Shows a title-less dialog with a rate button and a cancel button. After the layout is inflated,
 * ButterKnife wires the buttons to clickRate and clickCancel. Rating records the choice in
 * preferences and opens the app's rating page. Cancelling can instead open a success-stories web
 * page when the fragment's arguments ask for it.
 */
package com.weldetra.android.ui.pregnant;

import static com.google.common.base.Preconditions.checkNotNull;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.prefs.WholeLifePrefs;
import com.weldetra.android.prime.base.BaseDialogFragment;
import com.weldetra.android.request.ServerApi;
import com.weldetra.android.ui.WebViewActivity;
import com.weldetra.android.utils.IntentUtils;

public class RateDialogFragment extends BaseDialogFragment {
  TextView rateButton;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Passing 0 as the theme keeps the default dialog theme and only removes the title area.
    setStyle(STYLE_NO_TITLE,0);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    return inflater.inflate(R.layout.rate_dialog, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Injection must run before the next line, because rateButton stays null until ButterKnife
    // assigns it.
    ButterKnife.inject(this, view);
    // The string resource is parsed as HTML, so markup in it is shown as styled text on the
    // button.
    rateButton.setText(Html.fromHtml(getString(R.string.rate_glow)));
  }

  void clickRate() {
      // The host activity is taken before dismiss so that the calls after it still have a context
      // to use.
      Activity hostActivity = checkNotNull(getActivity());
      WholeLifePrefs.markRated(hostActivity);
      dismiss();
      IntentUtils.rateApp(hostActivity);
  }

  void clickCancel() {
      Activity hostActivity = checkNotNull(getActivity());
      dismiss();
      // The fragment must have arguments or checkNotNull throws; a missing "successStory" key
      // counts as false and only dismisses.
      boolean successStory = checkNotNull(getArguments()).getBoolean("successStory", false);
      if (successStory) {
          hostActivity.startActivity(WebViewActivity.createShareIntent(
                  hostActivity, hostActivity.getString(R.string.success_stories),
                  ServerApi.SUCCESS_STORY_URL)
          );
      }
  }
}
