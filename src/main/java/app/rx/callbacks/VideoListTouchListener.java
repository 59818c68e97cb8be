/*
 * Touch listener for VideoListActivity's tutorial. Mode 0 shows the like tutorial and any other
 * mode handles a touch on the tutorial, both through static activity methods.
 */
package app.rx.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.weldetra.android.video.VideoListActivity;

public final class VideoListTouchListener implements View.OnTouchListener {

  public final int mode;
  public final VideoListActivity activity;

  public VideoListTouchListener(VideoListActivity activity, int mode) {

    this.mode = mode;
    this.activity = activity;
  }

  @Override public boolean onTouch(View view, MotionEvent motionEvent) {
    switch (mode) {
      case 0:
        VideoListActivity.showLikeTutorial(activity);
        // Returning true consumes the event, so it is not passed on as unhandled.
        return true;
      default:
        VideoListActivity.onTutorialTouched(activity);
        return true;
    }
  }
}
