/*
 * Plays a timed calculating animation. onCreateView binds the layout. onViewCreated tints the
 * label, fills a flipper through TextFlipperAdapter with the calculating_steps strings, and starts
 * both the circle animation and the flipping. Two delayed posts drive the rest: at 3000 ms the
 * flipper is hidden, and at 4200 ms a MultiTaskRunnable built from the circle and flipper runs on
 * the circle's queue.
 */
package com.weldetra.android.ui.premiumonboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.weldetra.android.R
import com.weldetra.android.databinding.FragmentBubbleAnimationBinding
import com.weldetra.android.swerve.util.PixelUtils
import com.weldetra.android.trion.base.BaseFragment
import com.weldetra.android.ui.home.TextFlipperAdapter
import app.tasks2.MultiTaskRunnable

class BubbleAnimationFragment : BaseFragment() {
    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    var binding: FragmentBubbleAnimationBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_bubble_animation, container, false)
        val binding = FragmentBubbleAnimationBinding.bind(view)
        this.binding = binding
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val textView = binding!!.calculatingCircle.calculatingText
        val flipper = binding!!.calculatingCircle.calculatingFlipper
        // context!! throws if the fragment is detached; the one colour is used for the static
        // label and, below, for the adapter's text.
        val textColor = ContextCompat.getColor(context!!, R.color.premium_gold)
        textView.setTextColor(textColor)
        val adapter = TextFlipperAdapter(layoutInflater,
            PixelUtils.dpToPx(200, resources).toInt())
        flipper.setAdapter(adapter)
        flipper.setInAnimation(context, R.animator.fade_in)
        val interval = FLIPPER_TEXT_INTERVAL
        flipper.setFlipInterval(interval.toInt())
        // The adapter is already attached to the flipper, so these fields are set afterwards, and
        // notifyDataSetChanged makes it rebuild its views with the strings, colour and size.
        adapter.textColor = textColor
        adapter.items = resources.getStringArray(R.array.calculating_steps)
        adapter.textSize = TEXT_SIZE
        adapter.notifyDataSetChanged()
        val calculationCircle = binding!!.calculatingCircle.calculatingCircleBg
        // The circle shows while it animates.
        calculationCircle.setColor(0x04888888, R.drawable.big_circular_grey)
        calculationCircle.visibility = View.VISIBLE
        calculationCircle.startAnimation()
        flipper.startFlipping()
        // Both delays count from the same moment. With these constants the flipper flips at 1200
        // and 2400 ms, disappears at 3000 ms, and the runnable below fires at 4200 ms.
        flipper.postDelayed({
            calculationCircle.visibility = View.VISIBLE
            flipper.visibility = View.GONE
        }, CIRCLE_ALPHA_DELAY)
        // One flip after the text is hidden the step ends: the circle pauses and the tour moves on.
        calculationCircle.postDelayed(MultiTaskRunnable(calculationCircle, flipper, 18), CIRCLE_ALPHA_DELAY + FLIPPER_TEXT_INTERVAL)
    }

    companion object {
        private const val FLIPPER_TEXT_INTERVAL: Long = 1200
        private const val TEXT_SIZE = 20f
        private const val CIRCLE_ALPHA_DELAY: Long = 3000
    }
}
