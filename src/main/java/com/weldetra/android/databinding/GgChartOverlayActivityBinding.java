/*
 * Turns the chart overlay screen's layout into one object with a typed field for each required
 * view. inflate builds the view tree from the layout resource, optionally adds it to a parent, and
 * passes its root to bind. bind looks up the children by id in a fixed order. Each of the six
 * cycle indicator children is wrapped in its own nested item binding as soon as it is found. If
 * every lookup succeeds, the private constructor stores the views and nested bindings. Otherwise
 * the lookup stops at the first missing id and reports it by resource name.
 */
package com.weldetra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weldetra.android.R;
import com.weldetra.android.ui.bbt.overlay.ChartOverlayGraphView;
import com.weldetra.android.ui.bbt.overlay.ChartOverlayTutorialView;
import com.weldetra.android.ui.widget.compose.UnlockMask;

/**
 * View binding for the chart overlay screen: the toolbar, the sample-data label, the overlay graph
 * with its six cycle indicators below it, the premium unlock mask and the tutorial overlay.
 */
public final class GgChartOverlayActivityBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which returns it typed as LinearLayout, the
   * type bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout sampleLayout;

  @NonNull
  public final TextView sampleDataTv;

  @NonNull
  public final ChartOverlayGraphView chartOverlayView;

  @NonNull
  public final LinearLayout dataDesLayout;

  /**
   * The six indicator fields are nested bindings rather than views; the digit in each field name
   * matches the digit in the id of the child it was built from, so slot 0 always wraps the view
   * with id cycleIndicatorLayout0.
   */
  @NonNull
  public final ChartOverlayDesIndicatorItemBinding cycleIndicatorLayout0;

  @NonNull
  public final ChartOverlayDesIndicatorItemBinding cycleIndicatorLayout1;

  @NonNull
  public final ChartOverlayDesIndicatorItemBinding cycleIndicatorLayout2;

  @NonNull
  public final ChartOverlayDesIndicatorItemBinding cycleIndicatorLayout3;

  @NonNull
  public final ChartOverlayDesIndicatorItemBinding cycleIndicatorLayout4;

  @NonNull
  public final ChartOverlayDesIndicatorItemBinding cycleIndicatorLayout5;

  @NonNull
  public final UnlockMask unlockMask;

  @NonNull
  public final ChartOverlayTutorialView tutorialView;

  /**
   * Private, so bind is the only way to get an instance, and every field is therefore a view that
   * was actually found under the root.
   */
  private GgChartOverlayActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar,
      @NonNull FrameLayout sampleLayout,
      @NonNull TextView sampleDataTv,
      @NonNull ChartOverlayGraphView chartOverlayView,
      @NonNull LinearLayout dataDesLayout,
      @NonNull ChartOverlayDesIndicatorItemBinding cycleIndicatorLayout0,
      @NonNull ChartOverlayDesIndicatorItemBinding cycleIndicatorLayout1,
      @NonNull ChartOverlayDesIndicatorItemBinding cycleIndicatorLayout2,
      @NonNull ChartOverlayDesIndicatorItemBinding cycleIndicatorLayout3,
      @NonNull ChartOverlayDesIndicatorItemBinding cycleIndicatorLayout4,
      @NonNull ChartOverlayDesIndicatorItemBinding cycleIndicatorLayout5,
      @NonNull UnlockMask unlockMask,
      @NonNull ChartOverlayTutorialView tutorialView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.sampleLayout = sampleLayout;
    this.sampleDataTv = sampleDataTv;
    this.chartOverlayView = chartOverlayView;
    this.dataDesLayout = dataDesLayout;
    this.cycleIndicatorLayout0 = cycleIndicatorLayout0;
    this.cycleIndicatorLayout1 = cycleIndicatorLayout1;
    this.cycleIndicatorLayout2 = cycleIndicatorLayout2;
    this.cycleIndicatorLayout3 = cycleIndicatorLayout3;
    this.cycleIndicatorLayout4 = cycleIndicatorLayout4;
    this.cycleIndicatorLayout5 = cycleIndicatorLayout5;
    this.unlockMask = unlockMask;
    this.tutorialView = tutorialView;
  }

  /**
   * Narrows the interface's View return type to LinearLayout, so callers can use layout methods
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params generated from a container and is
   * not attached anywhere.
   */
  @NonNull
  public static GgChartOverlayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GgChartOverlayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can build fitting layout params for the
    // root; attaching is left to the next step so it can be skipped when attachToParent is false.
    View root = inflater.inflate(R.layout.gg_chart_overlay_activity, parent, false);
    // Passing true with a null parent makes parent.addView throw a NullPointerException, so a
    // parent is required whenever attachToParent is set.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after attaching, so a missing child throws only once the root has already been added to
    // the parent.
    return bind(root);
  }

  /**
   * Looks up each required child in turn; the first one missing stops the search and is reported
   * by its resource name.
   */
  @NonNull
  public static GgChartOverlayActivityBinding bind(@NonNull View rootView) {
    // Always holds the id of the most recent lookup, so after a break it names the child that was
    // not found.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.sampleLayout;
      FrameLayout sampleLayout = ViewBindings.findChildViewById(rootView, id);
      if (sampleLayout == null) {
        break missingId;
      }
      id = R.id.sampleDataTv;
      TextView sampleDataTv = ViewBindings.findChildViewById(rootView, id);
      if (sampleDataTv == null) {
        break missingId;
      }
      id = R.id.chartOverlayView;
      ChartOverlayGraphView chartOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (chartOverlayView == null) {
        break missingId;
      }
      id = R.id.dataDesLayout;
      LinearLayout dataDesLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataDesLayout == null) {
        break missingId;
      }
      id = R.id.cycleIndicatorLayout0;
      View cycleIndicatorLayout0View = ViewBindings.findChildViewById(rootView, id);
      if (cycleIndicatorLayout0View == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found and before the next id is tried,
      // so an exception from this bind propagates before the later indicators, the mask and the
      // tutorial view are checked.
      ChartOverlayDesIndicatorItemBinding cycleIndicatorLayout0 = ChartOverlayDesIndicatorItemBinding.bind(cycleIndicatorLayout0View);
      id = R.id.cycleIndicatorLayout1;
      View cycleIndicatorLayout1View = ViewBindings.findChildViewById(rootView, id);
      if (cycleIndicatorLayout1View == null) {
        break missingId;
      }
      ChartOverlayDesIndicatorItemBinding cycleIndicatorLayout1 = ChartOverlayDesIndicatorItemBinding.bind(cycleIndicatorLayout1View);
      id = R.id.cycleIndicatorLayout2;
      View cycleIndicatorLayout2View = ViewBindings.findChildViewById(rootView, id);
      if (cycleIndicatorLayout2View == null) {
        break missingId;
      }
      ChartOverlayDesIndicatorItemBinding cycleIndicatorLayout2 = ChartOverlayDesIndicatorItemBinding.bind(cycleIndicatorLayout2View);
      id = R.id.cycleIndicatorLayout3;
      View cycleIndicatorLayout3View = ViewBindings.findChildViewById(rootView, id);
      if (cycleIndicatorLayout3View == null) {
        break missingId;
      }
      ChartOverlayDesIndicatorItemBinding cycleIndicatorLayout3 = ChartOverlayDesIndicatorItemBinding.bind(cycleIndicatorLayout3View);
      id = R.id.cycleIndicatorLayout4;
      View cycleIndicatorLayout4View = ViewBindings.findChildViewById(rootView, id);
      if (cycleIndicatorLayout4View == null) {
        break missingId;
      }
      ChartOverlayDesIndicatorItemBinding cycleIndicatorLayout4 = ChartOverlayDesIndicatorItemBinding.bind(cycleIndicatorLayout4View);
      id = R.id.cycleIndicatorLayout5;
      View cycleIndicatorLayout5View = ViewBindings.findChildViewById(rootView, id);
      if (cycleIndicatorLayout5View == null) {
        break missingId;
      }
      ChartOverlayDesIndicatorItemBinding cycleIndicatorLayout5 = ChartOverlayDesIndicatorItemBinding.bind(cycleIndicatorLayout5View);
      id = R.id.unlockMask;
      UnlockMask unlockMask = ViewBindings.findChildViewById(rootView, id);
      if (unlockMask == null) {
        break missingId;
      }
      id = R.id.tutorialView;
      ChartOverlayTutorialView tutorialView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialView == null) {
        break missingId;
      }
      // Reached only when all thirteen lookups succeeded; the cast expects the root to be a
      // LinearLayout and throws ClassCastException otherwise, even though every child was present.
      return new GgChartOverlayActivityBinding((LinearLayout) rootView,
          toolbar,
          sampleLayout,
          sampleDataTv,
          chartOverlayView,
          dataDesLayout,
          cycleIndicatorLayout0,
          cycleIndicatorLayout1,
          cycleIndicatorLayout2,
          cycleIndicatorLayout3,
          cycleIndicatorLayout4,
          cycleIndicatorLayout5,
          unlockMask,
          tutorialView);
    }
    // Reached only through a break. For example, if the fourth indicator is absent, the first nine
    // lookups pass, id still holds cycleIndicatorLayout3, and the message ends with that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
