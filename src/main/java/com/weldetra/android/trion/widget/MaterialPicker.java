/*
 * Base view for pickers that show their value in a read-only text field and open a dialog on
 * click. The constructor nests an AppCompatEditText inside a TextInputLayout inside this
 * FrameLayout, sizes its text from the XML textSize or the DefaultMaterialPickerStyle, and blocks
 * typing. All touches are intercepted so a tap reaches performClick, which shows the dialog a
 * subclass returns from getDialog and then notifies the click listener. Child views do not save
 * their own state, so subclasses restore the text themselves.
 */
package com.weldetra.android.trion.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.weldetra.android.trion.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Wraps a non-editable EditText with TextInputLayout and shows the dialog from
 * {@link #getDialog()} when clicked. It also holds basic helper methods for all delegate pickers.
 */
public class MaterialPicker extends FrameLayout {

  public final TextInputLayout inputLayout;

  public final AppCompatEditText editText;

  /**
   * Notified on every click, whether or not a dialog was shown.
   */
  public MaterialPickerClickListener clickListener;

  /**
   * Read from the error attribute; set as the layout's error text each time setErrorEnabled runs.
   */
  public String errorMessage;

  public MaterialPicker(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MaterialPicker(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, 0);

    // Both children receive the same attribute set as this view.
    inputLayout = new TextInputLayout(context, attrs);

    editText = new AppCompatEditText(context, attrs);

    int[] styledAttrs = R.styleable.MaterialPicker;
    TypedArray attributes = context.obtainStyledAttributes(attrs, styledAttrs);
    // -1 marks an unset size: a size from the view's XML wins, and the default style's size is
    // used only when none was given.
    int textSize = -1;
    if (attributes != null) {
      textSize =
          attributes.getDimensionPixelSize(R.styleable.MaterialPicker_android_textSize, textSize);
      errorMessage = attributes.getString(R.styleable.MaterialPicker_error);
      attributes.recycle();
    }

    TypedArray defaultAttributes =
        context.obtainStyledAttributes(R.style.DefaultMaterialPickerStyle, styledAttrs);
    if (defaultAttributes != null) {
      int count = defaultAttributes.getIndexCount();
      for (int i = 0; i < count; i++) {
        int attrIndex = defaultAttributes.getIndex(i);
        // The default style's background always replaces the edit text's background.
        if (attrIndex == R.styleable.MaterialPicker_android_background) {
          editText.setBackgroundResource(defaultAttributes.getResourceId(attrIndex, 0));
        } else if (attrIndex == R.styleable.MaterialPicker_android_textSize) {
          if (textSize < 0) {
            textSize = defaultAttributes.getDimensionPixelSize(attrIndex, textSize);
          }
        }
      }
      defaultAttributes.recycle();
    }

    editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

    LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    inputLayout.setLayoutParams(params);
    LinearLayout.LayoutParams editTextParams =
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    editText.setLayoutParams(editTextParams);

    // embed edittext in inputlayout
    inputLayout.addView(editText);
    addView(inputLayout);
    // The EditText's own hint is made transparent; the visible hint is the TextInputLayout's
    // label.
    editText.setHintTextColor(ContextCompat.getColor(context, android.R.color.transparent));
    // A null key listener keeps the field from taking typed input.
    editText.setKeyListener(null);


    // Makes taps on this view end in performClick.
    setClickable(true);
  }

  /**
   * Only this view's own state is thawed; the children's text is not restored, so subclasses
   * rebuild it in onRestoreInstanceState.
   */
  @Override public final void dispatchRestoreInstanceState(SparseArray initialStates) {
    super.dispatchThawSelfOnly(initialStates);
  }

  @Override public final void dispatchSaveInstanceState(SparseArray<Parcelable> childrenStates) {
    super.dispatchFreezeSelfOnly(childrenStates);
  }

  /**
   * Get the dialog picker for this MaterialPicker
   */
  public Dialog getDialog() {
    // The base picker returns null, so a click shows no dialog and only notifies clickListener.
    return null;
  }

  @Override public final boolean onInterceptTouchEvent(MotionEvent ev) {
    // eats all click events in material picker, letting it goes to this.performClick()
    return true;
  }

  @Override public final boolean performClick() {
    Dialog dialog = getDialog();
    if (dialog != null) {
      // Focus is requested before showing so the layout draws its focused state while the dialog
      // is open, and it is dropped again on dismiss.
      editText.requestFocus();
      dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        @Override public void onDismiss(DialogInterface dialogInterface) {
          editText.clearFocus();
        }
      });
      dialog.show();
    }
    if (clickListener != null) {
      clickListener.onClick();
    }
    return super.performClick();
  }

  public CharSequence getHint() {
    return inputLayout.getHint();
  }

  /**
   * The message is assigned before enabling; calling with false still assigns the stored message.
   */
  public void setErrorEnabled(boolean enabled) {
    inputLayout.setError(errorMessage);
    inputLayout.setErrorEnabled(enabled);
  }

  public void setHint(CharSequence hint) {
    inputLayout.setHint(hint);
  }

  public void setMaterialPickerClickListener(MaterialPickerClickListener listener) {
    this.clickListener = listener;
  }


  public interface MaterialPickerClickListener {
    void onClick();
  }
}
