/*
 * Medical-log row for blood work. setValue reads string values from a map into the four Integer
 * fields and shows them on the injected selector and on three level texts, each text followed by
 * its unit string. onFinishInflate binds the views and attaches a selector listener keyed
 * "bloodWork". onSaveInstanceState and onRestoreInstanceState carry bloodWork, estrogenLevel and
 * progesteroneLevel through a SavedState.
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
import butterknife.InjectView;

import com.weldetra.android.R;
import com.weldetra.android.roomdb.entity.MedicalLog;
import com.weldetra.android.ui.widget.BooleanSelector;
import com.weldetra.android.utils.NumberUtil;

import java.util.Map;

public class BloodInput extends LinearLayout {

  @InjectView(R.id.blood_selector) public BooleanSelector bloodSelector;
  @InjectView(R.id.sub_block) public View subBlock;
  @InjectView(R.id.estrogen_spinner) public TextView estrogenSpinner;
  @InjectView(R.id.progesterone_spinner) public TextView progesteroneSpinner;
  @InjectView(R.id.lh_spinner) public TextView lhSpinner;

  public Integer bloodWork;
  public Integer estrogenLevel;
  public Integer progesteroneLevel;
  public Integer luteinizingHormoneLevel;

  protected BloodInput() {
    super(null);
  }

  /** Inflated from the medical log layouts, which hold its views; binds them once they are added. */
  public BloodInput(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // The child views exist only after inflation finishes, so injection must follow super and come
    // before the listener that uses bloodSelector.
    ButterKnife.inject(this);
    bloodSelector.setOnValueChangeListener(
        new MedicalLogSelectorListener(bloodSelector, "bloodWork"));
  }

  @Override public final void onRestoreInstanceState(final Parcelable state) {
    // State that this class did not create, including null, goes straight to the superclass.
    if (!(state instanceof SavedState)) {
      super.onRestoreInstanceState(state);
      return;
    }

    SavedState savedState = (SavedState) state;
    // The superclass must receive the wrapped state, not the SavedState itself.
    super.onRestoreInstanceState(savedState.getSuperState());
    bloodWork = savedState.bloodWork;
    estrogenLevel = savedState.estrogenLevel;
    progesteroneLevel = savedState.progesteroneLevel;
  }

  @Override public final Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    SavedState ss = new SavedState(superState);
    ss.bloodWork = bloodWork;
    ss.estrogenLevel = estrogenLevel;
    ss.progesteroneLevel = progesteroneLevel;
    return ss;
  }

  public void setValue(Map<String, String> data) {
    // An absent key gives 0 for bloodWork but null for each of the three levels.
    bloodWork = data.containsKey("bloodWork")
        ? NumberUtil.parseIntOrNull(data.get("bloodWork")).intValue() : 0;
    estrogenLevel =
        data.containsKey("estrogenLevel") ? NumberUtil.parseIntOrNull(data.get("estrogenLevel"))
            : null;
    progesteroneLevel =
        data.containsKey("progesteroneLevel") ? NumberUtil.parseIntOrNull(
            data.get("progesteroneLevel")) : null;
    luteinizingHormoneLevel =
        data.containsKey("luteinizingHormoneLevel") ? NumberUtil.parseIntOrNull(
            data.get("luteinizingHormoneLevel")) : null;
    Boolean status = MedicalLog.selectStatusToBoolean(bloodWork);
    bloodSelector.updateValue(status, false);
    String estrogenUnit = getContext().getString(R.string.medical_log_estrogen_unit);
    // Each level sets its text either way, so a null value clears text left by an earlier call.
    if (estrogenLevel != null) {
      // Example: an estrogenLevel of 150 shows as "150", a space and the estrogen unit string;
      // %1$s prints the Integer through toString.
      estrogenSpinner.setText(String.format("%1$s %2$s", estrogenLevel, estrogenUnit));
    } else {
      estrogenSpinner.setText("");
    }
    String progressUnit = getContext().getString(R.string.medical_log_progesterone_unit);
    if (progesteroneLevel != null) {
      progesteroneSpinner.setText(String.format("%1$s %2$s", progesteroneLevel, progressUnit));
    } else {
      progesteroneSpinner.setText("");
    }

    String lhUnit = getLhUnit();
    if (luteinizingHormoneLevel != null) {
      lhSpinner.setText(String.format("%1$s %2$s", luteinizingHormoneLevel, lhUnit));
    } else {
      lhSpinner.setText("");
    }
  }

  private String getLhUnit() {
    return getContext().getString(R.string.medical_log_lh_unit);
  }

  /**
   * Fields are written and read in the same order: bloodWork, then estrogen, then progesterone.
   * writeSerializable and readSerializable keep nulls, so unset levels survive the round trip.
   */
  public static class SavedState extends BaseSavedState {
    public Integer bloodWork;
    public Integer estrogenLevel;
    public Integer progesteroneLevel;

    public SavedState(Parcelable superState) {
      super(superState);
    }

    @Override public final void writeToParcel(final Parcel out, final int flags) {
      super.writeToParcel(out, flags);
      out.writeSerializable(bloodWork);
      out.writeSerializable(estrogenLevel);
      out.writeSerializable(progesteroneLevel);
    }

    /**
     * Required by Parcelable; it rebuilds the state through the Parcel constructor when the view
     * hierarchy is restored.
     */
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
      bloodWork = (Integer) in.readSerializable();
      estrogenLevel = (Integer) in.readSerializable();
      progesteroneLevel = (Integer) in.readSerializable();
    }
  }

}
