/*
 * On a tap of the last-period field, replaces whatever is in R.id.container with a new
 * PeriodSimpleEditorFragment and adds the swap to the back stack, so Back returns to the period
 * page.
 */
package com.weldetra.android.ui.signup;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.R;
import com.weldetra.android.prime.utils.ThreadUtil;
import com.google.common.base.Preconditions;

class PeriodInfoFragmentFirstPeriodClickListener extends DebouncingOnClickListener {
    public final PeriodInfoFragment fragment;

    public PeriodInfoFragmentFirstPeriodClickListener(PeriodInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        // The fragment transaction must start on the main thread; otherwise checkState throws
        // IllegalStateException.
        Preconditions.checkState(ThreadUtil.isMainThread());
        Fragment f = new PeriodSimpleEditorFragment();
        FragmentTransaction ft = this.fragment.getFragmentManager()
            .beginTransaction();
        ft.replace(R.id.container, f, null);
        ft.addToBackStack(null);
        ft.commit();
    }
}
