/*
 * Reacts to a card row's switch. It updates the stored hide-cards bit mask for the row's card
 * type, logs the toggle with the card name and the new state, and writes the mask back. getView
 * sets cardType before it calls setChecked, so a change fired while a recycled row is being bound
 * already acts on the new card.
 */
package com.weldetra.android.ui.home;

import android.content.Context;
import android.widget.CompoundButton;

import com.weldetra.android.utils.HomeCardsUtil;
import com.weldetra.log.Blaster;

import java.util.HashMap;

class MyCardsAdapter$ViewHolder$SwitchListener implements CompoundButton.OnCheckedChangeListener {
    final MyCardsAdapter$ViewHolder holder;
    final MyCardsAdapter adapter;
    final Context context;

    MyCardsAdapter$ViewHolder$SwitchListener(MyCardsAdapter$ViewHolder holder, MyCardsAdapter adapter, Context context) {
        this.holder = holder;
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // -1 is the holder's value until getView assigns a card; a toggle before that changes
        // nothing.
        if (this.holder.cardType != -1) {
            int mask = this.holder.prefs.getInt("hide_cards_mask", 0);
            if (isChecked) {
                mask = HomeCardsUtil.showCard(mask, this.holder.cardType);
            } else {
                mask = HomeCardsUtil.hideCard(mask, this.holder.cardType);
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("card_type", this.context.getResources().getString(HomeCardsUtil.getNameRes(this.holder.cardType)));
            params.put("on", isChecked ? "1" : "0");
            Blaster.logEvent("button_click_home_cards_switch", params);
            this.holder.prefs.putInt("hide_cards_mask", mask);
        }
    }
}
