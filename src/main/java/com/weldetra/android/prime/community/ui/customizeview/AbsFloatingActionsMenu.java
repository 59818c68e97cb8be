/*
 * Floating action menu that can show a solid-colour overlay inside a target parent, placed just
 * beneath the menu, and tells subclasses when the overlay appears or goes away. overlayView must
 * be set before setOverlayTargetView, which wires it up and adds it to the parent. Touching the
 * overlay collapses the menu. After state restore, the overlay follows the saved expanded flag.
 */
package com.weldetra.android.prime.community.ui.customizeview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weldetra.android.prime.community.ui.OnListScrollListener;
import com.weldetra.android.prime.fab.FloatingActionsMenu;

import java.util.Objects;

public abstract class AbsFloatingActionsMenu extends FloatingActionsMenu implements
    FloatingActionsMenu.OnFloatingActionsMenuUpdateListener, OnListScrollListener {
  public ViewGroup overlayTargetView;
  public ImageView overlayView;
  public int overlayColor;

  public AbsFloatingActionsMenu(Context context, AttributeSet attrs, int style) {
    super(context, attrs, style);
    // The menu listens to its own expand and collapse events; both handlers below are empty so
    // subclasses can override them.
    setOnFloatingActionsMenuUpdateListener(this);
  }

  public abstract void onOverlayShown();
  public abstract void onOverlayHidden();

  public final void setOverlayVisible(boolean visible) {
    if (overlayView == null) return;
    if (!visible) {
      overlayView.setVisibility(GONE);
    } else {
      overlayView.setVisibility(VISIBLE);
    }
  }

  /**
   * Collapses the menu first if it is open, then hides the overlay, but does not call
   * onOverlayHidden as dismissOverlay does.
   */
  public void onOverlayTap() {
    if (expanded) {
      collapse();
    }
    setOverlayVisible(false);

  }

  @Override public void onMenuExpanded() {
  }

  @Override public void onMenuCollapsed() {
  }

  /**
   * Does nothing until a target view is set; after that it hides the overlay and notifies the
   * subclass.
   */
  public void dismissOverlay() {
    if (overlayTargetView == null) return;
    setOverlayVisible(false);
    onOverlayHidden();
  }

  public void showOverlay() {
    if (overlayTargetView == null) return;
    // Fails fast when no overlay view is set, before it is drawn with overlayColor and made visible.
    Objects.requireNonNull(overlayView);
    overlayView.setImageDrawable(new ColorDrawable(overlayColor));
    setOverlayVisible(true);
    onOverlayShown();
  }

  /**
   * Shows or dismisses the overlay from the saved expanded flag before the superclass restores the
   * menu itself.
   */
  @Override public void onRestoreInstanceState(Parcelable state) {
    if (state instanceof SavedState) {
      SavedState ss = (SavedState) state;
      if (ss.expanded) {
        showOverlay();
      } else {
        dismissOverlay();
      }
    }
    super.onRestoreInstanceState(state);
  }

  public void setOverlayTargetView(ViewGroup targetView) {
    overlayTargetView = targetView;
    // Every touch event, not only a tap, calls onOverlayTap; returning true consumes it, so it
    // never reaches the views beneath.
    overlayView.setOnTouchListener(new OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        onOverlayTap();
        return true;
      }
    });
    overlayView.setVisibility(GONE);

    // Inserting at the menu's own child index pushes the menu up one slot, so the overlay draws
    // behind it; if the menu is not a child, index -1 appends the overlay at the end.
    overlayTargetView.addView(overlayView, overlayTargetView.indexOfChild(this));
  }
}
