package com.weldetra.android.prime.base;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base dialog fragment of prime: leaves lifecycle breadcrumbs and shows toasts on its activity.
 */
public class BaseDialogFragment extends DialogFragment {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    BreadcrumbLogging.log(this, "onCreate");
  }

  @Override
  public void onResume() {
    super.onResume();
    BreadcrumbLogging.log(this, "onResume");
  }

  @Override
  public void onPause() {
    super.onPause();
    BreadcrumbLogging.log(this, "onPause");
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    BreadcrumbLogging.log(this, "onDestroy");
  }

  /**
   * Does nothing once the fragment has no activity.
   */
  public void showToast(int textResId, int duration) {
    FragmentActivity activity = getActivity();
    if (activity == null)
      return;
    Toast.makeText(activity, textResId, duration).show();
  }
}
