/*
 * Array adapter whose closed spinner uses the app's item layout and whose open list uses the
 * standard dropdown row layout.
 */
package com.weldetra.android.ui.widget;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.weldetra.android.R;

public class SimpleArrayAdapter<T> extends ArrayAdapter<T> {

  public SimpleArrayAdapter(Context context, T[] items) {
    super(context, R.layout.glow_spinner_item, items);
    setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
  }

}
