/*
 * Frameless, translucent dialog showing the loading layout. Its theme matches the host activity's
 * fullscreen state. It dismisses itself on every pause, so it never outlives the screen being in
 * the foreground.
 */
package com.weldetra.android.prime.ui.widget;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.weldetra.android.prime.R;

public class LoadingFragment extends DialogFragment {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This throws IllegalStateException when the fragment is not attached, which guarantees the
    // getActivity call below is non-null.
    requireActivity();

    int flags = getActivity().getWindow().getAttributes().flags;
    // The fullscreen bit is tested on the activity window's current flags, so a later change to
    // them does not affect this dialog.
    boolean fullscreen = (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) > 0;

    // Match the hosting activity's fullscreen state
    int theme;
    if (fullscreen) {
      theme = android.R.style.Theme_Translucent_NoTitleBar_Fullscreen;
    } else {
      theme = android.R.style.Theme_Translucent_NoTitleBar;
    }

    setStyle(STYLE_NO_FRAME, theme);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.loading, container, false);
  }

  @Override
  public void onPause() {
    super.onPause();
    // The state-loss variant avoids an exception if the host's state has already been saved.
    dismissAllowingStateLoss();
  }
}
