/*
 * Carries a fragment and its tag to show; animate starts true and, being public, can be changed
 * after construction.
 */
package com.weldetra.android.event;

import androidx.fragment.app.Fragment;

public class OnboardingShowFragmentEvent {
    public Fragment fragment;
    public String tag;
    public boolean animate;

    public OnboardingShowFragmentEvent(Fragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
        animate = true;
    }
}
