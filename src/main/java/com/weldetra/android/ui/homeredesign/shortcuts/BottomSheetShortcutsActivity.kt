package com.weldetra.android.ui.homeredesign.shortcuts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope
import com.weldetra.android.data.LogConstants.Log
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.prefs.WholeLifePrefs
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.ui.tutorial.TutorialManager
import com.weldetra.log.Blaster
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import timber.log.Timber

class BottomSheetShortcutsActivity: BaseActivity() {

    val vm: LogShortcutsViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // KEY_LOG_TYPES holds Log ordinals joined by commas, as written by createIntent. A missing
        // extra gives an empty string, which splits to one empty token and yields an empty list. A
        // non-numeric token would throw on toInt, and an ordinal out of range would throw on the
        // lookup.
        val logTypes = intent.getStringExtra(KEY_LOG_TYPES).orEmpty().split(",").mapNotNull {
            if (it.isEmpty()) {
                null
            } else {
                Log.values()[it.toInt()]
            }
        }
        val pageSource = intent.getStringExtra(KEY_PAGE_SOURCE).orEmpty()

        setContent {
            val periodData = PeriodManager.periodData.observeAsState()
            // Keyed on currentDate, so a date change rebuilds the derived state. Until periodData
            // arrives, the day counts as not in period.
            val isInPeriod by remember(vm.currentDate) {
                derivedStateOf {
                    periodData.value?.isPeriodDay(vm.currentDate) ?: return@derivedStateOf false
                }
            }
            // While the tutorial runs, saving is only allowed once the first recommended log type is logged
            LaunchedEffect(vm.dailyLog.value) {
                // Outside the tutorial saving is always allowed. Inside it, logTypes must be
                // non-empty, because only its first entry is checked.
                vm.tutorialPending.value = if (TutorialManager.isInTutorial()) {
                    vm.dailyLog.value.isLogged(logTypes[0].fieldName)
                } else {
                    true
                }
                Timber.d("log shortcut check save, current daily log, stress: ${vm.dailyLog.value.stress}, log type: ${logTypes[0].logName}")
            }
            BottomSheetShortcuts(
                date = { vm.currentDate },
                dailyLog = vm.dailyLog.value,
                recommendedLogs = logTypes,
                opkCount = vm.opkCount.value,
                changeDate = { date ->
                    Blaster.d(
                        "page_impression_home_bottom_sheet_log",
                        "start_date", date.toString(),
                        "page_source", pageSource,
                        "log_type", logTypes[0].logName
                    )
                    vm.changeDate(date)
                },
                onSaveButtonClick = { dailyLog ->
                    lifecycleScope.launch {
                        Blaster.d(
                            "button_click_home_bottom_sheet_log",
                            "start_date", vm.currentDate.toString(),
                            "page_source", pageSource,
                            "log_type", logTypes[0].logName
                        )
                        // Awaiting the result means the activity only finishes after a successful
                        // save. On failure the sheet stays open and no result is set.
                        val saveResult = async { vm.saveLog() }
                        if (saveResult.await()) {
                            // Marks the sheet as shown only after the first successful save, not
                            // on open or close.
                            WholeLifePrefs(this@BottomSheetShortcutsActivity).setHasShownBottomSheet(
                                true
                            )
                            val data = Intent()
                            // The dailyLog from the sheet is returned to the caller under
                            // KEY_LOG_RESULT with RESULT_OK.
                            data.putExtra(KEY_LOG_RESULT, dailyLog)
                            setResult(Activity.RESULT_OK, data)
                            finish()
                        }
                    }

                },
                onSaveNotes = { notes ->
                    Blaster.d(
                        "button_click_home_bottom_sheet_log",
                        "start_date", vm.currentDate.toString(),
                        "page_source", pageSource,
                        "log_type", logTypes[0].logName
                    )
                    vm.saveNotes(notes)
                },
                onCloseSheet = { finish() },
                isInPeriod = isInPeriod,
                crampType = vm.userPrefs.crampType,
                dailyLogRows = vm.userPrefs.dailyLogItems,
                tagRows = vm.userPrefs.tagItems,
                checkTutorialStatus = vm.tutorialPending.value
            )
        }
        // Loads data for the initial date; it runs after setContent, so the UI first composes with
        // the current state.
        vm.changeDate(vm.currentDate)
        // Every analytics event reads logTypes[0], so the activity requires at least one log type
        // in the intent.
        Blaster.d("page_impression_home_bottom_sheet_log",
        "start_date", vm.currentDate.toString(),
            "page_source", pageSource,
                "log_type", logTypes[0].logName)
    }


    /**
     * Back is ignored while the tutorial runs, so the sheet can only be left through its own close
     * or save actions.
     */
    override fun onBackPressed() {
        if (!TutorialManager.isInTutorial()) {
            super.onBackPressed()
        }
    }
    companion object {
        private const val KEY_LOG_TYPES = "bottom.sheet.log.shortcuts.key.log.types"
        private const val KEY_PAGE_SOURCE = "bottom.sheet.log.shortcuts.key.page.source"
        const val KEY_LOG_RESULT = "bottom.sheet.log.shortcuts.key.log.result"
        fun createIntentForLog(context: Context, type: Log): Intent {
            return createIntent(context, listOf(type), "homepage")
        }

        fun createIntent(
            context: Context,
            types: List<Log>,
            pageSource: String
        ): Intent {
            return Intent(
                context,
                BottomSheetShortcutsActivity::class.java
            ).apply {
                // Ordinals tie the extra to the declaration order of Log. Sender and receiver must
                // use the same enum order.
                putExtra(KEY_LOG_TYPES, types.joinToString(",") { it.ordinal.toString() })
                putExtra(KEY_PAGE_SOURCE, pageSource)
            }
        }
    }
}
