/*
 * Opens the insight screen for a smart card. If the tutorial is on an insights-card step, it first
 * logs a click event and calls dismissAndAdvance. The intent is then built and handed to
 * clickHandler rather than started here, so the caller decides how to launch it.
 */
package com.weldetra.android.ui.home.compose.smartcard.logcard

import android.content.Context
import android.content.Intent
import com.weldetra.android.ui.home.MainActivity
import com.weldetra.android.ui.home.smart.SMTCardData
import com.weldetra.android.ui.insightv2.InsightV2Activity
import com.weldetra.android.ui.insightv2.card.BaseCard
import com.weldetra.android.ui.tutorial.TutorialManager
import com.weldetra.android.ui.tutorial.TutorialStep
import com.weldetra.log.Blaster

fun launchInsightCard(
    context: Context,
    data: SMTCardData,
    type: BaseCard.CardType,
    clickHandler: (Intent) -> Unit
) {
    if (TutorialManager.isInTutorial()) {
        // Throws IllegalStateException for any other context, and smart-casts it so that
        // tutorialManager can be reached.
        check(context is MainActivity)
        context.tutorialManager.run {
            if (currentStep == TutorialStep.INSIGHTS_CARD_FORCE || currentStep == TutorialStep.INSIGHTS_CARD_NOT_FORCE) {
                Blaster.e(
                    "button_click_tutorial",
                    buildTrackingParams(null) + ("action" to "highlight_nextstep")
                )
                dismissAndAdvance(false)
            }
        }
    }
    val intent = InsightV2Activity.createIntent(context, type, data.loggingName)
    clickHandler(intent)
}
