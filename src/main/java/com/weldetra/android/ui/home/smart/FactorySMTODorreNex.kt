/*
 * Supplies a promotional image card: createClient makes an empty SMTODorreNex, createState wraps
 * card data in UiState, and Content draws it. Content logs an impression per key, and a tap logs a
 * click, then launches the installed nurture app or opens its store page.
 */
package com.weldetra.android.ui.home.smart

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import com.weldetra.android.R
import com.weldetra.android.prime.utils.IntentUtil
import com.weldetra.android.utils.IntentUtils
import com.weldetra.log.Blaster

class FactorySMTODorreNex : SMT.CardFactory<SMTCardData.SMTClient.SMTOther.SMTODorreNex>() {

  class UiState(smtobDorreNex: SMTCardData.SMTClient.SMTOther.SMTODorreNex) :
    SMT.SMTUiState<SMTCardData.SMTClient.SMTOther.SMTODorreNex>(smtobDorreNex) {

    @Composable
    override fun Content(key: Int) {
      val context = LocalContext.current
      // Keyed on key, so recomposing with the same key logs no second impression.
      LaunchedEffect(key1 = key, block = {
        Blaster.logEvent("page_impression_baby_registry_homepage_card", null)
      })
      smtImageCard(
        painter = painterResource(id = R.drawable.smt_br),
        contentDescription = "Baby Registry",
      ) {
        Blaster.logEvent("button_click_baby_registry_homepage_card", null)
        when {
          // Checked at tap time, so the branch follows the app's current install state.
          IntentUtil.isPackageInstalled(context, "com.weldetra.android.nurture") -> {
            IntentUtils.launchNurture(
              context,
              "glow_app_homepage_registry_promo_card",
            )
          }

          else -> {
            IntentUtils.openNurtureInStore(
              context,
            )
          }
        }
      }
    }
  }

  override fun createState(data: SMTCardData): SMT.SMTUiState<SMTCardData.SMTClient.SMTOther.SMTODorreNex> {
    // Any other SMTCardData subtype fails this cast with ClassCastException.
    return UiState(data as SMTCardData.SMTClient.SMTOther.SMTODorreNex)
  }

  override suspend fun createClient(): SMTCardData.SMTClient.SMTOther.SMTODorreNex {
    return SMTCardData.SMTClient.SMTOther.SMTODorreNex()
  }
}
