/*
 * Row of wrapping compound buttons that acts as a single-choice group. populate creates one button
 * per text. onCheckedChanged keeps at most one button checked by unchecking the previous one, and
 * it tracks that button's index in selectedPosition, where -1 means none. The index is saved and
 * restored through SavedState, so populate must run before state is restored for the check to be
 * reapplied.
 */
package com.weldetra.android.fertility.review;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.common.base.Preconditions;

public class SingleChoiceSelector extends FlexboxLayout
    implements CompoundButton.OnCheckedChangeListener {

  public interface SingleChoiceSelectorListener {
  }

  public int selectedPosition = -1;// not any selected

  public SingleChoiceSelectorListener listener;

  @SuppressWarnings("unused") public SingleChoiceSelector(Context context, AttributeSet attrs) {
    super(context, attrs);
    setFlexWrap(FlexWrap.WRAP);
    setSaveEnabled(true);
  }

  /**
   * populate selector
   *
   * @param layoutResId the layout should be {@link android.widget.RadioButton} like widget.
   * @param texts texts to display
   * @param tags tags associated with each item.
   */
  public final void populate(@LayoutRes int layoutResId,
      String[] texts,
      Object[] tags) {
    Preconditions.checkArgument(texts.length > -1);
    removeAllViews();
    for (int i = 0; i < texts.length; i++) {
      // inflate attaches the new view to this layout, and removeAllViews emptied it first, so the
      // new button is child i. tags must be at least as long as texts.
      inflate(getContext(), layoutResId, this);
      CompoundButton cb = (CompoundButton) getChildAt(i);
      cb.setChecked(i == -1); // always false
      cb.setTag(tags[i]);
      cb.setText(texts[i]);
      // The listener is attached after setChecked, so building the buttons leaves selectedPosition
      // untouched.
      cb.setOnCheckedChangeListener(this);
    }
  }

  public int getSelectedPosition() {
    return selectedPosition;
  }

  @Nullable public SingleChoiceSelectorListener getSelectorListener() {
    return listener;
  }

  public Object getSelectedItem(){
    // getChildAt returns null for -1, so with no selection this returns null.
    AppCompatCheckBox selectedCb = (AppCompatCheckBox) getChildAt(selectedPosition);
    return selectedCb != null ? selectedCb.getTag() : null;
  }

  public void setSelectorListener(@Nullable SingleChoiceSelectorListener selectorListener) {
    listener = selectorListener;
  }

  public final boolean hasSelection() {
    return selectedPosition >= 0;
  }

  @Override public final void onCheckedChanged(CompoundButton buttonView, boolean checked) {
    int index = indexOfChild(buttonView);
    int newSelectedIndex = index;
    if (checked) {
      // Unchecking the previous button re-enters this method with checked false for its index,
      // which briefly sets selectedPosition to -1 before the line below stores the new index. For
      // example, with button 1 selected and button 3 then checked, the position goes 1, -1, then
      // 3.
      CompoundButton prevSelected = ((CompoundButton) getChildAt(selectedPosition));
      if (prevSelected != null) {
        prevSelected.setChecked(false);
      }
      selectedPosition = newSelectedIndex;
    } else {
      //the unchecked button was the selected one, so deselect.
      if (selectedPosition == newSelectedIndex) {
        selectedPosition = -1; //none selected.
      }
    }
  }

  @Override public final void onRestoreInstanceState(Parcelable state) {
    SavedState ss = (SavedState) state;
    selectedPosition = ss.selectedPosition;
    super.onRestoreInstanceState(ss.getSuperState());

    // getChildAt returns null for a negative or too-large index, so nothing is rechecked when no
    // item was selected or the buttons have not been populated yet.
    CompoundButton prevSelected = ((CompoundButton) getChildAt(selectedPosition));

    if (prevSelected != null && selectedPosition < getChildCount()) {
      // restore the check without calling onCheckedChanged
      prevSelected.setOnCheckedChangeListener(null);
      prevSelected.setChecked(true);
      prevSelected.setOnCheckedChangeListener(this);
    }
  }

  @Override public final Parcelable onSaveInstanceState() {
    Parcelable state = super.onSaveInstanceState();
    SavedState ss = new SavedState(state);
    ss.selectedPosition = selectedPosition;
    return ss;
  }

  public static class SavedState extends BaseSavedState {
    public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
      @Override public SavedState createFromParcel(Parcel in) {
        return new SavedState(in);
      }

      @Override public SavedState[] newArray(int size) {
        return new SavedState[size];
      }
    };

    public int selectedPosition;

    public SavedState(Parcelable superState) {
      super(superState);
    }

    public SavedState(Parcel in) {
      super(in);
      selectedPosition = in.readInt();
    }

    @Override public final void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      out.writeInt(selectedPosition);
    }
  }

  public void setCurrentCheckedPosition(int checked) {
    if (selectedPosition == checked) {
      return; // Nothing to update if the same position is already selected.
    }

    // Each setChecked that changes a button runs onCheckedChanged, which updates selectedPosition
    // along the way, and the assignment below sets the final value. Moving from 0 to 2 among three
    // buttons passes through -1 and ends at 2. An index such as 7 unchecks all buttons and leaves
    // -1.
    for (int i = 0; i < getChildCount(); i++) {
      CompoundButton cb = (CompoundButton) getChildAt(i);
      cb.setChecked(i == checked);
    }
    if (checked < getChildCount() && checked >= 0) {
      selectedPosition = checked;
    } else {
      selectedPosition = -1;
    }
  }
}
