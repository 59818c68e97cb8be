/*
 * Medical-log row for egg retrieval. setValue parses the map into three Integer fields, drives the
 * retrieval and plan selectors from the two status values, and shows the egg count with a plural
 * unit. onFinishInflate binds the views and attaches listeners keyed "eggRetrieval" and
 * "embryosFrozen". A SavedState carries two of the fields across instance-state saves.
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

public class EggInput extends LinearLayout {

  @InjectView(R.id.egg_selector) public BooleanSelector eggSelector;
  @InjectView(R.id.sub_block) public View subBlock;
  @InjectView(R.id.number_spinner) public TextView numberSpinner;
  @InjectView(R.id.plan_selector) public BooleanSelector planSelector;

  public Integer eggRetrieval;
  public Integer eggRetrievalNumber;
  public Integer embryosFrozen;

  protected EggInput() {
    super(null);
  }

  /** Inflated from the medical log layouts, which hold its views; binds them once they are added. */
  public EggInput(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // Binding must happen after inflation and before either listener is attached, because both
    // listeners use injected selectors.
    ButterKnife.inject(this);
    eggSelector.setOnValueChangeListener(
        new MedicalLogSelectorListener(eggSelector, "eggRetrieval"));
    planSelector.setOnValueChangeListener(
        new MedicalLogSelectorListener(planSelector, "embryosFrozen"));
  }

  @Override public final void onRestoreInstanceState(final Parcelable state) {

    if (!(state instanceof SavedState)) {
      super.onRestoreInstanceState(state);
      return;
    }

    SavedState savedState = (SavedState) state;
    super.onRestoreInstanceState(savedState.getSuperState());

    // Reads the same parcel slots that onSaveInstanceState fills: slot eggRetrieval holds
    // eggRetrievalNumber, and slot eggRetrievalNumber holds embryosFrozen, so both fields
    // round-trip as a pair.
    eggRetrievalNumber = savedState.eggRetrieval;
    embryosFrozen = savedState.eggRetrievalNumber;
  }

  @Override public final Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    SavedState ss = new SavedState(superState);
    ss.eggRetrieval = eggRetrievalNumber;
    ss.eggRetrievalNumber = embryosFrozen;
    return ss;
  }

  public void setValue(Map<String, String> data) {
    // Absent keys give 0 for the two status fields and null for the count, which then shows as
    // empty text.
    eggRetrieval =
        data.containsKey("eggRetrieval")
            ? NumberUtil.parseIntOrNull(data.get("eggRetrieval")).intValue() : 0;
    eggRetrievalNumber =
        data.containsKey("eggRetrievalNumber")
            ? NumberUtil.parseIntOrNull(data.get("eggRetrievalNumber"))
            : null;
    embryosFrozen =
        data.containsKey("embryosFrozen")
            ? NumberUtil.parseIntOrNull(data.get("embryosFrozen")).intValue() : 0;

    Boolean status = MedicalLog.selectStatusToBoolean((eggRetrieval));
    eggSelector.updateValue(status, false);
    // The plural lookup needs an int even when the count is null, so 0 is used; the unit goes
    // unused in that case because the text is cleared.
    int unitCount = eggRetrievalNumber == null ? 0 : eggRetrievalNumber;
    String unit =
        getContext().getResources().getQuantityString(R.plurals.medical_log_egg_number_unit,
            unitCount);

    if (eggRetrievalNumber != null) {
      // Example: a count of 3 shows "3", a space and the plural unit chosen for quantity 3.
      numberSpinner.setText(String.format("%d %s", eggRetrievalNumber, unit));
    } else {
      numberSpinner.setText("");
    }
    Boolean planSelect = MedicalLog.selectStatusToBoolean(embryosFrozen);
    planSelector.updateValue(planSelect, false);
  }

  public static class SavedState extends BaseSavedState {
    public Integer eggRetrieval;
    public Integer eggRetrievalNumber;

    public SavedState(Parcelable superState) {
      super(superState);
    }

    @Override public final void writeToParcel(final Parcel out, final int flags) {
      super.writeToParcel(out, flags);
      // Write and read order must match: slot eggRetrieval first, then slot eggRetrievalNumber.
      out.writeSerializable(eggRetrieval);
      out.writeSerializable(eggRetrievalNumber);
    }

    /**
     * Parcelable creator that rebuilds the state from a parcel on restore.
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
      eggRetrieval = (Integer) in.readSerializable();
      eggRetrievalNumber = (Integer) in.readSerializable();
    }
  }

}
