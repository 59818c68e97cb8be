package listeners

import com.weldetra.android.ui.home.NavDrawerImpl
import com.weldetra.android.ui.widget.TrackingScrollView

/** When the drawer stops scrolling, the ad card checks whether its action is fully on screen. */
class ScrollStopListener(val navDrawer: NavDrawerImpl) : TrackingScrollView.OnScrollingStopListener {
  override fun onScrollStopped() {
    navDrawer.adsView?.pauseAnimation()
  }
}
