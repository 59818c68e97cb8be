/*
 * FrameLayout that lets vertical drags move the activity's tab bar, changing its top margin
 * between 0 and the toolbar height while the inner list sits at its top. onAttachedToWindow finds
 * the toolbar, the tabs and the item list, and dragging is off if any is missing.
 * onInterceptTouchEvent passes events to onTouchEvent, which shifts the margin on each move. On
 * release snapToEdge animates the margin to 0 or to the toolbar height through the two animator
 * listener classes. Those classes and this view share the animating flag.
 */
package com.weldetra.android.prime.community.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import androidx.core.view.ViewCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.weldetra.android.prime.R;

public class PullPushView extends FrameLayout {

  View toolBar;
  View tabs;
  private ListView itemList;
  /**
   * True only when all three views were found; isPushable, isPullable and the intercept test all
   * start with it.
   */
  private boolean canPull;
  private GestureDetector.OnGestureListener gestureListener = new PullPushViewGestureListener
      (this);
  /**
   * Y of the down event or of the last move that shifted the tabs; the next move is measured from
   * here.
   */
  private float lastY;
  /**
   * Copy of the down event; while it is set a gesture is in progress, and it is recycled on up or
   * cancel.
   */
  private MotionEvent downEvent;
  private int touchSlop;
  /**
   * Set while the snap animation runs and cleared by PullPushViewAnimatorListener when it ends. In
   * between, touches neither intercept nor move the tabs.
   */
  volatile boolean animating = false;

  public PullPushView(Context context, AttributeSet attrs) {
    super(context, attrs);

    this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The cast needs the view to be inflated with an Activity context.
    Activity activity = (Activity) getContext();
    toolBar = activity.findViewById(R.id.community_tool_bar);
    tabs = activity.findViewById(R.id.tabs);
    itemList = (ListView) findViewById(R.id.item_list);
    canPull = toolBar != null && tabs != null && itemList != null;
  }

  /**
   * Pushable while the tabs sit above the toolbar's bottom edge: with a 56 px toolbar, tabs at 30
   * or at 0 are pushable, but tabs at 56 are not.
   */
  final boolean isPushable() {
    return canPull && tabs.getTop() < toolBar.getHeight();
  }

  /**
   * With a 56 px toolbar, top 56 is only pullable, top 30 is both pullable and pushable, and top 0
   * is only pushable.
   */
  final boolean isPullable() {
    return canPull && tabs.getTop() <= toolBar.getHeight() && tabs.getTop() > 0;
  }

  /**
   * Ignoring the requests keeps this view able to intercept even when the list asks its parents
   * not to.
   */
  @Override public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
  }

  @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
    // Intercepts only when the tabs are anywhere from 0 to the toolbar height, no animation runs
    // and the list cannot scroll further up. onTouchEvent's return value then decides whether the
    // gesture is taken from the children.
    boolean intercept = (canPull && (isPullable() || (canPull && tabs.getTop() == 0)) &&
        !animating && !ViewCompat.canScrollVertically(itemList, -1));
    return intercept ? onTouchEvent(ev) : super.onInterceptTouchEvent(ev);
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    int action = event.getAction();
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        downEvent = MotionEvent.obtain(event);
        lastY = downEvent.getY();
        // Returns false so the down still reaches the children, while the copy and lastY are kept
        // for later moves.
        return false;
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        if (downEvent != null) {
          downEvent.recycle();
          downEvent = null;
        }
        // Any release or cancel leaves the tabs fully at one edge.
        snapToEdge();
        return false;
      case MotionEvent.ACTION_MOVE:
        if (downEvent == null || animating) return false;
        // Distance is measured from lastY, the point of the last applied move, so the margin moves
        // by the drag since then.
        float distance = event.getY() - lastY;
        // A push needs a move larger than the touch slop, but while pullable even small moves
        // apply.
        if ((Math.abs(distance) > touchSlop && isPushable())
            || isPullable()) {
          // With a 56 px toolbar and tabs at 40, a 30 px drag down gives 70, clamped to 56; a 50
          // px drag up gives -10, clamped to 0.
          float oldOffset = tabs.getTop();
          int upper = toolBar.getHeight();
          oldOffset += distance;
          if (oldOffset < 0) {
            oldOffset = 0;
          } else if (oldOffset > upper) {
            oldOffset = upper;
          }
          // Only a real change takes the event and moves lastY. A drag pressing against a limit
          // leaves lastY in place, so the distance keeps counting from the older point.
          if (oldOffset != tabs.getTop()) {
            RelativeLayout.LayoutParams lp =
                (RelativeLayout.LayoutParams) tabs.getLayoutParams();
            lp.topMargin = (int) oldOffset;
            tabs.setLayoutParams(lp);
            lastY = event.getY();
            return true;
          } else {
            return false;
          }
        } else {
          return false;
        }
      default:
        return false;
    }
  }

  /**
   * The animating flag and synchronized keep a second release from starting another animation
   * while one runs.
   */
  private synchronized void snapToEdge() {
    if (animating) return;
    int top = tabs.getTop();
    int upper = toolBar.getHeight();
    if (top == 0 || top == upper) return;
    animating = true;
    // Snaps to the nearer edge: with a 56 px toolbar, top 29 goes to 56, but top 28 goes to 0
    // because 28 is not above 56 / 2.
    ValueAnimator animator = ValueAnimator.ofInt(top, (top > upper / 2) ? upper : 0);
    final RelativeLayout.LayoutParams lp =
        (RelativeLayout.LayoutParams) tabs.getLayoutParams();
    animator.addUpdateListener(new PullPushViewAnimatorUpdateListener(this, lp));
    animator.addListener(new PullPushViewAnimatorListener(this));
    animator.setDuration(100).start();
  }
}
