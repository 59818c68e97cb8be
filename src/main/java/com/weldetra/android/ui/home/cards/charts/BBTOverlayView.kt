/*
 * Builds a home-feed card that inflates the BBT overlay layout into itself and wraps its child
 * views in a ViewBbtOverlayBinding assembled by hand. The binding is created while the object is
 * being constructed, before the init block sets the card's margins and layer type. setData shows
 * or hides the "new" label and installs a click listener that hides the sample image and its mask
 * and shows the overlay graph and its description. Nothing here hides the overlay again, so once
 * the card is clicked it stays in that state through later setData calls.
 */
package com.weldetra.android.ui.home.cards.charts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import com.weldetra.android.R
import com.weldetra.android.databinding.ViewBbtOverlayBinding
import com.weldetra.android.ui.bbt.overlay.ChartOverlayGraphView
import com.weldetra.android.ui.home.AnalysisTabViewModel
import com.weldetra.android.ui.home.cards.BaseHomeFeedCard
import com.weldetra.android.ui.widget.htextview.util.DisplayUtils

class BBTOverlayView(
    context: Context,
    attrs: AttributeSet?,
) : BaseHomeFeedCard(context, attrs) {


  /**
   * The layout is inflated with attachToRoot false and then added with addView, so its root
   * becomes a child of this card; the cast to ConstraintLayout below fails if the layout root is
   * another type.
   */
  val binding: ViewBbtOverlayBinding = LayoutInflater.from(context).inflate(R.layout.view_bbt_overlay, this, false).let { view ->
    addView(view)

    // Throws if a view required by the layout is missing.
    fun <T : View> requireView(id: Int): T =
        ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    // These two lookups only check that the views exist, because the binding constructor takes no
    // arguments for them.
    requireView<ImageView>(R.id.arrowRight)
    requireView<Guideline>(R.id.guideline)
    val labelNew = requireView<TextView>(R.id.labelNew)
    val overlayDesc = requireView<TextView>(R.id.overlay_desc)
    val overlaySample = requireView<ImageView>(R.id.overlaySample)
    val overlayView = requireView<ChartOverlayGraphView>(R.id.overlayView)
    val overlayViewLayout = requireView<RelativeLayout>(R.id.overlayViewLayout)
    val sampleMask = requireView<TextView>(R.id.sampleMask)
    val constraintLayout = view as ConstraintLayout

    ViewBbtOverlayBinding(constraintLayout, labelNew, overlayDesc, overlaySample, overlayView, overlayViewLayout, sampleMask)
  }

  /**
   * Kotlin runs property initializers and init blocks in declaration order, so binding already
   * exists here.
   */
  init {
    // The card gets 10dp margins on the left, right and bottom and none on top.
    val lp = MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
      val margin = DisplayUtils.dpToPx(context, 10f)
      setMargins(margin, 0, margin, margin)
    }
    layoutParams = lp

    // Draws this card with a software layer rather than a hardware one.
    setLayerType(View.LAYER_TYPE_SOFTWARE, null)
  }

  fun setData(data: AnalysisTabViewModel.BBTOverlayData) { with(binding) {
    labelNew.visibility = if (data.showRedDot) View.VISIBLE else View.GONE

    // Each call replaces the card's earlier click listener, so only the most recent data's
    // listener is active.
    setOnClickListener(View.OnClickListener {
      overlaySample.visibility = GONE
      sampleMask.visibility = GONE
      overlayViewLayout.visibility = VISIBLE
      overlayDesc.visibility = VISIBLE
    })
  }}

  companion object {
    const val INITIAL_VALUE = 0
  }

}
