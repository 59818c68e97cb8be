/*
 * A compound view that shows a seek bar above a row of equally wide coloured stripes, one for each
 * entry in OpkConstants.statuses. The seek bar's progress is used as an index into that status
 * list. It picks the colour of `stripeView` and the horizontal position of the hint over the
 * thumb. The view handles the seek bar's events itself and forwards each one to the single outer
 * listener set with setOnSeekBarChangeListener.
 */
package com.weldetra.android.ui.opk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import app.ui.listeners2.TouchHandler
import com.weldetra.android.R
import com.weldetra.android.databinding.ViewSeekBarStripeBinding

class StripeSeekBar(
  context: Context,
  attrs: AttributeSet?
) : RelativeLayout(context, attrs, 0), SeekBar.OnSeekBarChangeListener {

  val binding: ViewSeekBarStripeBinding
  private var listener: SeekBar.OnSeekBarChangeListener? = null

  init {
    val view = LayoutInflater.from(context).inflate(R.layout.view_seek_bar_stripe, this, false)
    addView(view)
    this.binding = ViewSeekBarStripeBinding.bind(view)

    // Each stripe gets weight 1, so all statuses share the row's width equally.
    for (status in OpkConstants.statuses) {
      val itemView = LayoutInflater.from(context).inflate(R.layout.item_seek_bar_stripe, binding.stripesLayout, false)
      val layoutParams = itemView.layoutParams as LinearLayout.LayoutParams
      layoutParams.weight = 1.0f
      layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT

      val hintView = itemView.findViewById<View>(R.id.stripeHintView)
      val hintTextView = itemView.findViewById<TextView>(R.id.stripeHintTextView)

      hintView.setBackgroundColor(status.level)
      hintTextView.setText(status.result.labelRes)

      binding.stripesLayout.addView(itemView)
    }
    binding.seekBar.setOnSeekBarChangeListener(this)
    binding.hintLayout.setOnTouchListener(TouchHandler(this, 1))
  }

  /**
   * Maps progress to the x position that centres the hint over it. Example: max 4, progress 2,
   * width 400 and padding 20 on each side give 20 + 0.5 × 360 = 200, and a hint 80 wide then sits
   * at 160.
   */
  private fun progressToX(progress: Float): Float {
    val seekBar = binding.seekBar
    val percent = progress / seekBar.max
    return (
      seekBar.paddingLeft
        + percent * (
        seekBar.measuredWidth - seekBar.paddingLeft - seekBar.paddingRight
          )
        - binding.hintLayout.measuredWidth / 2
      )
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    val progress = binding.seekBar.progress
    // Progress indexes the status list, so it must stay below its size. The seek bar max therefore
    // has to be at most the last index.
    binding.stripeView.setBackgroundColor(OpkConstants.statuses[progress].level)
    // Positioning is repeated after each measure, because the widths it needs are only known then.
    binding.hintLayout.x = progressToX(progress.toFloat())
  }

  var progress: Int
    get() = binding.seekBar.progress
    set(value) {
      // Setting the progress changes the seek bar, which calls onProgressChanged with fromUser
      // false when the value changes.
      binding.seekBar.progress = value
    }

  fun setmaxOrNull(max: Int) {
    binding.seekBar.max = max
  }

  fun setOnSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener) {
    this.listener = listener
  }

  override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    // The outer listener is told first, even when positioning is skipped below.
    listener?.onProgressChanged(seekBar, progress, fromUser)
    // Before the first measure the widths are zero and the x position would be wrong, so onMeasure
    // places the hint instead.
    if (seekBar.measuredWidth <= 0) return
    binding.stripeView.setBackgroundColor(OpkConstants.statuses[progress].level)
    binding.hintLayout.x = progressToX(progress.toFloat())
  }

  override fun onStartTrackingTouch(seekBar: SeekBar) {
    listener?.onStartTrackingTouch(seekBar)
  }

  override fun onStopTrackingTouch(seekBar: SeekBar) {
    listener?.onStopTrackingTouch(seekBar)
  }

  companion object {
    const val defaultValue = 0
  }
}
