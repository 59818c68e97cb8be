/*
 * Runs on a Choreographer frame to lay out the children of a React Native ad container by hand,
 * then fires that container's global layout listeners. source picks the class the container is
 * cast to: 0 calls the banner's own layoutChildren, 1 logs ad details and sizes each child to the
 * native ad request view, and any other value does the same sizing for the Nativo view. A frame
 * callback runs once per posting, so layout on later frames needs another post.
 */
package react.ads.frame

import android.view.Choreographer
import android.view.View
import com.facebook.react.views.view.ReactViewGroup
import com.weldetra.android.ads.logging.describeNativeAd
import com.weldetra.android.freeway.rn.ads.RNDFPBannerContainerView
import com.weldetra.android.freeway.rn.ads.RNDFPNativeAdRequestView
import com.weldetra.android.freeway.rn.ads.RNNativoAdView
import timber.log.Timber

class ReactAdFrameCallback(

  // Ad related react native view container
  val container: ReactViewGroup,

  // Ad view type
  val source: Int,
) : Choreographer.FrameCallback {
  override fun doFrame(frameTimeNanos: Long) {
    when (source) {
      0 -> {
        val banner = container as RNDFPBannerContainerView
        banner.layoutChildren()
        // Listeners are notified after layout, so they see the new child bounds.
        banner.viewTreeObserver.dispatchOnGlobalLayout()
      }
      1 -> {
        val holder = container as RNDFPNativeAdRequestView
        Timber.d(
          "${holder.hashCode()} doFrame:\nadView:${holder.nativeAdView?.hashCode()}" +
            "\nmediaVIew:${holder.nativeAdView?.mediaView?.hashCode()}" +
            "\nad:${holder.loadedNativeAd?.describeNativeAd()}"
        )
        // Each child is measured to exactly this view's size and placed at the origin
        val childCount = holder.childCount
        // The holder's measured size is used as it is, so children take the size measured before
        // this frame; a zero size yields zero-sized children.
        for (i in 0 until childCount) {
          Timber.d("${holder.hashCode()} manuallyLayoutChildren: $i")
          val child = holder.getChildAt(i)
          child.measure(
            View.MeasureSpec.makeMeasureSpec(holder.measuredWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(holder.measuredHeight, View.MeasureSpec.EXACTLY)
          )
          child.layout(0, 0, child.measuredWidth, child.measuredHeight)
        }
        holder.viewTreeObserver.dispatchOnGlobalLayout()
      }
      else -> {
        val nativoView = container as RNNativoAdView
        // Each child is measured to exactly this view's size and placed at the origin
        val childCount = nativoView.childCount
        for (i in 0 until childCount) {
          val child = nativoView.getChildAt(i)
          child.measure(
            View.MeasureSpec.makeMeasureSpec(nativoView.measuredWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(nativoView.measuredHeight, View.MeasureSpec.EXACTLY)
          )
          child.layout(0, 0, child.measuredWidth, child.measuredHeight)
        }
        nativoView.viewTreeObserver.dispatchOnGlobalLayout()
      }
    }
  }
}
