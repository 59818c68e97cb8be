package androidx.activity;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.weldetra.android.R;
import com.weldetra.android.blurr.chat.receiver.BlurrPushNotificationReceiver;
import com.weldetra.android.ui.insightv2.card.BaseCard;
import com.weldetra.android.ui.insightv2.card.SymptomAndMoodCard;
import com.weldetra.android.ui.pregnant.NurtureDialogFragment;
import com.weldetra.android.video.VideoPreviewActivity;

import timber.log.Timber;

/**
 * One Runnable for several callers: each builds it with the object it works on and a case number,
 * and the case picks what run does.
 */
public final class CaseRunnable implements Runnable {
  private final Object target;

  private final int type;

  public CaseRunnable(Object target, int type) {
    this.target = target;
    this.type = type;
  }

  @Override public final void run() {
    switch (type) {
      case 3:
      case 20: {
        // Started on its own thread at app start and on signed-out launches: the advertising id
        // lookup blocks, so it must not run on the main thread.
        Context context = (Application) target;
        try {
          AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
          Timber.d("advertising id loaded, limit ad tracking: " + info.isLimitAdTrackingEnabled());
        } catch (Exception e) {
          Timber.e(e);
        }
        return;
      }
      case 4: {
        // Cancel action of a chat push: every chat notification shown is removed.
        BlurrPushNotificationReceiver.Notifications notifications =
            (BlurrPushNotificationReceiver.Notifications) target;
        notifications.notificationManager.cancelAll();
        return;
      }
      case 11: {
        // A card that just got new data lays itself out again.
        BaseCard card = (BaseCard) target;
        card.requestLayout();
        return;
      }
      case 14: {
        // Two seconds after the pattern chart animation started it counts as finished.
        SymptomAndMoodCard<?> card = (SymptomAndMoodCard<?>) target;
        card.setPatternAnimating(false);
        return;
      }
      case 15: {
        // Focuses the first incomplete sign-up field and opens the keyboard for it.
        View view = (View) target;
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
          imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
        return;
      }
      case 17: {
        // Once laid out, the image gets the height that keeps its picture's proportions at the
        // width it was given.
        NurtureDialogFragment fragment = (NurtureDialogFragment) target;
        ImageView image = fragment.nurtureImageView;
        Drawable drawable = image.getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0) {
          ViewGroup.LayoutParams params = image.getLayoutParams();
          params.height = image.getWidth() * drawable.getIntrinsicHeight()
              / drawable.getIntrinsicWidth();
          image.setLayoutParams(params);
        }
        return;
      }
      case 21: {
        VideoPreviewActivity activity = (VideoPreviewActivity) target;
        SimpleExoPlayer player = activity.getPlayer();
        if (player != null && player.getDuration() > 0) {
          // Percent of the video played, e.g. 2500 of 10000 gives 25.
          int progress = (int) (player.getCurrentPosition() * 100 / player.getDuration());
          ((ProgressBar) activity.findViewById(R.id.progressBar)).setProgress(progress);
        }
        // Reposts every 100 ms, so the loop runs until the callback is removed from the handler.
        activity.getHandler().postDelayed(activity.getUpdateProgress(), 100L);
        return;
      }
      default:
        throw new IllegalArgumentException("unknown case " + type);
    }
  }
}
