/*
 * Date-valued picker built on MaterialPicker: a click opens a DatePickerDialog that starts on
 * defaultDate (today when unset) and is limited to the inclusive range minDate to maxDate. Bounds
 * and a default may come from XML attributes as parsable date strings or from the setters.
 * Confirming writes the chosen date into the text field through setDate, which also makes it the
 * next default; the optional negative button clears the date and shows its own label instead. The
 * bound setters drop a date or default outside the new range, and all six values survive state
 * saving through SavedState.
 */
package com.weldetra.android.trion.widget;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.DatePicker;

import com.weldetra.android.trion.R;
import com.weldetra.android.trion.data.SimpleDate;

import java.util.Calendar;

import timber.log.Timber;

public class MaterialDatePicker extends MaterialPicker {

  /**
   * Current date shown in the text field; null after the negative button or a bound setter clears
   * it.
   */
  public SimpleDate date;

  /**
   * Date the dialog opens on; getDialog fills it with today when null, and setDate overwrites it
   * with every new date.
   */
  public SimpleDate defaultDate;

  /**
   * Inclusive upper bound; null means no limit.
   */
  public SimpleDate maxDate;

  /**
   * Inclusive lower bound; null means no limit.
   */
  public SimpleDate minDate;

  /**
   * Null means no negative button is added; otherwise it is both the button label and the text
   * shown after clearing.
   */
  public String dialogNegativeButtonText;

  /**
   * Null falls back to the done string resource.
   */
  public String dialogPositiveButtonText;

  public OnDateSetListener onDateSetListener;

  public MaterialDatePicker(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Any parse failure jumps to the catch, so attributes after the bad one are not read: a
   * malformed maxDate leaves minDate and defaultDate unset as well. Empty or absent attributes are
   * skipped and their fields stay null.
   */
  public MaterialDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, 0);

    try {
      TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialDatePicker);
      String temp;

      temp = a.getString(R.styleable.MaterialDatePicker_maxDate);
      if (!TextUtils.isEmpty(temp)) {
        maxDate = SimpleDate.parse(temp);
      }

      temp = a.getString(R.styleable.MaterialDatePicker_minDate);
      if (!TextUtils.isEmpty(temp)) {
        minDate = SimpleDate.parse(temp);
      }

      temp = a.getString(R.styleable.MaterialDatePicker_defaultDate);
      if (!TextUtils.isEmpty(temp)) {
        defaultDate = SimpleDate.parse(temp);
      }

