/*
 * A non-cancelable loading dialog that inflates R.layout.loading with no frame and a translucent
 * theme. It follows the host activity's fullscreen flag and dismisses itself whenever it pauses.
 */
package com.weldetra.android.prime.community.ui.customizeview;

import com.weldetra.android.prime.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;


public class LoadingFragment extends DialogFragment {
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setCancelable(false);

    int style;
    int theme;

    style = DialogFragment.STYLE_NO_FRAME;

    // A non-zero result means the activity window is fullscreen, so the dialog picks the
    // fullscreen translucent theme; otherwise it uses the plain translucent one.
    final int flags =
        getActivity().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN;

    final boolean setToFullScreen = flags > 0;
    if (setToFullScreen) {
      theme = android.R.style.Theme_Translucent_NoTitleBar_Fullscreen;
    } else {
      theme = android.R.style.Theme_Translucent_NoTitleBar;
    }

    setStyle(style, theme);
  }

  @Override
  public final void onPause() {
    super.onPause();
    // The state-loss variant lets the dismissal go through even after the activity's state has
    // been saved.
    dismissAllowingStateLoss();
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.loading, container, false);
  }
}
