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
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.widget.BooleanSelector;

/**
 * hCG trigger shot input: whether the shot was taken on the log's date and at what time. The
 * medical log screen fills the fields and then calls updateViews.
 */
public class HcgInput extends LinearLayout {

  @InjectView(R.id.trigger_shot_selector) public BooleanSelector triggerShotInput;
  @InjectView(R.id.trigger_shot_time) public TextView triggerShotTimeView;

  public SimpleDate date;
  /** MedicalLog selector status of the "hCGTriggerShot" entry. */
  public int triggerShotStatus;
  /** Time of the shot in seconds since the epoch, 0 when not logged. */
  public long triggerShotTime;
  /** The shot time as shown, null when not logged. */
  public String triggerShotTimeText;

  protected HcgInput() {
    super(null);
  }

  /** Inflated from the medical log layouts, which hold its views; binds them once they are added. */
  public HcgInput(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.inject(this);
    triggerShotInput.setOnValueChangeListener(
        new MedicalLogSelectorListener(triggerShotInput, "hCGTriggerShot"));
  }

  /**
   * Shows the time text; it is empty while no time is logged.
   */
  public void updateViews() {
    triggerShotTimeView.setText(triggerShotTimeText == null ? "" : triggerShotTimeText);
  }

  @Override public final void onRestoreInstanceState(final Parcelable state) {
    if (!(state instanceof SavedState)) {
      super.onRestoreInstanceState(state);
      return;
    }

    SavedState savedState = (SavedState) state;
    super.onRestoreInstanceState(savedState.getSuperState());
    triggerShotStatus = savedState.triggerShotStatus;
    triggerShotTime = savedState.triggerShotTime;
    triggerShotTimeText = savedState.triggerShotTimeText;
  }

  @Override public final Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    SavedState ss = new SavedState(superState);
    ss.triggerShotStatus = triggerShotStatus;
    ss.triggerShotTime = triggerShotTime;
    ss.triggerShotTimeText = triggerShotTimeText;
    return ss;
  }

  public static class SavedState extends BaseSavedState {
    public int triggerShotStatus;
    public long triggerShotTime;
    public String triggerShotTimeText;

    public SavedState(Parcelable superState) {
      super(superState);
    }

    /**
     * Status, time and text, read back in the same order in SavedState(Parcel).
     */
    @Override public final void writeToParcel(final Parcel out, final int flags) {
      super.writeToParcel(out, flags);
      out.writeInt(triggerShotStatus);
      out.writeLong(triggerShotTime);
      out.writeString(triggerShotTimeText);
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
      triggerShotStatus = in.readInt();
      triggerShotTime = in.readLong();
      triggerShotTimeText = in.readString();
    }
  }
}
