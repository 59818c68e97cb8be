/*
 * Holds the IUI medical log's insemination answer as a status number next to its yes/no selector.
 * onFinishInflate binds the selector and attaches a MedicalLogSelectorListener, so user taps post
 * updates under the "insemination" key. setValue loads a stored value from a key/value map into
 * both the field and the selector. The save and restore pair carries only the number across view
 * recreation.
 */
package com.weldetra.android.ui.medicallog;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldetra.android.R;
import com.weldetra.android.roomdb.entity.MedicalLog;
import com.weldetra.android.ui.widget.BooleanSelector;
import com.weldetra.android.utils.NumberUtil;

import java.util.Map;

/**
 * Insemination input of the IUI medical log; setValue fills its selector from the "insemination"
 * value.
 */
public class InseminationInput extends LinearLayout {

  /**
   * Null until onFinishInflate has bound it, so setValue must not run before inflation finishes.
   */
  @InjectView(R.id.insemination_selector) public BooleanSelector inseminationSelector;

  /**
   * Boxed, so it may be null before setValue or a restore, and it is parceled as a serializable.
   */
  public Integer insemination;

  protected InseminationInput() {
    super(null);
  }

  /** Inflated from the medical log layouts, which hold its views; binds them once they are added. */
  public InseminationInput(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // Injection must come first because it fills inseminationSelector; otherwise the next line
    // would dereference null.
    ButterKnife.inject(this);
    inseminationSelector.setOnValueChangeListener(
        new MedicalLogSelectorListener(inseminationSelector, "insemination"));
  }

  @Override public final void onRestoreInstanceState(final Parcelable state) {
    // Foreign state goes straight to the base class and leaves the field as it was.
    if (!(state instanceof SavedState)) {
      super.onRestoreInstanceState(state);
      return;
    }

    SavedState savedState = (SavedState) state;
    super.onRestoreInstanceState(savedState.getSuperState());
    // Only the number is restored here; the selector's display is not changed by this method.
    insemination = savedState.insemination;
  }

  @Override public final Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    SavedState ss = new SavedState(superState);
    ss.insemination = insemination;
    return ss;
  }

  public void setValue(Map<String, String> data) {
    // A missing key gives 0; a present key must parse, as a null parse result is unboxed here.
    insemination = data.containsKey("insemination")
        ? NumberUtil.parseIntOrNull(data.get("insemination")).intValue() : 0;
    // MedicalLog.selectStatusToBoolean turns the stored status into the selector's boolean, so a
    // missing key shows whatever status 0 maps to.
    inseminationSelector.updateValue(MedicalLog.selectStatusToBoolean(insemination), false);
  }

  public static class SavedState extends BaseSavedState {
    public Integer insemination;

    public SavedState(Parcelable superState) {
      super(superState);
    }

    @Override public final void writeToParcel(final Parcel out, final int flags) {
      super.writeToParcel(out, flags);
      // writeSerializable keeps a null value intact; the Parcel constructor reads it back at this
      // same position, right after the super state.
      out.writeSerializable(insemination);
    }

    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
      public SavedState createFromParcel(Parcel in) {
        return new SavedState(in);
      }

      public SavedState[] newArray(int size) {
        return new SavedState[size];
      }
    };

    public SavedState(Parcel in) {
      super(in);
      insemination = (Integer) in.readSerializable();
    }
  }
}
