package com.weldetra.android.prime.base;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity of prime: keeps whether the activity is resumed, leaves lifecycle breadcrumbs and
 * shows toasts. Event registration is left to the injection subclasses.
 */
public class BaseActivity extends AppCompatActivity {

  /**
   * True between onResume and onPause.
   */
  protected boolean resumed = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    BreadcrumbLogging.log(this, "onCreate");
  }

  @Override
  protected void onResume() {
    super.onResume();
    resumed = true;
    BreadcrumbLogging.log(this, "onResume");
  }

  @Override
  protected void onPause() {
    super.onPause();
    resumed = false;
    BreadcrumbLogging.log(this, "onPause");
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    BreadcrumbLogging.log(this, "onDestroy");
  }

  public void showToast(int textResId, int duration) {
    Toast.makeText(this, textResId, duration).show();
  }

  public void showToast(String text, int duration) {
    Toast.makeText(this, text, duration).show();
  }
}
