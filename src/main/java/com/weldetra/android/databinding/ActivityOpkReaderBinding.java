/*
 * Maps the activity_opk_reader layout onto sixteen typed child views plus its FrameLayout root.
 * The two inflate overloads only create the tree; bind does the work. It finds each child by id in
 * declaration order and stops at the first absent one, throwing a NullPointerException that
 * carries that id's resource name. Otherwise it builds the holder in one constructor call.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;
import com.weldetra.android.ui.opk.opkreader.AutoFitTextureView;

public final class ActivityOpkReaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cameraPreview;

  @NonNull
  public final AutoFitTextureView textureView;

  @NonNull
  public final FrameLayout scanArea;

  @NonNull
  public final View scanLine;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final Button captureButton;

  @NonNull
  public final FrameLayout resultArea;

  @NonNull
  public final ImageView resultImage;

  @NonNull
  public final LinearLayout resultButtons;

  @NonNull
  public final LinearLayout resultFooter;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Button redoButton;

  @NonNull
  public final Button manualButton;

  @NonNull
  public final Button settingsButton;

  @NonNull
  public final Button retryButton;

  /**
   * Reachable only through bind, which calls it after all sixteen lookups return views; the fields
   * are final, so the holder never changes after construction.
   */
  private ActivityOpkReaderBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cameraPreview, @NonNull AutoFitTextureView textureView, @NonNull FrameLayout scanArea, @NonNull View scanLine, @NonNull TextView statusText, @NonNull TextView hintText, @NonNull Button captureButton, @NonNull FrameLayout resultArea, @NonNull ImageView resultImage, @NonNull LinearLayout resultButtons, @NonNull LinearLayout resultFooter, @NonNull Button saveButton, @NonNull Button redoButton, @NonNull Button manualButton, @NonNull Button settingsButton, @NonNull Button retryButton) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.textureView = textureView;
    this.scanArea = scanArea;
    this.scanLine = scanLine;
    this.statusText = statusText;
    this.hintText = hintText;
    this.captureButton = captureButton;
    this.resultArea = resultArea;
    this.resultImage = resultImage;
    this.resultButtons = resultButtons;
    this.resultFooter = resultFooter;
    this.saveButton = saveButton;
    this.redoButton = redoButton;
    this.manualButton = manualButton;
    this.settingsButton = settingsButton;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root comes back detached and, with no parent
   * to generate them, without layout params from its XML.
   */
  @NonNull
  public static ActivityOpkReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes attachToRoot false; parent, when given, supplies the layout params,
   * and the root is added with addView only when attachToParent is true. A true flag with a null
   * parent throws NullPointerException at addView, before bind runs.
   */
  @NonNull
  public static ActivityOpkReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_opk_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpkReaderBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the failure path can name it.
    int id;
    // Sixteen lookups in a row, and each break exits the block and lands on the throw below.
    // Example: if every view except result_footer is present, the first ten lookups succeed and id
    // stays R.id.result_footer. The message then reads "Missing required view with ID: " followed
    // by a name of the form package:id/result_footer.
    missingId: {
      id = R.id.camera_preview;
      FrameLayout cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.texture_view;
      // A view with this id that is not an AutoFitTextureView throws ClassCastException on
      // assignment instead of being reported as missing.
      AutoFitTextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.scan_area;
      FrameLayout scanArea = ViewBindings.findChildViewById(rootView, id);
      if (scanArea == null) {
        break missingId;
      }

      id = R.id.scan_line;
      View scanLine = ViewBindings.findChildViewById(rootView, id);
      if (scanLine == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.capture_button;
      Button captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.result_area;
      FrameLayout resultArea = ViewBindings.findChildViewById(rootView, id);
      if (resultArea == null) {
        break missingId;
      }

      id = R.id.result_image;
      ImageView resultImage = ViewBindings.findChildViewById(rootView, id);
      if (resultImage == null) {
        break missingId;
      }

      id = R.id.result_buttons;
      LinearLayout resultButtons = ViewBindings.findChildViewById(rootView, id);
      if (resultButtons == null) {
        break missingId;
      }

      id = R.id.result_footer;
      LinearLayout resultFooter = ViewBindings.findChildViewById(rootView, id);
      if (resultFooter == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.redo_button;
      Button redoButton = ViewBindings.findChildViewById(rootView, id);
      if (redoButton == null) {
        break missingId;
      }

      id = R.id.manual_button;
      Button manualButton = ViewBindings.findChildViewById(rootView, id);
      if (manualButton == null) {
        break missingId;
      }

      id = R.id.settings_button;
      Button settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The root is cast to FrameLayout without a check, so a layout whose root is another
      // ViewGroup fails here with ClassCastException even though every child was found.
      return new ActivityOpkReaderBinding((FrameLayout) rootView, cameraPreview, textureView, scanArea, scanLine, statusText, hintText, captureButton, resultArea, resultImage, resultButtons, resultFooter, saveButton, redoButton, manualButton, settingsButton, retryButton);
    }
    // Only reached through a break; getResourceName converts the saved numeric id into a readable
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
