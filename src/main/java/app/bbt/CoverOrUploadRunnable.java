/*
 * Sets a CoverView's two cover edges and drawables from a stored offset when run. The fragment,
 * view, offset and drawable are captured at construction and read only in run, so run uses the
 * values given then.
 */
package app.bbt;

import android.graphics.drawable.Drawable;

import com.weldetra.android.ui.bbt.BbtChartTutorialActivity;
import com.weldetra.android.ui.home.CoverView;


/**
 * Moves the tutorial page's cover (kind 0); the four generic fields are cast to the types that
 * kind reads.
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
        // Skips the update when the fragment is not visible, which leaves the cover as it was.
        if (fragment.isVisible()) {
          // The edges sit 30 above and below a point measured up from the view's bottom: height
          // 500 and offset 100 give top 400, topCoverHeight 370 and bottomCoverTop 430.
          final int top = coverView.getHeight() - y;
          coverView.topCoverHeight = top - 30;
          coverView.bottomCoverTop = top + 30;
          coverView.topCoverDrawable = drawable;
          coverView.bottomCoverDrawable = drawable;
        }
        break;
      }
    }
  }
}
