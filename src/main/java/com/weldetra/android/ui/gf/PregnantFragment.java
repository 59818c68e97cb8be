/*
 * Shows a congratulations screen. onCreateView inflates the layout, binds congratsContentView and
 * fills it with an HTML string resource rendered by Html.fromHtml. gfService is injected in
 * onAttach, before super.onAttach.
 */
package com.weldetra.android.ui.gf;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.rest.GFService;
import com.weldetra.android.trion.base.BaseFragment;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class PregnantFragment extends BaseFragment {

  public TextView congratsContentView;
  @Inject public GFService gfService;

  @Override
  public void onAttach(Activity activity) {
    AndroidSupportInjection.inject(this);
    super.onAttach(activity);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View rootView = inflater.inflate(R.layout.gf_pregnant_congrats, container, false);
    // Must run before congratsContentView is set below. It also wires the contact-us button.
    ButterKnife.inject(this, rootView);

    // The view is created while the fragment is attached, so the activity serves as the Context
    // for the string lookup.
    Activity activity = getActivity();
    congratsContentView.setText(Html.fromHtml(
        activity.getString(R.string.glow_first_pregnant_congrats_content_zero_contribution)));

    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();
  }
}
