/*
 * Supplies a HomeChartCardEvent backed by LocalEventHandleNoOp, which ignores every action.
 */
package com.weldetra.android.ui.home.compose.chartcard

object LocalEventHandleDefault {
    operator fun invoke(): HomeChartCard.HomeChartCardEvent {
        return HomeChartCard.HomeChartCardEvent(LocalEventHandleNoOp)
    }
}
