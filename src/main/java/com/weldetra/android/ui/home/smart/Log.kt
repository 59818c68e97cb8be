/*
 * Builds the analytics parameter map for one smart card, based on where that card sits in the list
 * shown on the homepage.
 */
package com.weldetra.android.ui.home.smart

import com.weldetra.android.model.PremiumManager

val psCardClassNames =
    listOf(SMTCardData.SMTClient.SMTCycle.SMTCCurrentStage::class.simpleName)

fun getSMTCardLogMap(data: SMTCardData, list: List<SMTCardData>): Map<String, String> {
    val isPS = !PremiumManager.hasPremium()
    val psCard = if (isPS) listOf("_PS") else listOf()
    // The "_PS" suffix is added only for users without premium and only for card classes named in
    // psCardClassNames, so a loggingName of "x" becomes "x_PS".
    val psTag = psCard.firstOrNull { psCardClassNames.any { it == data::class.simpleName } }
        .orEmpty()
    return mapOf(
        "page_source" to "homepage",
        "card_type" to data.loggingName + psTag,
        "order_id" to list.indexOf(data).toString(),
        "is_first" to if (data.isRead) "0" else "-1",
        "note" to list.joinToString(",") { it.loggingName },
        "count" to list.size.toString(),
    )
}
