/*
 * Handles a tap on a sticker cell by looking up the sticker's pack through the picker view's pack
 * manager. The pack, the tapped view and the sticker then go to the holder's PackInfoAction on the
 * schedulers RXUtils applies, and lookup errors are dropped.
 */
package com.weldetra.android.prime.sticker;

import android.view.View;

import com.weldetra.android.prime.community.bean.PackInfo;
import com.weldetra.android.prime.community.bean.StickerInfo;
import com.weldetra.android.trion.utils.RXUtils;

import rx.Observable;

public final class StickerClickListener implements View.OnClickListener {
    public final PackPickerView.StickerViewHolder holder;
    public final StickerInfo sticker;

    public StickerClickListener(PackPickerView.StickerViewHolder holder, StickerInfo sticker) {
      this.holder = holder;
      this.sticker = sticker;
    }

    @Override public void onClick(View v) {
      // Each click subscribes to a fresh lookup; nothing here cancels an earlier one.
      Observable<PackInfo> observable = holder.pickerView.packManager.getPack(sticker.getPackId());
      observable
          .compose(RXUtils.<PackInfo>applySchedulers())
          .subscribe(holder.new PackInfoAction(v, sticker), ErrorIgnoringAction.errorSinkA);
    }
  }
