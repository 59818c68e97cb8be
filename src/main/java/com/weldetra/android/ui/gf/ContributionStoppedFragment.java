/*
 * Shows the screen for a stopped contribution, which GFHome selects for status 6. Dependencies are
 * injected on attach, and the layout is inflated and bound on view creation. The contact button,
 * wired by the generated injector, opens an email to support through EmailUSHelper.
 */
package com.weldetra.android.ui.gf;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.rest.GFService;
import com.weldetra.android.trion.base.BaseFragment;
import com.weldetra.android.ui.common.EmailUSHelper;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class ContributionStoppedFragment extends BaseFragment {
    public TextView stoppedContent;
    @Inject public GFService gfService;

    @Override
    public void onAttach(Activity activity) {
        // Injecting before super.onAttach makes gfService available before any attach-time work in
        // the base class.
        AndroidSupportInjection.inject(this);
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gf_contribution_stopped, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    /**
     * Package-private so that the click listener in the same package can call it.
     */
    void onClickContactUs() {
        EmailUSHelper.openEmailUs(getActivity());
    }
}
