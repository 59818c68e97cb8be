/*
 * Butter Knife binding for RevealBgTabLayout. inject looks up three views by id in source and
 * writes them into the target's public fields, and reset sets those fields back to null.
 */
package com.weldetra.android.ui.widget.tablayout;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class RevealBgTabLayout$$ViewInjector<T extends RevealBgTabLayout>
        implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder,final T target, Object source) {
        // findRequiredView throws if an id is absent, and the quoted field name goes into that
        // error message.
        target.tabLayout = (com.weldetra.android.ui.widget.tablayout.ClickableTabLayout) finder.findRequiredView(source, R.id.inner_tab_layout, "field 'tabLayout'");
        target.tabBgBackView = (android.view.View) finder.findRequiredView(source, R.id.bg_back_view, "field 'tabBgBackView'");
        target.tabBgFrontView = (android.view.View) finder.findRequiredView(source, R.id.bg_front_view, "field 'tabBgFrontView'");
    }

    @Override public void reset(T target) {
        target.tabLayout = null;
        target.tabBgBackView = null;
        target.tabBgFrontView = null;
    }
}
