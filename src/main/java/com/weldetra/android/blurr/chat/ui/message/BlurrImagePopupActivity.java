/*
 * A full-screen activity that shows one image in a pannable, zoomable view, with a progress bar
 * while it loads. It reads the image URI from the launching intent's "fullId" extra. A listener
 * hides the progress bar when the image either loads or fails. A static setter holds a client
 * reference shared by every instance of the popup.
 */
package com.weldetra.android.blurr.chat.ui.message;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.widget.ContentLoadingProgressBar;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.weldetra.android.prime.R;
import com.weldetra.android.prime.base.PrimeBaseActivity;
import com.layer.sdk.LayerClient;

public class BlurrImagePopupActivity extends PrimeBaseActivity {

  public SubsamplingScaleImageView imageView;
  public ContentLoadingProgressBar progressBar;

  public Uri fullImageUri;

  /**
   * The client whose message parts the popup shows; set by the cell factory before it starts the
   * popup.
   */
  public static LayerClient layerClient;

  /**
   * Static, so the last value set is shared by every popup instance until it is replaced.
   */
  public static void setLayerClient(LayerClient client) {
    layerClient = client;
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().setBackgroundDrawableResource(R.color.blurr_black);
    setContentView(R.layout.blurr_image_popup);
    imageView = findViewById(R.id.image_popup);
    progressBar = findViewById(R.id.image_popup_progress);

    imageView.setPanEnabled(true);
    imageView.setZoomEnabled(true);
    // Lower dpi values mean deeper zoom. On a screen of about 320 dpi, a double tap zooms to
    // roughly 2x and the maximum zoom is roughly 4x.
    imageView.setDoubleTapZoomDpi(160);
    imageView.setMinimumDpi(80);

    Intent intent = getIntent();
    // With no intent the view stays empty and the progress bar is never shown.
    if (intent == null) {
      return;
    }

    fullImageUri = intent.getParcelableExtra("fullId");
    Uri previewImageUri = intent.getParcelableExtra("previewId");
    // The bar is shown before loading starts, and both listener callbacks hide it, so a failed
    // load does not leave it spinning.
    progressBar.show();
    imageView.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {
      @Override public void onImageLoaded() {
        progressBar.hide();
      }

      @Override public void onImageLoadError(Exception e) {
        progressBar.hide();
      }
    });

    imageView.setImage(ImageSource.uri(fullImageUri));
  }

  @Override public final void onPause() {
    super.onPause();
  }

  @Override public final void onResume() {
    super.onResume();
  }
}