      a.recycle();
    } catch (Exception e) {
      Timber.d("Illegal date format, should be XXXX/XX/XX", new Object[0]);
    }
  }


  /**
   * Theme id handed to DatePickerDialog; 0 makes the dialog use the context's default dialog
   * theme.
   */
  public int getTheme() {
    return 0;
  }

  @Override public Dialog getDialog() {
    if (defaultDate == null) {
      // set default to today
      defaultDate = SimpleDate.now();
    }

    // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so the month is passed
    // on unchanged.
    Calendar calendar = defaultDate.toCalendar();
    int year = calendar.get(Calendar.YEAR);
    int month = calendar.get(Calendar.MONTH);
    int day = calendar.get(Calendar.DAY_OF_MONTH);
    // No date-set callback is passed; the positive button below reads the date straight from the
    // DatePicker instead. A new dialog is built on every click.
    final DatePickerDialog dialog =
        new DatePickerDialog(getContext(), getTheme(), null, year, month, day);
    final DatePicker datePicker = dialog.getDatePicker();

    final String ButtonPositive =
        dialogPositiveButtonText == null ? getResources().getString(R.string.done)
            : dialogPositiveButtonText;

    final String ButtonNegative =
        dialogNegativeButtonText == null ? getResources().getString(R.string.cancel)
            : dialogNegativeButtonText;

    dialog.setButton(DialogInterface.BUTTON_POSITIVE, ButtonPositive,
        new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            // DatePicker months are zero-based, so +1 gives the month number SimpleDate is built
            // with: picking the third month gives getMonth() 2 and a SimpleDate month of 3.
            SimpleDate date = new SimpleDate(datePicker.getYear(), datePicker.getMonth() + 1,
                datePicker.getDayOfMonth());
            // Both checks are inclusive, so a date equal to maxDate or minDate is accepted. An
            // out-of-range date leaves the current date untouched, yet the listener below still
            // runs.
            if (maxDate == null || !date.isAfter(maxDate)) {
              if (minDate == null || !minDate.isAfter(date)) {
                setDate(date);
                // setDate has already set defaultDate; this call sends it through the bound checks
                // again, which the date has just passed.
                setDefaultDate(date);
              }
            }
            if (onDateSetListener != null) {
              onDateSetListener.onDateSet();
            }
          }
        });
    // The negative button exists only when a custom label is set; otherwise the dialog has just
    // the positive button.
    if (dialogNegativeButtonText != null) {
      dialog.setButton(DialogInterface.BUTTON_NEGATIVE, ButtonNegative,
          new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              // Clearing also clears defaultDate through setDate, so the next dialog opens on
              // today; the label then replaces the empty text.
              setDate(null);
              if (dialogNegativeButtonText != null) {
                editText.setText(dialogNegativeButtonText);
              }
              if (onDateSetListener != null) {
                onDateSetListener.onDateSet();
              }
            }
          });
    }
    if (minDate != null) {
      // The start of minDate's day keeps minDate itself selectable.
      datePicker.setMinDate(minDate.startOfDayMillis());
    }
    if (maxDate != null) {
      // The upper bound is the start of the day after maxDate, minus 1 ms, so maxDate itself can
      // still be picked.
      datePicker.setMaxDate(maxDate.plusDays(1).startOfDayMillis() - 1);
    }

    return dialog;
  }

  /**
   * setDate also writes defaultDate, so the saved default is assigned after it to restore its own
   * value rather than the date's.
   */
  @Override public final void onRestoreInstanceState(Parcelable state) {
    SavedState savedState = (SavedState) state;
    super.onRestoreInstanceState(savedState.getSuperState());

    setDate(savedState.date);
    defaultDate = savedState.defaultDate;
    minDate = savedState.minDate;
    maxDate = savedState.maxDate;
    dialogPositiveButtonText = savedState.positiveButtonText;
    dialogNegativeButtonText = savedState.negativeButtonText;
  }

  /**
   * The base class freezes only this view's own state, so the text field is rebuilt from these
   * values on restore.
   */
  @Override public final Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    SavedState state = new SavedState(superState);

    state.date = date;
    state.defaultDate = defaultDate;
    state.minDate = minDate;
    state.maxDate = maxDate;
    state.positiveButtonText = dialogPositiveButtonText;
    state.negativeButtonText = dialogNegativeButtonText;
    return state;
  }

  /**
   * Sets the date of the picker and uses it as the default date; null clears the text
   *
   * @param date simpledate instance
   */
  public void setDate(SimpleDate date) {
    this.date = date;
    this.defaultDate = date;
    // Hint animation is off while the text changes so the floating hint moves to place without
    // animating.
    inputLayout.setHintAnimationEnabled(false);
    SimpleDate today = SimpleDate.now();
    // A date equal to today shows the today string instead of a formatted date; null shows empty
    // text.
    if (date != null && today.equals(date)) {
      editText.setText(getResources().getString(R.string.today));
    } else {
      editText.setText(date == null ? "" : date.formatForUi(editText.getContext()));
    }
    inputLayout.setHintAnimationEnabled(true);
  }

  /**
   * Sets the date of the picker, or today if the given date is null
   *
   * @param date simpledate instance
   */
  public void setDateWithAutoFill(SimpleDate date) {
    if (date != null) {
      setDate(date);
    } else {
      setDate(SimpleDate.now());
    }
  }

  /**
   * Copies the max date, min date and date of the given picker
   *
   * @param picker material date picker to copy from
   */
  public void setDateWithAutoFill(MaterialDatePicker picker) {
    // Bounds are copied first, which may clear this picker's date; a null date on the other picker
    // then becomes today here, with no range check.
    setMaxDate(picker.getMaxDate());
    setMinDate(picker.getMinDate());
    setDateWithAutoFill(picker.getDate());
  }

  public SimpleDate getDate() {
    return date;
  }

  public SimpleDate getDefaultDate() {
    return defaultDate;
  }

  /**
   * If set to null, will use today as default
   *
   * @param defaultDate when the data of picker is null, default value is used
   */
  public void setDefaultDate(SimpleDate defaultDate) {
    if (defaultDate == null) {
      this.defaultDate = null;
      return;
    }

    // A default past maxDate is cleared, so the dialog falls back to today.
    if (this.maxDate != null && defaultDate.isAfter(this.maxDate)) {
      this.defaultDate = null;
      return;
    }
    // A default before minDate is ignored and the previous default stays.
    if (this.minDate != null && this.minDate.isAfter(defaultDate)) {
      return;
    }
    this.defaultDate = defaultDate;
  }

  public SimpleDate getMaxDate() {
    return maxDate;
  }

  public void setMaxDate(SimpleDate date) {
    this.maxDate = date;
    // A default or date after the new bound is dropped; the date is cleared through setDate, which
    // empties the text and defaultDate too.
    if (defaultDate != null && defaultDate.isAfter(date)) {
      defaultDate = null;
    }
    if (this.date != null && this.date.isAfter(date)) {
      setDate(null);
    }
  }


  public SimpleDate getMinDate() {
    return minDate;
  }

  public void setMinDate(SimpleDate date) {
    this.minDate = date;
    // A default or date before the new bound is dropped; the date is cleared through setDate,
    // which empties the text and defaultDate too.
    if (defaultDate != null && defaultDate.isBefore(date)) {
      defaultDate = null;
    }
    if (this.date != null && this.date.isBefore(date)) {
      setDate(null);
    }
  }

  public String getDialogNegativeButtonText() {
    return dialogNegativeButtonText;
  }

  public void setDialogNegativeButtonText(String dialogNegativeButtonText) {
    this.dialogNegativeButtonText = dialogNegativeButtonText;
  }

  public String getDialogPositiveButtonText() {
    return dialogPositiveButtonText;
  }

  public void setDialogPositiveButtonText(String dialogPositiveButtonText) {
    this.dialogPositiveButtonText = dialogPositiveButtonText;
  }

  public OnDateSetListener getOnDateSetListener() {
    return onDateSetListener;
  }

  public void setOnDateSetListener(OnDateSetListener onDateSetListener) {
    this.onDateSetListener = onDateSetListener;
  }

  /**
   * Fields are written and read in one fixed order; writeToParcel and the Parcel constructor must
   * change together or values land in the wrong fields.
   */
  public static class SavedState extends BaseSavedState {
    public SimpleDate date;

    public SimpleDate defaultDate;

    public SimpleDate maxDate;

    public SimpleDate minDate;

    public String positiveButtonText;

    public String negativeButtonText;

    public SavedState(Parcelable superState) {
      super(superState);
    }

    public SavedState(Parcel in) {
      super(in);
      date = in.readParcelable(SimpleDate.class.getClassLoader());
      defaultDate = in.readParcelable(SimpleDate.class.getClassLoader());
      maxDate = in.readParcelable(SimpleDate.class.getClassLoader());
      minDate = in.readParcelable(SimpleDate.class.getClassLoader());
      positiveButtonText = in.readString();
      negativeButtonText = in.readString();
    }

    @Override public final void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      out.writeParcelable(date, flags);
      out.writeParcelable(defaultDate, flags);
      out.writeParcelable(maxDate, flags);
      out.writeParcelable(minDate, flags);
      out.writeString(positiveButtonText);
      out.writeString(negativeButtonText);
    }

    public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
      @Override public SavedState createFromParcel(Parcel parcel) {
        return new SavedState(parcel);
      }

      @Override public SavedState[] newArray(int size) {
        return new SavedState[size];
      }
    };
  }

  public interface OnDateSetListener {
    /**
     * Called after a dialog button has set or cleared the date.
     */
    void onDateSet();
  }
}
