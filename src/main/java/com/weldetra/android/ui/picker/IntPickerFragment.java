package com.weldetra.android.ui.picker;

/**
 * A list picker whose items are the whole numbers from getMinValue() to getMaxValue(), both
 * included; onItemSelected gets the index, so the chosen number is index + getMinValue().
 */
public abstract class IntPickerFragment extends ListPickerFragment {

  public abstract int getMinValue();

  public abstract int getMaxValue();

  @Override public CharSequence[] getItems() {
    int min = getMinValue();
    CharSequence[] items = new CharSequence[getMaxValue() - min + 1];
    for (int i = 0; i < items.length; i++) {
      items[i] = String.valueOf(min + i);
    }
    return items;
  }
}
