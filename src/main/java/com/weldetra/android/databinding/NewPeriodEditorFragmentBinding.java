/*
 * Wraps an already inflated new-period editor: a ConstraintLayout root holding a title TextView, a
 * RecyclerView and a Button. bind finds the three ids with findViewById and passes them on without
 * checking.
 */
package com.weldetra.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.weldetra.android.R;

public final class NewPeriodEditorFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button nextButton;

  public NewPeriodEditorFragmentBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView titleText, @NonNull RecyclerView recyclerView, @NonNull Button nextButton) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.nextButton = nextButton;
  }

  @NonNull
  public static NewPeriodEditorFragmentBinding bind(@NonNull View rootView) {
    // findViewById returns null for an id that is absent, and that null reaches the field. The
    // generic return is cast to each parameter type, so a view of the wrong type throws
    // ClassCastException.
    return new NewPeriodEditorFragmentBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.titleText), rootView.findViewById(R.id.recyclerView),
        rootView.findViewById(R.id.nextButton));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
