/*
 * Routes touch events by type. Type 0 snaps a swipeable row, 1 forwards the event to a
 * StripeSeekBar's stripe, 2 feeds the AdsActivity gesture detector, and 3 or any other value hides
 * an open comments sheet on a press outside it. The return value tells Android whether the event
 * was consumed.
 */
package app.ui.listeners2

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View

import androidx.cardview.widget.CardView

import com.weldetra.android.prime.R
import com.weldetra.android.prime.ui.widget.SwipeableViewHolder
import com.weldetra.android.ui.opk.StripeSeekBar
import com.weldetra.android.video.ads.AdsActivity
import com.weldetra.android.video.dailymotion.DailyMotionListFragment
import com.weldetra.android.video.videolist.VideoListFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Touch listener shared by several screens; [type] selects how [target] handles the event.
 */
class TouchHandler(val target: Any, val type: Int) : View.OnTouchListener {

	override fun onTouch(v: View?, event: MotionEvent?): Boolean {
		when(type) {
			0 -> {
				val b = target as SwipeableViewHolder
				// The detector sees every event first. The branch always returns true, so the row
				// keeps the whole gesture.
				b.gestureDetector.onTouchEvent(event!!)
				when (event.action) {
					MotionEvent.ACTION_DOWN -> b.cancelAnimation()
					// On release snap the row fully open or back to closed
					MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
						val mx = b.translationX
						val width = b.minTranslationX
						// If minTranslationX is -200, a release at -150 is past -100 and snaps to
						// -200, while a release at -50 snaps back to 0.
						if (mx < width / 2) {
							// The animation is cancelled only when the row is not already at its
							// target.
							if (mx != width) {
								b.cancelAnimation()
								b.translationX = b.minTranslationX
								b.content.translationX = b.translationX.toFloat()
							}
						} else if (mx != 0) {
							b.cancelAnimation()
							b.translationX = 0
							b.content.translationX = 0f
						}
					}
				}
				return true
			}
			1 -> {
				val b = target as StripeSeekBar
				// The copy is moved to x relative to the stripe and always uses the stripe's y, so
				// vertical finger movement is ignored.
				val x = event!!.rawX - b.binding.stripeView.x
				val y = b.binding.stripeView.y
				val copy = MotionEvent.obtain(event.downTime, event.eventTime,
						  event.action, x, y, event.metaState)
				return b.binding.stripeView.dispatchTouchEvent(copy)
			}
			2 -> {
				val b = target as AdsActivity
				return b.gestureDetector.onTouchEvent(event!!)
			}
			3 -> {
				val b = target as DailyMotionListFragment
				// Only a press outside the sheet's global visible rectangle hides it and consumes
				// the event.
				if (event!!.action == MotionEvent.ACTION_DOWN && b.bs.state != BottomSheetBehavior.STATE_HIDDEN) {
					val outRect = Rect()
					b.view?.findViewById<CardView>(R.id.commentsBottomSheet)!!.getGlobalVisibleRect(outRect)
					if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
						b.bs.state = BottomSheetBehavior.STATE_HIDDEN
						return true
					}
				}
				// Returning false lets the event reach the view as usual.
				return false
			}
			else -> {
				// Same outside-press handling as type 3, applied to a VideoListFragment.
				val b = target as VideoListFragment
				if (event!!.action == MotionEvent.ACTION_DOWN && b.bs.state != BottomSheetBehavior.STATE_HIDDEN) {
					val outRect = Rect()
					b.view?.findViewById<CardView>(R.id.commentsBottomSheet)!!.getGlobalVisibleRect(outRect)
					if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
						b.bs.state = BottomSheetBehavior.STATE_HIDDEN
						return true
					}
				}
				return false
			}
		}
	}
}
