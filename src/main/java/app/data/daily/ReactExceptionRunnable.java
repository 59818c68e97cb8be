package app.data.daily;

import android.content.Context;
import android.widget.Toast;

import com.weldetra.android.R;

/**
 * Posted to the main thread by the React Native host (FreewayModule's IAppInfo) after a JS
 * exception was logged: tells the user something went wrong while the React context is rebuilt.
 */
public final class ReactExceptionRunnable implements Runnable {
  public final Context context;

  public ReactExceptionRunnable(Context context) {
    this.context = context;
  }

  @Override
  public void run() {
    Toast.makeText(context, R.string.error_default, Toast.LENGTH_SHORT).show();
  }
}
