/*
 * Binds the card row's title text and enable switch from its inflated layout by id, and nulls both
 * fields on reset; a missing id fails the bind.
 */
package com.weldetra.android.ui.home;

import androidx.appcompat.widget.SwitchCompat;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import com.weldetra.android.R;

public class MyCardsAdapter$ViewHolder$$ViewInjector implements butterknife.ButterKnife.Injector<MyCardsAdapter$ViewHolder> {
    public void inject(Finder finder, MyCardsAdapter$ViewHolder target, Object source) {
        target.title = (TextView) finder.findRequiredView(source, R.id.title, "field 'title'");
        target.enableSwitch = (SwitchCompat) finder.findRequiredView(source, R.id.enableSwitch, "field 'enableSwitch'");
    }

    public void reset(MyCardsAdapter$ViewHolder target) {
        target.title = null;
        target.enableSwitch = null;
    }
}
