package com.weldetra.android.ui.home

import android.content.Context
import android.util.LruCache
import com.weldetra.android.data.HomeDailyData
import com.weldetra.android.data.RandomNudge
import com.weldetra.android.db.DbModel
import com.weldetra.android.model.TaskManager
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.rest.UserService
import com.weldetra.android.roomdb.NoteListConverter
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.sync.Pusher
import com.weldetra.android.trion.data.SimpleDate
import rx.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Provider

/**
 * Holds what the home screens load for a day: the daily content by date, the day's logs and the
 * caches the user's other daily data go through. UserManager clears every cache when the user
 * changes, so nothing of one user is shown to the next.
 */
class DailyInfoManager(
    val context: Context,
    val taskManager: TaskManager,
    val dbModel: DbModel,
    val userService: UserService,
    /** A provider, since the pusher's user manager takes this manager in turn. */
    val pusherProvider: Provider<Pusher>
) {
  val pusher: Pusher get() = pusherProvider.get()

  val dayCache: LruCache<SimpleDate, HomeDailyData> = LruCache(CACHE_SIZE)
  val cycleCache: LruCache<SimpleDate, Any> = LruCache(CACHE_SIZE)
  val predictionCache: LruCache<SimpleDate, Any> = LruCache(CACHE_SIZE)
  val logCache: LruCache<SimpleDate, DailyLog> = LruCache(CACHE_SIZE)
  val insightCache: LruCache<SimpleDate, Any> = LruCache(CACHE_SIZE)

  /** The daily content loaded for each date; a date not loaded yet gives null. */
  val dailyDataByDate: LruCache<SimpleDate, HomeDailyData>
    get() = dayCache

  val logStore: LogStore = LogStore()

  /**
   * The current user's logs, read through logCache. find() gives null for a date with no stored
   * log; create() gives an empty log for the date without storing it.
   */
  inner class LogStore {
    fun find(date: SimpleDate): DailyLog? {
      logCache.get(date)?.let { return it }
      val log = pusher.dailyLogDao.getLogsByDate(date.toString(), currentUserId()).firstOrNull()
      if (log != null) {
        logCache.put(date, log)
      }
      return log
    }

    fun create(date: SimpleDate): DailyLog = DailyLog.createEmptyLog(date, currentUserId())
  }

  /**
   * Stores the notes in the date's log (creating the log when there is none), marks the field as
   * changed and pushes it to the server. Runs on the caller's thread: callers call it off the main
   * thread.
   */
  fun saveNotes(pusher: Pusher, date: SimpleDate, notes: NoteListConverter.NoteList?) {
    val log = logStore.find(date) ?: logStore.create(date)
    log.notes = notes
    pusher.dailyLogDao.upsert(log)
    logCache.put(date, log)
    pusher.storeModifiedData(listOf("notes"), date.toString())
    pusher.push()
  }

  /**
   * Asks the server to nudge the partner to log. The nudged day is kept in NudgePrefs by the card
   * that posts the click; a failed request is only logged.
   */
  fun nudgePartner(date: SimpleDate) {
    userService.nudgePartner("")
        .subscribeOn(Schedulers.io())
        .subscribe({ Timber.d("partner nudged on %s", date) }, { Timber.e(it) })
  }

  private fun currentUserId(): Long = java.lang.Long.parseLong(UserPrefs.from(context).getUserId())

  companion object {
    /** About a month of days. */
    private const val CACHE_SIZE = 31

    /** The nudge the partner card shows, kept so the hint stays the same across rebinds. */
    @JvmStatic
    var randomNudge: RandomNudge? = null

    /** Picks a new nudge and keeps it as the card's current one. */
    @JvmStatic
    fun getRandomNudge(context: Context): RandomNudge = RandomNudge(context).also { randomNudge = it }
  }
}
