/*
 * Holds the state behind the home screen's log shortcuts: the selected date, that date's daily
 * log, its OPK count and a map of unsaved entry changes. The init block registers the model with
 * Injection and with Train, and no lateinit field is assigned in this class, so they must be set
 * before changeDate or saveLog runs. changeDate loads the log and the count off the main thread.
 * Tracker updates and Train events collect edits in pendingChanges. saveLog merges those edits
 * into the log, saves it and runs the after-save work.
 */
package com.weldetra.android.ui.homeredesign.shortcuts

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.weldetra.android.event.DailyLogUpdateEvent
import com.weldetra.android.event.OpkLogUpdatedEvent
import com.weldetra.android.event.UpdateEmotionEvent
import com.weldetra.android.event.UpdateSymptomEvent
import com.weldetra.android.model.ChartDataManager
import com.weldetra.android.model.LogStatusManager
import com.weldetra.android.model.PatternManager
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.roomdb.DailyLogRepository
import com.weldetra.android.roomdb.NoteListConverter
import com.weldetra.android.roomdb.OpkLogRepository
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.sync.Pusher
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.trion.di.Injection
import com.weldetra.android.ui.dailylog.emotion.EmotionTracker
import com.weldetra.android.ui.dailylog.symptom.SymptomTracker
import com.weldetra.android.ui.home.DailyInfoManager
import com.weldetra.android.ui.tutorial.TutorialManager
import com.weldetra.android.utils.LogSaveRelatedWork
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.internal.toLongOrDefault
import timber.log.Timber

class LogShortcutsViewModel(val app: Application) : AndroidViewModel(app) {
    val userPrefs = UserPrefs.get(app)

    lateinit var dailyInfoManager: DailyInfoManager

    lateinit var dailyLogRepository: DailyLogRepository

    lateinit var opkLogRepository: OpkLogRepository

    lateinit var logStatusManager: LogStatusManager

    lateinit var patternManager: PatternManager

    lateinit var chartDataManager: ChartDataManager

    lateinit var pusher: Pusher

    /**
     * Unsaved edits keyed by entry name. Only changeDate clears it, and only when the date really
     * changes, so the map still holds its entries after saveLog.
     */
    val pendingChanges = HashMap<String, Any>()

    val currentDate: MutableState<SimpleDate> = mutableStateOf(SimpleDate.now())

    /**
     * This relies on currentDate being initialized first, because getDate() reads it. A user id
     * that is not a number gives 0.
     */
    val dailyLog: MutableState<DailyLog> = mutableStateOf(DailyLog.createEmptyLog(getDate(), userPrefs.id.toLongOrDefault(0L)))

    val opkCount: MutableState<Int> = mutableStateOf(0)

    val tutorialPending = mutableStateOf(!TutorialManager.isEnabled())

    init {
        Injection.register(app, this)
        Train.getInstance().register(this)
    }

    fun changeDate(date: SimpleDate) {
        viewModelScope.launch(CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {
            // Re-selecting the same date keeps the edits already made, for example picking today
            // again.
            if(date != currentDate.value) {
                pendingChanges.clear()
            }
            currentDate.value = date

            // The log loads before the OPK count, and both run on IO one after the other.
            dailyLog.value = withContext(Dispatchers.IO) {
                dailyLogRepository.getOrCreateLog(date)
            }

            opkCount.value = withContext(Dispatchers.IO) {
                opkLogRepository.countByDate(date)
            }
        }
    }

    fun getLog(): DailyLog {
        return dailyLog.value
    }

    fun getDate(): SimpleDate {
        return currentDate.value
    }

    /**
     * Returns false with nothing merged or saved when prepareLogSaveDefault refuses. Otherwise it
     * returns true after the save and the after-save work finish.
     */
    suspend fun saveLog(): Boolean {
        val instance = LogSaveRelatedWork
        if(!instance.prepareLogSaveDefault(
            context = app,
            pusher =  pusher,
            logStatusManager = logStatusManager,
            changedMap = pendingChanges,
            creatingDailyLog = getLog()
        )){
            return false
        }

        withContext(Dispatchers.IO) {
            getLog().merge(pendingChanges)
            // The log may carry user id 0. In that case it takes the id from prefs, which itself
            // falls back to 0 if the id is not numeric.
            if (getLog().userId == 0L) {
                getLog().userId = userPrefs.id.toLongOrDefault(0L)
            }
            dailyLogRepository.saveDailyLogWithSource(getLog(), "shortcut", "home")
            // Gets the same pendingChanges that were just merged, so it sees what this save
            // changed.
            instance.afterLogSaved(
                context = app,
                patternMgr =  patternManager,
                chartDataManager = chartDataManager,
                changedMap = pendingChanges,
                creatingDailyLog = getLog()
            )
        }
        return true
    }

    fun saveNotes(notes: NoteListConverter.NoteList) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                dailyInfoManager.saveNotes(pusher, getDate(), notes)
            }
        }
    }

    fun updateEmotion(tracker: EmotionTracker) {
        // The summary entry is 2 when any emotion is active and 1 otherwise. It is written on
        // every update, while the bits are written only when the tracker is dirty.
        if(tracker.computeActiveCount() > 0){
            pendingChanges["moods"] = 2
        }else{
            pendingChanges["moods"] = 1
        }
        if(tracker.isDirty()){
            pendingChanges["emotional_symptom"] = tracker.bits
        }
    }

    fun updateSymptom(tracker: SymptomTracker) {
        // Works like updateEmotion: 2 when any symptom is counted, otherwise 1. The packed value
        // is stored only if the tracker has changes.
        if(tracker.computeCount() > 0){
            pendingChanges["physical_discomfort"] = 2
        }else{
            pendingChanges["physical_discomfort"] = 1
        }
        if(tracker.hasChanges()){
            pendingChanges["physical_symptom"] = tracker.packed
        }
    }

    fun onEvent(evt: UpdateEmotionEvent) {
        updateEmotion(evt.emotionTracker)
    }

    fun onEvent(evt: UpdateSymptomEvent) {
        updateSymptom(evt.symptomTracker)
    }

    fun onEvent(evt: DailyLogUpdateEvent) {
        val name = evt.name
        val newValue = evt.value
        //drop the pending change if the value is same as the saved value
        if (newValue == getLog().getEntryValue(name)) {
            pendingChanges.remove(name)
        } else {
            pendingChanges[name] = newValue
        }
        // A fresh empty log with only this entry merged lets isLogged judge the new value alone,
        // unaffected by the log's other entries.
        val logFragment = DailyLog.createEmptyLog(getLog().date, getLog().userId)
        logFragment.merge(mapOf<String, Any?>(name to newValue))
        // The value enables save: always outside the tutorial, and inside it once the changed entry
        // is logged.
        tutorialPending.value = !TutorialManager.isEnabled() || logFragment.isLogged(name)
    }

    /**
     * Counts again for whatever currentDate holds when the coroutine runs.
     */
    fun onEvent(evt: OpkLogUpdatedEvent) {
        Timber.i("received opk update event")
        viewModelScope.launch {
            opkCount.value = withContext(Dispatchers.IO) {
                opkLogRepository.countByDate(currentDate.value)
            }
        }
    }

    override fun onCleared() {
        // Unregisters from Train so events stop reaching this cleared model.
        Train.getInstance().unregister(this)
    }

}
