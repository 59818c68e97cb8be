/*
 * Gives typed access to the report page's close button, title and web view. inflate builds the
 * tree from cycle_stage_report_activity, optionally adds it to a parent, and passes the root to
 * bind. bind finds each required child in a fixed order and fails with the resource name of the
 * first id it cannot find. The root must be a LinearLayout, because bind casts it.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;

/**
 * View binding of cycle_stage_report_activity: the cycle stage report page, a title bar over the report's web view.
 */
public final class CycleStageReportActivityBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView closeBtn;

  public final TextView titleView;

  public final WebView webView;

  public CycleStageReportActivityBinding(LinearLayout rootView,
      ImageView closeBtn,
      TextView titleView,
      WebView webView) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.titleView = titleView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CycleStageReportActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches the returned root, as with an activity's
    // content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CycleStageReportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build layout params suited to that parent
    // type. Attaching is done by hand below, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.cycle_stage_report_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CycleStageReportActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout,
      // even when all three children are present.
      return new CycleStageReportActivityBinding((LinearLayout) rootView, closeBtn,
          titleView,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
