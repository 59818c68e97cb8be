/*
 * Shows a debug screen that fills each chart view in the layout with fixed or random sample data
 * so the charts can be checked by eye. onCreate inflates the binding, feeds the views in turn, and
 * starts their animations. The sexCycleRing fades in and out through two chained ValueAnimators
 * whose values pass through triangleWave and the shared period constants. A one-shot animator
 * plays first and then starts the looping one, which onPause cancels.
 */
package com.weldetra.android.ui.debug

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import app.debug.DebugChartAnimatorListener
import com.weldetra.android.databinding.LayoutDebugChartBinding
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.cycleanalysis.CycleSummary
import com.weldetra.android.ui.insightv2.card.FlowCard
import com.weldetra.android.ui.insightv2.chart.BarChart
import com.weldetra.android.ui.insightv2.chart.CMCircle
import com.weldetra.android.ui.insightv2.chart.CMPeacock
import com.weldetra.android.ui.insightv2.chart.QuarterCycleRing
import com.weldetra.android.utils.CycleSummaryUtil
import kotlin.random.Random
import ui.insight.chart.SexBarChartAnimationListener

class DebugChartActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any view is touched, so no other member may read it before that.
     */
    lateinit var binding: LayoutDebugChartBinding
    /**
     * Read once when the activity is constructed, so every sample date is relative to that moment.
     */
    private val today = SimpleDate.now()
    /**
     * Holds only the looping animator so onPause can cancel it; the one-shot animator that starts
     * it is never stored.
     */
    private var animator: ValueAnimator? = null
    /**
     * One full period of 4 units over 6000 ms gives 1.5 s per unit.
     */
    private val animationDuration = 6000L

    // shape of the repeating animation curve, see triangleWave
    private val period = 4f
    /**
     * (1 - 0.8) * 2 = 0.4 units, which is 600 ms of fade at 1.5 s per unit; rampEnd is then 2.4.
     */
    private val rampWidth = (1 - 0.8f) * 2
    private val rampEnd = 2 + rampWidth

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutDebugChartBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The dates are days before today, within one 27-day cycle. The fertile window ends today
        // and ovulation falls three days back.
        val startDate = today.plusDays(-20)
        val endDate = today.plusDays(-15)

        val fertileStartDate = today.plusDays(-8)
        val fertileEndDate = today.plusDays(0)

        val ovulationDate = today.plusDays(-3)
        // The same cycleSummary is passed again to curveChart at the end of onCreate.
        val cycleSummary = CycleSummary(
            27,
            startDate, endDate,
            ovulationDate, fertileStartDate, fertileEndDate,
            isPredicted = false, isInPregnant = false
        )

        binding.sexCycleRing.setCycleData(cycleSummary, listOf(5, 6, 12, 17, 23), listOf(8, 15, 19))

        binding.sexPercentagePerson.apply {
            firstFraction = 0.62f
            secondFraction = 0.21f
            // Redraws after the two fractions are set; they add up to 0.83.
            invalidate()
        }

        // The six counts pair by position with the six dates, and each parse must succeed or !!
        // throws.
        binding.sexBarChart.setData(
            listOf(5, 12, 2, 8, 1, 4),
            listOf(
                SimpleDate.parse("2021/01/29")!!,
                SimpleDate.parse("2021/02/25")!!,
                SimpleDate.parse("2021/03/24")!!,
                SimpleDate.parse("2021/04/21")!!,
                SimpleDate.parse("2021/05/19")!!,
                SimpleDate.parse("2021/06/20")!!
            )
        )

        // Built here but not started; the one-shot animator below starts it when it ends, and each
        // repeat restarts the value at 0.
        animator = ValueAnimator.ofFloat(0f, period).apply {
            duration = animationDuration
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener {
                // The cast holds because ofFloat yields Float values.
                binding.sexCycleRing.alpha = triangleWave(it.animatedValue as Float)
            }
            addUpdateListener(DebugChartAnimatorListener(this@DebugChartActivity, 0))
        }

        // Runs half the range in half the time, so it moves at the same 4 units per 6000 ms as the
        // looping animator. At its end the value is 2, giving alpha (2.4 - 2) / 0.4 = 1, and the
        // looping animator then begins at 0, where alpha is 0.
        ValueAnimator.ofFloat(0f, 2f).apply {
            duration = animationDuration / 2
            interpolator = LinearInterpolator()
            addUpdateListener {
                binding.sexCycleRing.alpha = triangleWave(it.animatedValue as Float)
            }
            addUpdateListener(DebugChartAnimatorListener(this@DebugChartActivity, 1))
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    // Safe call because animator is a nullable var, though it is assigned above
                    // before this animation can end.
                    animator?.start()
                }
            })
            start()
        }

        // Waits 500 ms on the view's message queue; the animator keeps its default duration
        // because none is set.
        binding.sexBarChart.postDelayed({
            ValueAnimator.ofFloat(0f, 1f).apply { addUpdateListener(SexBarChartAnimationListener(binding.sexBarChart, 0)) }.start()
        }, 500)

        val cycleSummaryIconMap = mutableMapOf<Int, Drawable>()
        listOf(
            CycleSummaryUtil.CycleSummaryItemList.FLOW_SPOTTING,
            CycleSummaryUtil.CycleSummaryItemList.FLOW_LIGHT,
            CycleSummaryUtil.CycleSummaryItemList.FLOW_MEDIUM,
            CycleSummaryUtil.CycleSummaryItemList.FLOW_HEAVY,
            CycleSummaryUtil.CycleSummaryItemList.FLOW_NONE
        ).forEach {
            // Keys each drawable by its own resource id; !! throws if the drawable cannot be
            // loaded.
            cycleSummaryIconMap[it.iconRes] = ContextCompat.getDrawable(this, it.iconRes)!!
        }

        // The seven icon ids match the seven "CD n" labels built from 1..7, and every id is a key
        // of cycleSummaryIconMap.
        binding.historyCycleView.setData(
            listOf(Triple("LIGHT", 1, 2), Triple("HEAVY", 4, 5)),
            listOf(
                CycleSummaryUtil.CycleSummaryItemList.FLOW_SPOTTING.iconRes, CycleSummaryUtil.CycleSummaryItemList.FLOW_LIGHT.iconRes,
                CycleSummaryUtil.CycleSummaryItemList.FLOW_LIGHT.iconRes, CycleSummaryUtil.CycleSummaryItemList.FLOW_MEDIUM.iconRes,
                CycleSummaryUtil.CycleSummaryItemList.FLOW_HEAVY.iconRes, CycleSummaryUtil.CycleSummaryItemList.FLOW_HEAVY.iconRes,
                CycleSummaryUtil.CycleSummaryItemList.FLOW_LIGHT.iconRes
            ),
            cycleSummaryIconMap,
            (1..7).map {
                "CD $it" to 1
            },
        )

        binding.flowLineChart.setChartData(
            listOf("CD1", "2", "3", "4", "5", "Today"),
            listOf(0 to 1, 1 to 2, 2 to 2, 3 to 3, 4 to 4, 5 to 4),
            listOf(0 to 1, 2 to 3, 3 to 3, 4 to 4, 5 to 3),
            1
        )
        // Called only after setChartData, so the animation runs over the data just set.
        binding.flowLineChart.startAnimation()

        binding.flowBarChart.setData(
            listOf(
                Pair(
                    BarChart.BarChartLabel(
                        FlowCard.FlowLevel.SPOTTING.iconRes,
                        FlowCard.FlowLevel.SPOTTING.nameRes
                    ),
                    0.02f
                ),
                Pair(
                    BarChart.BarChartLabel(
                        FlowCard.FlowLevel.LIGHT.iconRes,
                        FlowCard.FlowLevel.LIGHT.nameRes
                    ),
                    0.20f
                ),
                Pair(
                    BarChart.BarChartLabel(
                        FlowCard.FlowLevel.MEDIUM.iconRes,
                        FlowCard.FlowLevel.MEDIUM.nameRes
                    ),
                    0.58f
                ),
                Pair(
                    BarChart.BarChartLabel(
                        FlowCard.FlowLevel.HEAVY.iconRes,
                        FlowCard.FlowLevel.HEAVY.nameRes
                    ),
                    0.20f
                )
            ),
            2
        )
        // Bar fractions 0.02 + 0.20 + 0.58 + 0.20 add up to 1.00.
        binding.flowBarChart.startAnimation()

        binding.cmCircle.apply {
            textures = listOf(
                Pair(CMCircle.CMTexture.EGGWHITE, 0.32f),
                Pair(CMCircle.CMTexture.WATERY, 0.43f),
                Pair(CMCircle.CMTexture.CREAMY, 0.06f),
                Pair(CMCircle.CMTexture.STICKY, 0.08f),
                Pair(CMCircle.CMTexture.DRY, 0.11f)
            )
            // Texture fractions 0.32 + 0.43 + 0.06 + 0.08 + 0.11 add up to 1.00.
            animated = false
            invalidate()
        }

        binding.cmPeacock.apply {
            cycleDays = listOf(
                Triple(
                    CMPeacock.CycleDay.NORMAL,
                    CMPeacock.CMAmount.LIGHT,
                    CMCircle.CMTexture.WATERY
                ),
                Triple(
                    CMPeacock.CycleDay.NORMAL,
                    CMPeacock.CMAmount.MEDIUM,
                    CMCircle.CMTexture.DRY
                ),
                Triple(
                    CMPeacock.CycleDay.NORMAL,
                    CMPeacock.CMAmount.MEDIUM,
                    CMCircle.CMTexture.WATERY
                ),
                Triple(
                    CMPeacock.CycleDay.FERTILE,
                    CMPeacock.CMAmount.MEDIUM,
                    CMCircle.CMTexture.STICKY
                ),
                Triple(
                    CMPeacock.CycleDay.FERTILE,
                    CMPeacock.CMAmount.MEDIUM,
                    CMCircle.CMTexture.STICKY
                ),
                Triple(
                    CMPeacock.CycleDay.FERTILE,
                    CMPeacock.CMAmount.HEAVY,
                    CMCircle.CMTexture.STICKY
                ),
                Triple(
                    CMPeacock.CycleDay.FERTILE,
                    CMPeacock.CMAmount.HEAVY,
                    CMCircle.CMTexture.STICKY
                ),
                Triple(
                    CMPeacock.CycleDay.OV,
                    CMPeacock.CMAmount.HEAVY,
                    CMCircle.CMTexture.EGGWHITE
                ),
                Triple(
                    CMPeacock.CycleDay.FERTILE,
                    CMPeacock.CMAmount.MEDIUM,
                    CMCircle.CMTexture.STICKY
                )
            )
            // Nine cycle days are set above.
            selectedDay = 10
            invalidate()
        }

        binding.cycleRing.setHighlight(false, QuarterCycleRing.QuarterCycleDay.NO_PERIOD)

        // Builds 27 points for days 0 to 26, each with a value from 0.00 to 0.99 because
        // nextInt(100) returns 0 to 99, so the curve changes on every launch.
        binding.curveChart.setData(
            (0 until 27).map { i ->
                i to Random.nextInt(100) / 100f
            },
            listOf(4, 8, 13, 16, 20),
            cycleSummary,
            20,
            showNP = false
        )
    }

    override fun onPause() {
        super.onPause()
        // Only the looping animator is cancelled here; the one-shot animator is not held and keeps
        // running.
        animator?.cancel()
    }

    // Rises to 1 over rampWidth, holds until half the period, then falls back to 0 at rampEnd.
    fun triangleWave(time: Float): Float {
        // Example: with rampWidth 0.4, time 0.2 gives 0.5, time 1.0 gives 1, and time 3.0 gives 0.
        return when {
            // The lower bound keeps negative times out, so they fall to 0.
            time >= 0f && time < rampWidth -> time / rampWidth
            time >= rampWidth && time < period * 0.5f -> 1f
            // Example: time 2.2 gives (2.4 - 2.2) / 0.4 = 0.5, reaching 0 at rampEnd.
            time >= period * 0.5f && time < rampEnd -> (rampEnd - time) / rampWidth
            else -> 0f
        }
    }
}
