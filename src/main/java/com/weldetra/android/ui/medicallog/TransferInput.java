/*
 * Shows and keeps the embryo transfer part of a day's medical log: a yes/no selector, a count text
 * and a fresh-or-frozen type spinner. After inflation, onFinishInflate binds the views and hooks
 * the selector to a MedicalLogSelectorListener under the key embryosTransfer. setValue reads the
 * day's string map into three Integer fields and then pushes them into the views, so it needs
 * onFinishInflate to have run first. SavedState carries the same fields through instance-state
 * saves.
 */
package com.weldetra.android.ui.medicallog;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.roomdb.entity.MedicalLog;
import com.weldetra.android.ui.widget.BooleanSelector;
import com.weldetra.android.ui.widget.NoDefaultSpinner;
import com.weldetra.android.utils.ArrayUtil;
import com.weldetra.android.utils.NumberUtil;

import java.util.Map;

public class TransferInput extends LinearLayout {
  /**
   * Spinner positions map to stored freshOrFrozenEmbryos values: position 0 is 1 and position 1 is
   * 2.
   */
  public static final Integer[] typeValues = {1, 2};

  public BooleanSelector transferSelector;
  public View subBlock;

  public TextView numberSpinner;
  public NoDefaultSpinner typeSpinner;

  public Integer embryosTransfer;
  public Integer embryosTransferNumber;
  public Integer freshOrFrozenEmbryos;

  protected TransferInput() {
    super(null);
  }

  /** Inflated from the medical log layouts, which hold its views; binds them once they are added. */
  public TransferInput(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.inject(this);
    transferSelector.setOnValueChangeListener(
        new MedicalLogSelectorListener(transferSelector, "embryosTransfer"));
  }

  public void setValue(Map<String, String> dayLogValues) {
    // A missing embryosTransfer key counts as 0 rather than null, so the selector gets 0 when the
    // day has no entry.
    embryosTransfer = dayLogValues.containsKey("embryosTransfer") ?
        NumberUtil.parseIntOrNull(dayLogValues.get("embryosTransfer")).intValue() : 0;
    embryosTransferNumber = dayLogValues.containsKey("embryosTransferNumber") ?
        NumberUtil.parseIntOrNull(dayLogValues.get("embryosTransferNumber")) : null;
    freshOrFrozenEmbryos = dayLogValues.containsKey("freshOrFrozenEmbryos") ?
        NumberUtil.parseIntOrNull(dayLogValues.get("freshOrFrozenEmbryos")) : null;

    transferSelector.updateValue(MedicalLog.selectStatusToBoolean(embryosTransfer), false);

    // The plural lookup needs an int, so a missing count falls back to 0, and the text is cleared
    // in that case anyway. For 3 the label reads "3 " followed by the plural form for 3.
    int numValue = (embryosTransferNumber == null) ? 0 : embryosTransferNumber;
    String unit = getContext().getResources().getQuantityString(R.plurals.medical_log_embryo_unit,
        numValue);
    if (embryosTransferNumber != null) {
      numberSpinner.setText(String.format("%d %s", embryosTransferNumber, unit));
    } else {
      numberSpinner.setText("");
    }
    if (freshOrFrozenEmbryos != null) {
      // Turns the stored value into a spinner position through typeValues, so a value of 2 gives
      // position 1.
      int typeIndex = ArrayUtil.indexOf(typeValues, freshOrFrozenEmbryos);
      typeSpinner.setSelection(typeIndex);
    } else {
      // With no stored type, -1 is passed instead of a position.
      typeSpinner.setSelection(-1);
    }
  }

  //region Save & Restore
  @Override public final void onRestoreInstanceState(Parcelable state) {
    if (!(state instanceof SavedState)) {
      super.onRestoreInstanceState(state);
      return;
    }
    SavedState ss = (SavedState) state;
    // The parent's state is restored first, then the three Integers saved by onSaveInstanceState.
    super.onRestoreInstanceState(ss.getSuperState());
    embryosTransfer = ss.embryosTransfer;
    embryosTransferNumber = ss.embryosTransferNumber;
    freshOrFrozenEmbryos = ss.freshOrFrozenEmbryos;
  }

  @Override public final Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    SavedState ss = new SavedState(superState);
    ss.embryosTransfer = embryosTransfer;
    ss.embryosTransferNumber = embryosTransferNumber;
    ss.freshOrFrozenEmbryos = freshOrFrozenEmbryos;
    return ss;
  }

  public static class SavedState extends BaseSavedState {
    public Integer embryosTransfer;
    public Integer embryosTransferNumber;
    public Integer freshOrFrozenEmbryos;

    public SavedState(Parcelable superState) {
      super(superState);
    }

    @Override public final void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      // Integers are written as Serializable so that null survives the parcel, and the order must
      // match the Parcel constructor.
      out.writeSerializable(embryosTransfer);
      out.writeSerializable(embryosTransferNumber);
      out.writeSerializable(freshOrFrozenEmbryos);
    }

    public static final Creator<SavedState> CREATOR =
        new Creator<SavedState>() {
          @Override public SavedState createFromParcel(Parcel in) {
            return new SavedState(in);
          }

          @Override public SavedState[] newArray(int size) {
            return new SavedState[size];
          }
        };

    public SavedState(Parcel in) {
      super(in);
      embryosTransfer = (Integer) in.readSerializable();
      embryosTransferNumber = (Integer) in.readSerializable();
      freshOrFrozenEmbryos = (Integer) in.readSerializable();
    }
  }
  //endregion
}
