/*
 * Vertical LinearLayout that inflates the reminder tutorial layout into itself, binds its child
 * views through ButterKnife and starts hidden; it also creates a LocalUserPrefs for the context.
 */
package com.weldetra.android.ui.alert;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.ui.widget.htextview.util.DisplayUtils;

/**
 * View to provide genius reminder tutorial.
 */
public class ReminderTutorialView extends LinearLayout {

  public LocalUserPrefs prefs;
  public TextView contentText;
  public View triangleBottom;
  public View triangleTop;
  public TextView positiveButton;
  public TextView negativeButton;

  public ReminderTutorialView(Context context, AttributeSet attrs) {

    super(context, attrs, -1);
    LayoutInflater inflater = LayoutInflater.from(context);
    // Inflating with attachToRoot true makes this layout the parent and returns it, so injection
    // must follow inflation to find the child views.
    View view = inflater.inflate(R.layout.view_reminder_tutorial, this, true);
    ButterKnife.inject(this, view);
    setOrientation(LinearLayout.VERTICAL);
    setVisibility(GONE);

    DisplayUtils.dpToPx(context, 18.0F);
    prefs = new LocalUserPrefs(context);
  }
}
