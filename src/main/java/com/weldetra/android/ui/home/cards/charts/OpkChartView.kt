/*
 * Builds the OPK chart home-feed card by inflating its layout into itself and wrapping the child
 * views in a ViewOpkChartBinding assembled by hand. The init block injects dependencies and then
 * sets margins, a white background and, on API 23 and later, a ripple foreground. setData shows or
 * hides the "new" label and installs a click listener that opens OpkResultActivity and logs the
 * click. It then sets the result area to the same fixed state whatever the data. The nested view
 * holder passes OPKChartData items to the card.
 */
package com.weldetra.android.ui.home.cards.charts

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.chart.compose.ComposeLayoutHelper
import com.weldetra.android.R
import com.weldetra.android.base.GlowApplication
import com.weldetra.android.databinding.ViewOpkChartBinding
import com.weldetra.android.prime.ui.widget.OnSingleClickListener
import com.weldetra.android.swerve.util.PixelUtils
import com.weldetra.android.trion.base.Train
import com.weldetra.android.ui.home.AnalysisTabViewModel
import com.weldetra.android.ui.home.cards.BaseHomeFeedCard
import com.weldetra.android.ui.opk.OpkResultActivity
import com.weldetra.log.Blaster

class OpkChartView(
    context: Context,
    attrs: AttributeSet?,
) : BaseHomeFeedCard(context, attrs) {
  /**
   * The layout root is added as a child of this card, and the cast below fails if that root is not
   * a ConstraintLayout.
   */
  val binding: ViewOpkChartBinding = LayoutInflater.from(context).inflate(R.layout.view_opk_chart, this, false).let { view ->
    addView(view)

    // Throws if a view required by the layout is missing.
    fun <T : View> requireView(id: Int): T =
        ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    // These lookups only check that the views exist, because the binding constructor takes no
    // arguments for them.
    requireView<ImageView>(R.id.arrowRight)
    val chartDesc = requireView<TextView>(R.id.chart_desc)
    val digitalLayout = requireView<FrameLayout>(R.id.digitalLayout)
    val digitalResultImageView = requireView<ImageView>(R.id.digitalResultImageView)
    requireView<Guideline>(R.id.guideline)
    val labelNew = requireView<TextView>(R.id.labelNew)
    val resultTextView = requireView<TextView>(R.id.resultTextView)
    val sampleImageView = requireView<TextView>(R.id.sampleImageView)
    val stripeLayout = requireView<FrameLayout>(R.id.stripeLayout)
    val stripeView = requireView<View>(R.id.stripeView)
    val constraintLayout = view as ConstraintLayout

    ViewOpkChartBinding(constraintLayout, chartDesc, digitalLayout, digitalResultImageView, labelNew, resultTextView, sampleImageView, stripeLayout, stripeView)
  }

  init {
    // Injection runs first, before any layout or drawing setup.
    GlowApplication.inject(context, this)
    // The card gets 10dp margins on the left, right and bottom and none on top.
    val margin = PixelUtils.dpToPx(10, resources).toInt()
    val lp = MarginLayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT
    )
    lp.setMargins(margin, 0, margin, margin)
    layoutParams = lp
    setBackgroundColor(ContextCompat.getColor(
        context,
        R.color.white
    ))
    // The code sets a foreground on the View itself only on API 23 and later.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      foreground = ContextCompat.getDrawable(context, R.drawable.ripple_rectangle)
    }
  }

  fun setData(data: AnalysisTabViewModel.OPKChartData) { with(binding) {
    if (data.showRedDot) {
      labelNew.visibility = VISIBLE
    } else {
      labelNew.visibility = GONE
    }

    // This replaces any earlier listener, so a rebound card acts only on the latest data.
    setOnClickListener(object : OnSingleClickListener() {
      override fun onSingleClick(v: View) {
        if (context != null) {
          // The label is hidden at once on click, without waiting for the next bind.
          labelNew.visibility = View.GONE
          val intent = OpkResultActivity.createIntent(
            context, 0, "home_menu"
          )
          context.startActivity(intent)
          Blaster.logEvent("button_click_home_analysis_shortcut_opk_chart", null)
          // data is the object captured when setData ran, so this follows the label state that was
          // bound, not the label's current visibility.
          if (data.showRedDot) {
            ComposeLayoutHelper.postChartRedDotEvent(
              5, false, Train.getInstance()
            )
          }
        }
      }
    })
    // The last assignments take effect: digitalLayout and sampleImageView end up visible,
    // stripeLayout ends up gone, and the digital image is always the same drawable.
    binding.apply {
      digitalLayout.visibility = GONE
      stripeLayout.visibility = GONE
      sampleImageView.visibility = GONE
      sampleImageView.visibility = VISIBLE
      digitalLayout.visibility = VISIBLE
      digitalResultImageView.setImageResource(R.drawable.bg_opk_card_clearblue_advanced_peak)
    }
  }}

  class OpkChartViewHolder(view: View) : BaseHomeFeedCard.BaseHomeFeedViewHolder(view) {
    /**
     * The cast throws if the holder is built around any view that is not an OpkChartView.
     */
    val opkChartView: OpkChartView = view as OpkChartView

    override fun bind(cardItem: BaseHomeFeedCard.CardItem, context: Context) {
      val data = cardItem.data
      // Items with other payload types leave the card as it was last bound.
      if (data is AnalysisTabViewModel.OPKChartData) {
        opkChartView.setData(data)
      }
    }
  }

  companion object

}
