/*
 * A property delegate that holds the list of card UI states, starting empty, and on every
 * assignment pushes the new list into the view model's cardsState. Only each state's data is
 * compared. The per-card change log runs just when the data lists differ, while the full dumps of
 * both lists are written on every assignment.
 */
package com.weldetra.android.ui.home.smart

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

import timber.log.Timber

internal class SMTViewModelCardsObservable(
    private val viewModel: SMTViewModel
) : ObservableProperty<List<SMT.SMTUiState<*>>>(listOf()) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: List<SMT.SMTUiState<*>>,
        newValue: List<SMT.SMTUiState<*>>
    ) {
        val oldDataList = oldValue.map { it.data }
        val newDataList = newValue.map { it.data }
        if (oldDataList != newDataList) {
            Timber.d("cards has updated")
            newDataList.forEach { newData ->
                val index = oldDataList.indexOf(newData)
                val dataString = when (newData) {
                    is SMTCardData.SMTServer -> newData::class.simpleName + "@" + newData.id
                    else -> newData::class.simpleName
                }
                // An item found anywhere in the old list counts as unchanged, so position is
                // ignored: for old [A, B] and new [B, C], B is unchanged and C changed.
                if (index != -1) {
                    Timber.d(dataString + " unchanged")
                } else {
                    Timber.d(dataString + " changed")
                }
            }
        }
        Timber.d(">>>>>>>>>>oldDataList")
        oldDataList.forEach { Timber.d(it.toString()) }
        Timber.d("-------status-------")
        oldDataList.forEach { Timber.d(it::class.simpleName + ":" + it.statusDebug()) }

        Timber.d(">>>>>>>>>>newDataList")
        newDataList.forEach { Timber.d(it.toString()) }
        Timber.d("-------status-------")
        newDataList.forEach { Timber.d(it::class.simpleName + ":" + it.statusDebug()) }
        Timber.d("newDataList>>>>>>>>>>")

        // always assign the new value, even if it seems the same
        viewModel.cardsState.value = newValue
    }
}
