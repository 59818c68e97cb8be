package app.bbt;

import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.weldetra.android.ui.bbt.BbtChartTutorialActivity;
import com.weldetra.android.ui.home.CoverView;
import com.weldetra.android.video.dailymotion.CriticalSectionTask;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import transport.upload.RetrySection;

/**
 * Runs one of two jobs chosen by kind; the four generic fields are cast to different types in each
 * branch.
 */
public final class CoverOrUploadRunnable implements Runnable {

  public final Object uploader;
  public final Object transportContext;
  public final int retryCount;
  public final Object completion;

  public CoverOrUploadRunnable(final Object uploader, final Object transportContext,
      final int retryCount, final Object completion, final int kind) {
    this.kind = kind;
    this.uploader = uploader;
    this.transportContext = transportContext;
    this.retryCount = retryCount;
    this.completion = completion;
  }

  public final int kind;

  @Override
  public void run() {
    switch (this.kind) {
      case 0: {
        final BbtChartTutorialActivity.PageFragment fragment =
            (BbtChartTutorialActivity.PageFragment) this.uploader;
        final CoverView coverView = (CoverView) this.transportContext;
        final int y = retryCount;
        final Drawable drawable = (Drawable) this.completion;
        // The cover is only repositioned while the fragment is visible, so a detached page is
        // never touched.
        if (fragment.isVisible()) {
          // The two covers sit 30 pixels either side of this line; for a height of 500 and y of
          // 200, top is 300, giving 270 and 330.
          final int top = coverView.getHeight() - y;
          coverView.topCoverHeight = top - 30;
          coverView.bottomCoverTop = top + 30;
          coverView.topCoverDrawable = drawable;
          coverView.bottomCoverDrawable = drawable;
        }
        break;
      }
      default: {
        Uploader uploader = (Uploader) this.uploader;
        TransportContext transportContext = (TransportContext) this.transportContext;
        int retryCount = this.retryCount;
        Runnable completion = (Runnable) this.completion;
        boolean b = true;
        try {
          final SynchronizationGuard guard = uploader.guard;
          final EventStore eventStore = uploader.eventStore;
          // The critical section runs before the network check, so it happens whether or not a
          // connection exists.
          guard.runCriticalSection(new CriticalSectionTask(eventStore, 2));
          final ConnectivityManager connectivityManager =
              (ConnectivityManager) uploader.context.getSystemService("connectivity");
          final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
          // No active network, or one that is not connected, counts as offline.
          if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            b = false;
          }
          if (!b) {
            // Offline attempts go through the retry section instead of attempting the upload.
            uploader.guard.runCriticalSection(new RetrySection(uploader, transportContext, retryCount));
          } else {
            uploader.logAndUpdateState(transportContext, retryCount);
          }
        } catch (SynchronizationException ex) {
          // A failed critical section reschedules with the retry count one higher.
          uploader.workScheduler.schedule(transportContext, retryCount + 1);
        } finally {
          // Completion runs on every path, including failure, so callers are always released.
          completion.run();
        }
        break;
      }
    }
  }
}
