/*
 * Builds the home screen's health-tip card from the earliest insight stored under today's date
 * key, and draws it. createClient runs the DAO query on the IO dispatcher, picks the oldest
 * insight, and links it to a log-card class by matching its icon against card type names.
 * createState casts the generic card data back to SMTLHealthTip and wraps it in UiState. Its
 * Content draws the title and body and, on tap, hands a HealthTipActivity intent to the click
 * handler supplied by LocalHomeSmartClick.
 */
package com.weldetra.android.ui.home.compose.smartcard.logcard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weldetra.android.roomdb.dao.InsightDao
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.home.cards.LocalHomeSmartClick
import com.weldetra.android.ui.home.compose.smartcard.cyclecard.SMTCardWrapper
import com.weldetra.android.ui.home.smart.SMT
import com.weldetra.android.ui.home.smart.SMTCardData
import com.weldetra.android.ui.home.smart.SMTCardData.SMTClient.SMTLog.SMTLHealthTip
import com.weldetra.android.ui.insightv2.HealthTipActivity
import com.weldetra.android.ui.insightv2.card.BaseCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Factory for creating health tip card client data
 */
class SMTLHealthTipFactory(
        private val insightDao: InsightDao,
        private val today: SimpleDate) : SMT.CardFactory<SMTLHealthTip>() {

    /**
     * The work runs on Dispatchers.IO because the DAO query reads the database. The result is null
     * when no insight is stored under today's key.
     */
    override suspend fun createClient(): SMTLHealthTip? = withContext(Dispatchers.IO) {
        // Insights are looked up by today's string form. Sorting ascending by timeCreated makes
        // first() the oldest one for the day.
        val insights = insightDao.getByKey(today.toString()).sortedBy { it.timeCreated }
        if (insights.isEmpty()) return@withContext null

        // Map the insight's icon to a card type and then to its log card class
        val insight = insights.first()
        // The first card type whose name (lower case, e.g. "stress") appears anywhere in the icon
        // wins, so enum order decides ties; a null icon matches nothing and leaves
        // insightCardClass null.
        val insightCardClass = BaseCard.CardType.values()
            .find { insightType -> insight.icon?.contains(insightType.name.lowercase()) ?: false }
            ?.let { SMTCardData.SMTClient.SMTLog.insightType2SMTLogClass[it]?.qualifiedName }

        // relevantSMTLogClassQualifiedName stays null when no card type matches the icon or the
        // map has no entry for the matched type.
        SMTLHealthTip(
            title = insight.title,
            content = insight.body,
            relevantSMTLogClassQualifiedName = insightCardClass
        )
    }

    override fun createState(data: SMTCardData): UiState {
        // The cast is unchecked: card data of any other subtype throws ClassCastException here.
        return UiState(data as SMTLHealthTip)
    }

    class UiState(tip: SMTLHealthTip) : SMT.SMTUiState<SMTLHealthTip>(tip) {

        @Composable
        override fun Content(index: Int) {
            val context = LocalContext.current
            val onClick = LocalHomeSmartClick.current.onClick

            // A tap does not start the activity itself; it passes an intent tagged with
            // "home_card" to the shared click handler from the composition local.
            SMTCardWrapper.ContainerTitleContent(data = data, onClick = {
                onClick(HealthTipActivity.createIntent(context, "home_card"))
            }) {
                // The column fills the card, so the body's weight below can claim whatever height
                // the title and spacer leave.
                Column(modifier = Modifier.fillMaxSize().padding(12.dp)) {
                    Text(
                        text = data.title ?: "",
                        style = titleStyle
                    )
                    Spacer(Modifier.height(4.dp))
                    // height(0.dp) with weight(1f) gives the body only the leftover height, and
                    // any text beyond it ends in an ellipsis. A null title or body is drawn as
                    // empty text.
                    Text(
                        text = data.content ?: "",
                        modifier = Modifier.fillMaxWidth().height(0.dp).weight(1f),
                        overflow = TextOverflow.Ellipsis,
                        style = bodyStyle.copy(color = mutedColor, lineHeight = 19.sp)
                    )
                }
            }
        }
    }
}
