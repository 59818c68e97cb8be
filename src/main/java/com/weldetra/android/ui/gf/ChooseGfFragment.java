/*
 * Shows the first signup step, where the user picks how the program is funded. The view builds the
 * step header at step 0 with the next section hidden and a visible, enabled back arrow. The back
 * arrow is wired to the host SignupActivity with handler code 23, and the employer option is wired
 * to this fragment with code 24.
 */
package com.weldetra.android.ui.gf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.click.ViewClickHandler;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.trion.base.BaseFragment;
import com.weldetra.android.ui.widget.StepsHeader;
import com.weldetra.log.Blaster;

public class ChooseGfFragment extends BaseFragment {

    public static final int DEFAULT_CODE = 0;

    public ImageView chooseFundedByEmployerView;

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, so returning to this step counts as a new impression.
        Blaster.logEvent("page_impression_fund_ways", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gf_signup_frag_choose_way, container, false);
        // Must run before chooseFundedByEmployerView is used below, because that field is only set
        // by the injector.
        ButterKnife.inject(this, view);

        StepsHeader titleBar = (StepsHeader) view.findViewById(R.id.title_bar);
        titleBar.setToolbarDark(true);
        titleBar.setStep(0);
        titleBar.getNextStepView().setText(getString(R.string.sign_up_next));
        titleBar.setNextButtonSectionVisible(false);
        View view1 = titleBar.getBackView();
        view1.setVisibility(View.VISIBLE);
        // The cast requires the host to be a SignupActivity; any other host throws
        // ClassCastException.
        SignupActivity activity = (SignupActivity) getActivity();
        view1.setEnabled(true);
        view1.setOnClickListener(new ViewClickHandler(activity, 23));

        chooseFundedByEmployerView.setOnClickListener(new ViewClickHandler(this, 24));

        return view;
    }


}
