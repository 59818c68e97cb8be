/*
 * Supplies the home-screen card for the download-nurture item. createState casts the generic card
 * data to this subtype and wraps it in UiState, and createClient builds a fresh data instance.
 * Content draws an image card whose click passes App.KAYLEE's package name to IntentUtils.openApp.
 */
package com.weldetra.android.ui.home.smart

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import com.weldetra.android.R
import com.weldetra.android.prima.App
import com.weldetra.android.utils.IntentUtils

class FactorySMTODownloadNurture : SMT.CardFactory<SMTCardData.SMTClient.SMTOther.SMTODownloadNurture>() {
    override fun createState(data: SMTCardData) =
        UiState(data as SMTCardData.SMTClient.SMTOther.SMTODownloadNurture)

    override suspend fun createClient() = SMTCardData.SMTClient.SMTOther.SMTODownloadNurture()

    class UiState(
        data: SMTCardData.SMTClient.SMTOther.SMTODownloadNurture
    ) : SMT.SMTUiState<SMTCardData.SMTClient.SMTOther.SMTODownloadNurture>(data) {
        @Composable
        override fun Content(index: Int) {
            val context = LocalContext.current
            smtImageCard(
                painterResource(R.drawable.smt_nurture),
                "Download nurture"
            ) {
                IntentUtils.openApp(context, App.KAYLEE.packageName)
            }
        }
    }
}
