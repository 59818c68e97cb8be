package com.weldetra.android.ui.home;

import androidx.appcompat.widget.SwitchCompat;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.weldetra.android.R;

public class MyCardsAdapter$ViewHolder$$ViewInjector<T extends MyCardsAdapter$ViewHolder> implements ButterKnife.Injector<T> {
    /**
     * Binds the title and switch of a card row, failing when either is absent.
     */
    @Override public void inject(Finder finder, T target, Object source) {
        target.title = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
        target.enableSwitch = (SwitchCompat) finder.findRequiredView(source, R.id.enableSwitch, "field 'enableSwitch'");
    }

    /**
     * Clears the bound views so the holder no longer refers to them.
     */
    @Override public void reset(T target) {
        target.title = null;
        target.enableSwitch = null;
    }
}
