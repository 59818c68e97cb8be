package com.weldetra.android.ui.home.smart

import sorting.ProductSorter

/**
 * Client cards come first, in sorted order, and server cards are then inserted at their 1-based
 * position; the final list puts unread cards before read ones.
 */
fun mergeCards(
    server: List<SMTCardData.SMTServer>,
    clientCards: List<SMTCardData.SMTClient>
): List<SMTCardData> {
    // Cards are sorted by weight, then paired with that rank so the comparator can use it, and the
    // rank is dropped afterwards.
    val restSMTCards = clientCards.sortedBy { it.weight }.mapIndexed { index, smtCard ->
        index to smtCard
    }.sortedWith(ProductSorter.indexedCardComparator).map { (_, value) -> value }.toMutableList()

    // Health tip should be a next of relevant SMT LOG
    val healthTipIndex = restSMTCards.indexOfFirst {
        it is SMTCardData.SMTClient.SMTLog.SMTLHealthTip && it.relevantSMTLogClassQualifiedName != null
    }
    // Only the first health tip that names a related log is moved.
    if (healthTipIndex in restSMTCards.indices) {
        val healthTipTemp = restSMTCards[healthTipIndex] as SMTCardData.SMTClient.SMTLog.SMTLHealthTip

        val relevantSMTLog = restSMTCards.find { smtCard ->
            smtCard::class.qualifiedName == healthTipTemp.relevantSMTLogClassQualifiedName
        }

        if (relevantSMTLog != null) {
            restSMTCards.removeAt(healthTipIndex)
            // The index is looked up after the removal, so the shift caused by taking the tip out
            // is already accounted for.
            val newIndex = restSMTCards.indexOf(relevantSMTLog) + 1
            restSMTCards.add(newIndex, healthTipTemp)
        }
    }
    val combinedList = mutableListOf<SMTCardData>()
    combinedList.addAll(restSMTCards)
    server.forEach { smtServerData ->
        if (smtServerData.position > combinedList.size) {
            combinedList.add(smtServerData)
        } else {
            // A position of 0 or less would give an invalid index and make add throw.
            combinedList.add(smtServerData.position - 1, smtServerData)
        }
    }

    // Both filters keep their relative order, so this is a stable partition.
    val unread = combinedList.filter { !it.isRead }
    val read = combinedList.filter { it.isRead }
    return unread + read
}
