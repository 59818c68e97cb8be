/*
 * View holder for one card row, built once per inflated row and kept in that view's tag. It binds
 * the views and reads the shared prefs. It starts with card type -1, which the switch listener
 * ignores until getView assigns a card.
 */
package com.weldetra.android.ui.home;

import android.content.Context;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.prefs.GlobalPrefs;

class MyCardsAdapter$ViewHolder {
    SwitchCompat enableSwitch;
    final MyCardsAdapter adapter;
    GlobalPrefs prefs;
    TextView title;
    int cardType;

    MyCardsAdapter$ViewHolder(MyCardsAdapter myCardsAdapter, Context context, View view) {
        this.adapter = myCardsAdapter;
        ButterKnife.inject(this, view);
        this.prefs = GlobalPrefs.from(context);
        this.cardType = -1;
        this.enableSwitch.setOnCheckedChangeListener(new MyCardsAdapter$ViewHolder$SwitchListener(this, myCardsAdapter, context));
    }
}
