/*
 * Wraps the home chart card's content in a click handler that turns each chart action into a
 * screen launch. The handler goes into the HomeChartCard.eventHandler composition local.
 * Composables inside entry.key read it from there and call onClick with a UiAction. onClick
 * handles each action in two passes. The first writes a Timber line naming the action. The second
 * builds an Intent for the matching activity, starts it through the captured context and, for most
 * actions, logs an analytics event.
 */
package com.weldetra.android.ui.home.compose.chartcard

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.bbt.BbtChartActivity
import com.weldetra.android.ui.cycleanalysis.CycleAnalysisActivity
import com.weldetra.android.ui.editor.PeriodTrackerActivity
import com.weldetra.android.ui.opk.OpkResultActivity
import com.weldetra.android.ui.pattern.PatternActivity
import com.weldetra.log.Blaster
import events.ChartEvents.postChartRedDotEvent
import timber.log.Timber

/**
 * uiState is captured at construction, so the OPK branch sees the state from when this instance
 * was built. Only entry.key is used when composing.
 */
internal class ChartCardContentLambda(
    private val viewModel: HomeChartCardViewModel,
    private val context: Context,
    private val uiState: HomeChartCardViewModel.UiState,
    private val entry: Map.Entry<@Composable () -> Unit, Boolean>,
) {
    @Composable
    operator fun invoke() {
        // Any composable inside entry.key can reach onClick through the composition local without
        // it being passed down as a parameter. Content composed outside this provider does not get
        // this handler.
        CompositionLocalProvider(
            HomeChartCard.eventHandler provides HomeChartCard.HomeChartCardEvent(
                onClick = { action ->
                    Timber.d("HomeChartCardViewModel handleAction : $action")
                    when (action) {
                        is HomeChartCardViewModel.UiAction.ChartClicked -> Timber.d("HomeChartCardViewModel ChartClicked")
                        is HomeChartCardViewModel.UiAction.PatternClicked -> Timber.d("HomeChartCardViewModel PatternClicked")
                        is HomeChartCardViewModel.UiAction.AnalysisClicked -> Timber.d("HomeChartCardViewModel AnalysisClicked")
                        is HomeChartCardViewModel.UiAction.OpkClicked -> Timber.d("HomeChartCardViewModel OpkClicked")
                        is HomeChartCardViewModel.UiAction.BBTClicked -> Timber.d("HomeChartCardViewModel BBTClicked")
                    }
                    when (action) {
                        // This pass matches the action objects by equality instead of with is.
                        // Each branch passes "homepage" as the page source. Where an analytics
                        // event is logged, it comes before the activity start in some branches and
                        // after it in others.
                        HomeChartCardViewModel.UiAction.AnalysisClicked -> {
                            // Cycle analysis opens with 0 as its numeric argument. After that, a
                            // chart red-dot event is posted with 0, false and the Train singleton.
                            val intent = CycleAnalysisActivity.createIntent(context, 0, "homepage")
                            context.startActivity(intent)
                            Blaster.logEvent("button_click_analysis_tab_cycle_analysis", null)
                            postChartRedDotEvent(0, false, Train.getInstance())
                        }
                        HomeChartCardViewModel.UiAction.ChartClicked -> {

                            // `0 or 1` is a bitwise or on Int, so the value passed is 1. The date
                            // argument is whatever SimpleDate.now() returns.
                            val intent = PeriodTrackerActivity.createIntent(
                                context,
                                "homepage",
                                0 or 1,
                                SimpleDate.now()
                            )
                            // This is the only branch that logs no analytics event.
                            context.startActivity(intent)

                        }
                        HomeChartCardViewModel.UiAction.BBTClicked -> {
                            Blaster.logEvent("button_click_home_analysis_shortcut_cycle_chart", null)
                            // The BBT chart receives 0 and -1 as its two numeric arguments.
                            val intent = BbtChartActivity.createIntent(
                                context,
                                0,
                                -1,
                                "homepage"
                            )
                            context.startActivity(intent)
                        }
                        HomeChartCardViewModel.UiAction.OpkClicked -> {
                            // The OPK page gets 1 when uiState.opkState.isDigital is true and 0
                            // otherwise.
                            val intent = OpkResultActivity.createIntent(
                                context,
                                if (uiState.opkState.isDigital) 1 else 0,
                                "homepage"
                            )
                            context.startActivity(intent)
                            Blaster.logEvent("button_click_home_analysis_shortcut_opk_chart", null)
                        }
                        HomeChartCardViewModel.UiAction.PatternClicked -> {
                            Blaster.logEvent("button_click_home_analysis_shortcut_pattern_chart", null)
                            // This branch builds its Intent directly and puts the page source
                            // under an explicit extra key, rather than going through a
                            // createIntent helper.
                            val intent = Intent(
                                context, PatternActivity::class.java
                            )
                            intent.putExtra("om.glow.android.ui.pattern.pageSource", "homepage")
                            context.startActivity(intent)
                        }
                    }
                }
            )
        ) {
            // The card content is composed inside the provider so it can see the handler.
            entry.key()
        }
    }
}
