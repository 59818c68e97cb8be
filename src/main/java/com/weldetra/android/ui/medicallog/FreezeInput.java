/*
 * Medical-log row that shows a frozen embryo count. setValue parses the count from the map and
 * displays it with a plural unit, and a SavedState keeps the count across instance-state saves.
 */
package com.weldetra.android.ui.medicallog;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.weldetra.android.R;
import com.weldetra.android.utils.NumberUtil;

import java.util.Map;

public class FreezeInput extends LinearLayout {

  @InjectView(R.id.embryos_number) public TextView numberTextView;

  public Integer embryosFrozenNumber;

  protected FreezeInput() {
    super(null);
  }

  /** Inflated from the medical log layouts, which hold its views; binds them once they are added. */
  public FreezeInput(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // Binds numberTextView after inflation; setValue needs that view, so it must not run before
    // inflation finishes.
    ButterKnife.inject(this);
  }

  @Override public final void onRestoreInstanceState(final Parcelable state) {

    // Foreign or null state goes straight to the superclass; otherwise the wrapped super state is
    // restored first.
    if (!(state instanceof SavedState)) {
      super.onRestoreInstanceState(state);
      return;
    }

    SavedState savedState = (SavedState) state;
    super.onRestoreInstanceState(savedState.getSuperState());
    embryosFrozenNumber = savedState.embryosFrozenNumber;
  }

  @Override public final Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    SavedState ss = new SavedState(superState);
    ss.embryosFrozenNumber = embryosFrozenNumber;

    return ss;
  }

  public void setValue(Map<String, String> data) {
    // An absent key leaves the count null, which clears the text.
    embryosFrozenNumber =
        data.containsKey("embryosFrozenNumber")
            ? NumberUtil.parseIntOrNull(data.get("embryosFrozenNumber"))
            : null;
    // Example: a count of 1 picks the quantity-1 plural form and shows "1", a space and that unit;
    // a null count uses 0 only for the lookup.
    int unitCount = embryosFrozenNumber == null ? 0 : embryosFrozenNumber;
    String unit =
        getContext().getResources().getQuantityString(R.plurals.medical_log_embryo_unit, unitCount);

    if (embryosFrozenNumber != null) {
      numberTextView.setText(String.format("%d %s", embryosFrozenNumber, unit));
    } else {
      numberTextView.setText("");
    }
  }

  public static class SavedState extends BaseSavedState {
    public Integer embryosFrozenNumber;

    public SavedState(Parcelable superState) {
      super(superState);
    }

    @Override public final void writeToParcel(final Parcel out, final int flags) {
      super.writeToParcel(out, flags);
      // A single Serializable slot, read back in the Parcel constructor; a null count survives the
      // round trip.
      out.writeSerializable(embryosFrozenNumber);
    }

    /**
     * Parcelable creator that rebuilds the state on restore.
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
      embryosFrozenNumber = (Integer) in.readSerializable();
    }
  }

}
