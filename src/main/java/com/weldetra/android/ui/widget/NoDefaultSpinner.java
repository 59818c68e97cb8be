/*
 * Wraps an AllSelectionSpinner (child 0 of the inflated layout) with a TextView (child 1) that
 * shows the chosen item, so the field can read empty until a real choice is made. hasSelection is
 * the gate. setSelection sets it only for an in-range position, notifySelection updates the text
 * and calls the listener only while it is set, and getSelectedItemPosition reports
 * INVALID_POSITION while it is clear. The flag and the spinner's position are saved with the view
 * state and restored from it.
 */
package com.weldetra.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.weldetra.android.R;

import java.util.Objects;

/**
 * A wrapper for AllSelectionSpinner with no item selected by default. The selected item is shown in
 * a text view, prefixed with the prefix text if one is set.
 */
public class NoDefaultSpinner extends FrameLayout {

  public final TextView displayView;
  public final AllSelectionSpinner spinner;
  /**
   * Stays false until setSelection gets a position inside the adapter, so whatever position the
   * spinner holds before then is never shown or reported.
   */
  public boolean hasSelection = false;
  public NoDefaultSpinner.OnItemSelectedListener onItemSelectedListener;
  /**
   * Optional display strings indexed by adapter position. When set, they replace the items' own
   * text, so they need at least as many entries as the adapter has items.
   */
  public String[] selectionShortAliases;
  public String prefixText;

  public NoDefaultSpinner(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    // The layout must put the spinner at child 0 and the text view at child 1. Otherwise the casts
    // or requireNonNull fail here.
    View.inflate(context, R.layout.no_default_spinner, this);

    //noinspection CastToConcreteClass
    spinner = (AllSelectionSpinner) Objects.requireNonNull(getChildAt(0));
    //noinspection CastToConcreteClass
    displayView = (TextView) Objects.requireNonNull(getChildAt(1));

    //handle hint
    TypedArray hint = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
    String hintString = hint.getString(0);
    if (hintString != null) {
      displayView.setHint(hintString);
    }
    hint.recycle();

    //handle gravity
    TypedArray gravity = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.gravity});
    // -1 means gravity is absent from the XML, which leaves the text view's own gravity in place.
    int gravityInt = gravity.getInt(0, -1);
    if (gravityInt != -1) {
      displayView.setGravity(gravityInt);
    }
    gravity.recycle();

    //handle offset
    TypedArray dropDownVerticalOffset = context.obtainStyledAttributes(attrs,
        new int[]{android.R.attr.dropDownVerticalOffset});
    int offset = dropDownVerticalOffset.getDimensionPixelSize(0, 0);
    dropDownVerticalOffset.recycle();

    spinner.setDropDownVerticalOffset(offset);

    displayView.setOnClickListener(new DispatchClickListener(this, 1));

    setSaveEnabled(true);
  }

  /**
   * Does nothing while hasSelection is false, so a position reported before any valid setSelection
   * leaves the text empty and the listener uncalled.
   */
  public static void notifySelection(NoDefaultSpinner noDefault, int position,
                                     boolean setRightAway) {
    if (noDefault.hasSelection) {
      noDefault.setValueForPosition(position);
      NoDefaultSpinner.OnItemSelectedListener listener = noDefault.onItemSelectedListener;
      if (listener != null) {
        listener.onItemSelected(position, setRightAway);
      }
    }
  }

  /**
   * A negative or out-of-range position, or a missing adapter, blanks the text. Otherwise the
   * alias or the item's text is shown, with the prefix added in front. For example, prefix "Day"
   * and item "3" display "Day: 3".
   */
  private void setValueForPosition(int position) {
    if (position < 0) {
      displayView.setText("");
      return;
    }

    Adapter adapter = spinner.getAdapter();
    if (adapter != null && position < adapter.getCount()) {
      CharSequence selection;
      if (selectionShortAliases == null) {
        Object item = adapter.getItem(position);
        if (item instanceof CharSequence) {
          selection = (CharSequence) item;
        } else {
          selection = item.toString();
        }
      } else {
        selection = selectionShortAliases[position];
      }

      if (!TextUtils.isEmpty(prefixText)) {
        selection = prefixText + ": " + selection;
      }

      displayView.setText(selection);
    } else {
      displayView.setText("");
    }
  }

  @Override
  public final void onRestoreInstanceState(Parcelable state) {
    // The flag is restored before the super call and the selection after it. setSelection then
    // checks the position again against the current adapter, so a restore that runs before
    // setAdapter clears the flag.
    SavedState ss = (SavedState) state;
    this.hasSelection = ss.selectionValid;
    super.onRestoreInstanceState(ss.getSuperState());

    if (this.hasSelection) {
      setSelection(ss.selectedPosition);
    }
  }

  @Override
  public final Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    SavedState ss = new SavedState(superState);
    ss.selectionValid = this.hasSelection;
    ss.selectedPosition = this.spinner.getSelectedItemPosition();
    return ss;
  }

  public void setAdapter(SpinnerAdapter dayOfCycleAdapter) {
    spinner.setAdapter(dayOfCycleAdapter);
    spinner.setOnItemSelectedListener(new ReviewGeneralDialogClickListener(this));
  }

  /**
   * A valid position marks the selection and moves the spinner through setSelectionWithoutUser.
   * Any other position clears the flag. In both cases the text is refreshed from the same
   * position.
   */
  public void setSelection(int position) {
    Adapter adapter = spinner.getAdapter();
    if (position >= 0 && adapter != null && position < adapter.getCount()) {
      this.hasSelection = true;
      spinner.setSelectionWithoutUser(position);
    } else {
      this.hasSelection = false;
    }
    setValueForPosition(position);
  }

  public int getCount() {
    return spinner.getCount();
  }

  public int getSelectedItemPosition() {
    return hasSelection ? spinner.getSelectedItemPosition() : AdapterView.INVALID_POSITION;
  }

  public void setDropDownVerticalOffset(int dropDownVerticalOffset) {
    spinner.setDropDownVerticalOffset(dropDownVerticalOffset);
  }

  public void setGravity(int gravity) {
    displayView.setGravity(gravity);
  }

  public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
    this.onItemSelectedListener = onItemSelectedListener;
  }

  public void setPrefixText(String prefix) {
    this.prefixText = prefix;
  }

  public void setSelectionShortAlias(String[] shortSelections) {
    selectionShortAliases = shortSelections;
  }

  public interface OnItemSelectedListener {
    void onItemSelected(int position, boolean setRightAway);
  }

  public static class SavedState extends BaseSavedState {
    public boolean selectionValid;
    public int selectedPosition;

    public static final Creator<SavedState> CREATOR =
        new Creator<SavedState>() {
          @Override
          public SavedState createFromParcel(Parcel in) {
            return new SavedState(in);
          }

          @Override
          public SavedState[] newArray(int size) {
            return new SavedState[size];
          }
        };

    public SavedState(Parcelable superState) {
      super(superState);
    }

    /**
     * Reads the fields in the order writeToParcel writes them: the flag as 1 or 0, then the
     * position.
     */
    public SavedState(Parcel in) {
      super(in);
      selectionValid = in.readInt() == 1;
      selectedPosition = in.readInt();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      out.writeInt(selectionValid ? 1 : 0);
      out.writeInt(selectedPosition);
    }
  }
}
