/*
 * Shows and keeps the ultrasound part of a day's medical log: a yes/no selector and three text
 * fields for follicle count, follicle size and lining thickness. onFinishInflate binds the views
 * and hooks the selector to a MedicalLogSelectorListener under the key ultrasound. setValue then
 * fills four Integer fields from the day's string map and writes them into the views, so it needs
 * the binding to be done first. SavedState carries the four fields across instance-state saves.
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
import com.weldetra.android.utils.NumberUtil;

import java.util.Map;

public class UltrasoundInput extends LinearLayout {
  public BooleanSelector ultrasoundSelector;
  public View subBlock;

  public TextView numFolliclesSpinner;
  public TextView sizeFolliclesSpinner;
  public TextView thicknessSpinner;

  public Integer ultrasound;
  public Integer folliclesNumber;
  public Integer folliclesSize;
  public Integer uterineLiningThickness;

  protected UltrasoundInput() {
    super(null);
  }

  /** Inflated from the medical log layouts, which hold its views; binds them once they are added. */
  public UltrasoundInput(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.inject(this);
    ultrasoundSelector.setOnValueChangeListener(
        new MedicalLogSelectorListener(ultrasoundSelector, "ultrasound"));
  }

  public void setValue(Map<String, String> dayLogValues) {
    // A missing ultrasound key becomes 0, not null, so the selector is set from a number, while
    // the other three fields stay null when absent.
    ultrasound = dayLogValues.containsKey("ultrasound") ?
        NumberUtil.parseIntOrNull(dayLogValues.get("ultrasound")).intValue() : 0;
    folliclesNumber = dayLogValues.containsKey("folliclesNumber") ?
        NumberUtil.parseIntOrNull(dayLogValues.get("folliclesNumber")) : null;
    folliclesSize = dayLogValues.containsKey("folliclesSize") ?
        NumberUtil.parseIntOrNull(dayLogValues.get("folliclesSize")) : null;
    uterineLiningThickness = dayLogValues.containsKey("uterineLiningThickness") ?
        NumberUtil.parseIntOrNull(dayLogValues.get("uterineLiningThickness")) : null;

    ultrasoundSelector.updateValue(MedicalLog.selectStatusToBoolean(ultrasound), false);
    // The plural lookup takes an int, so a missing count uses 0, and the text is cleared in that
    // case anyway. With 5 follicles the field reads "5 " plus the plural form for 5.
    int numValue = (folliclesNumber == null) ? 0 : folliclesNumber;

    String unit = getContext().getResources().getQuantityString(
        R.plurals.medical_log_ultrasound_num_follicles_unit, numValue);
    if (folliclesNumber != null) {
      numFolliclesSpinner.setText(String.format("%d %s", folliclesNumber, unit));
    } else {
      numFolliclesSpinner.setText("");
    }

    // Size and thickness share the unit_mm string, so a size of 18 shows as "18 " followed by that
    // unit.
    unit = getContext().getString(R.string.unit_mm);
    if (folliclesSize != null) {
      sizeFolliclesSpinner.setText(String.format("%d %s", folliclesSize, unit));
    } else {
      sizeFolliclesSpinner.setText("");
    }

    unit = getContext().getString(R.string.unit_mm);
    if (uterineLiningThickness != null) {
      thicknessSpinner.setText(String.format("%d %s", uterineLiningThickness, unit));
    } else {
      thicknessSpinner.setText("");
    }
  }

  //region Restore & Save
  @Override public final void onRestoreInstanceState(Parcelable state) {
    if (!(state instanceof SavedState)) {
      super.onRestoreInstanceState(state);
      return;
    }
    SavedState ss = (SavedState) state;
    // Restores the parent's state first, then the four saved Integers; a state of any other type
    // goes wholly to the parent.
    super.onRestoreInstanceState(ss.getSuperState());
    ultrasound = ss.ultrasound;
    folliclesNumber = ss.folliclesNumber;
    folliclesSize = ss.folliclesSize;
    uterineLiningThickness = ss.uterineLiningThickness;
  }

  @Override public final Parcelable onSaveInstanceState() {
    // The parent's state is wrapped so that the view's own fields travel with it.
    Parcelable superState = super.onSaveInstanceState();
    SavedState ss = new SavedState(superState);
    ss.ultrasound = ultrasound;
    ss.folliclesNumber = folliclesNumber;
    ss.folliclesSize = folliclesSize;
    ss.uterineLiningThickness = uterineLiningThickness;
    return ss;
  }

  public static class SavedState extends BaseSavedState {
    public
    Integer ultrasound;
    public Integer folliclesNumber;
    public Integer folliclesSize;
    public Integer uterineLiningThickness;

    public SavedState(Parcelable superState) {
      super(superState);
    }

    @Override public final void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      // writeSerializable keeps null Integers as null, and the four writes must stay in the order
      // the Parcel constructor reads them.
      out.writeSerializable(ultrasound);
      out.writeSerializable(folliclesNumber);
      out.writeSerializable(folliclesSize);
      out.writeSerializable(uterineLiningThickness);
    }

    public static final Creator<SavedState> CREATOR =
        new Creator<SavedState>() {
          // Rebuilds a SavedState by reading the parcel in write order.
          @Override public SavedState createFromParcel(Parcel in) {
            return new SavedState(in);
          }

          @Override public SavedState[] newArray(int size) {
            return new SavedState[size];
          }
        };

    public SavedState(Parcel in) {
      super(in);
      ultrasound = (Integer) in.readSerializable();
      folliclesNumber = (Integer) in.readSerializable();
      folliclesSize = (Integer) in.readSerializable();
      uterineLiningThickness = (Integer) in.readSerializable();
    }
  }
  //endregion
}
