/*
 * Shows a frameless, full-window loading layout as a dialog over a transparent window background.
 * It dismisses itself when it resumes after the inherited hasPaused flag is set, so it does not
 * come back once its host returns.
 */
package com.weldetra.android.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.weldetra.android.R;
import com.weldetra.android.trion.base.BaseDialogFragment;

/**
 * A dummy dialog to display loading progress.
 *
 */
public class LoadingBlockFragment extends BaseDialogFragment {
  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_FRAME, R.style.Theme_Glow);
  }

  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
      savedInstanceState) {
    // The dialog's window is styled here, before the layout is returned, so the transparent
    // background applies from the first frame.
    Window window = getDialog().getWindow();
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    return inflater.inflate(R.layout.fragment_loading_block, container, false);
  }

  @Override public final void onResume() {
    super.onResume();
    // hasPaused is inherited from BaseDialogFragment. When it is set, the dialog is dismissed on
    // the resume that follows.
    if (hasPaused) {
      dismiss();
    }
  }
}
