/*
 * Runs one of several unrelated deferred jobs, chosen by an integer type code, and reads its
 * owner, argument and payload by casting them to the types that job needs. Type 0 wipes a user's
 * local files and database tables on a lowered-priority thread, then posts an optional callback.
 * Types 1 and 2 realign list decorations and span lookups to new header and footer bounds before
 * swapping adapter items. Type 3 sizes a showcase overlay from view positions in the window, and
 * any other code forwards a media format change to a listener. Each cast throws if the constructor
 * values do not match the chosen type.
 */
package app.article.tab

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Process
import android.view.View
import app.tasks2.IntTaskRunnable
import com.weldetra.android.model.UserManager
import com.weldetra.android.prime.ui.widget.OnSingleClickListener
import com.weldetra.android.prime.utils.IOUtils
import com.weldetra.android.ui.article.ScoopsActivity
import com.weldetra.android.ui.article.ScoopsViewModel
import com.weldetra.android.ui.home.resource.ArticleTabFragment
import com.weldetra.android.ui.home.resource.ArticleTabViewModel
import com.weldetra.android.ui.pattern.PatternActivity
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSourceEventListener

/**
 * The fields are untyped, and the concrete types they must hold depend entirely on taskType, as
 * the branches of run show.
 */
class DeferredTask(
    val owner: Any,
    val arg: Any?,
    val data: Any?,
    val taskType: Int
) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> {
                val owner = owner as UserManager
                val runnable = arg as Runnable?
                val handler = data as Handler?
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                // The thread priority was lowered just above so that this bulk file deletion and
                // table wiping yields to foreground work; the two directories are removed before
                // any database rows.
                IOUtils.deleteRecursively(owner.context.getDir("changed_data", 0))
                IOUtils.deleteRecursively(owner.syncFileManager.rootDirectory)
                // Each repository that has a cache is cleared in both its table and its in-memory
                // cache, so no cached entries outlive the wiped rows.
                val clearDbHelper = owner.clearDBHelperProvider.get()
                val dailyLogRepository = clearDbHelper.dailyLogRepository
                dailyLogRepository.dailyLogDao.deleteAll()
                dailyLogRepository.dailyLogCache.evictAll()
                val medicalLogRepository = clearDbHelper.medicalLogRepository
                medicalLogRepository.dao.deleteAll()
                medicalLogRepository.cache.evictAll()
                clearDbHelper.notificationDao.deleteAll()
                clearDbHelper.userDailyTodoDao.deleteAll()
                clearDbHelper.dailyTaskDao.deleteAll()
                clearDbHelper.insightDao.deleteAll()
                clearDbHelper.nutritionDao.deleteAll()
                clearDbHelper.reminderDao.deleteAll()
                clearDbHelper.reminderV27Dao.deleteAll()
                clearDbHelper.appointmentDao.deleteAll()
                clearDbHelper.statusHistoryRepository.clear()
                clearDbHelper.periodDao.deleteAll()
                clearDbHelper.periodV2Dao.deleteAll()
                clearDbHelper.changeLogDao.deleteAll()
                clearDbHelper.opkLogDao.deleteAll()
                // The completion callback is posted only when both a runnable and a handler were
                // given; if either is null, the wipe finishes without notifying anyone.
                if (runnable != null && handler != null) {
                    handler.post(runnable)
                }
            }
            // Header count and span start both take tabPosition, and footer start and span end
            // both take totalCount; for example, tabPosition 2 and totalCount 30 give headerCount
            // 2, spanStartPosition 2, footerStartPosition 30 and spanEndPosition 30.
            1 -> {
                val owner = owner as ScoopsActivity
                val data =
                    arg as ScoopsViewModel.ArticleTabData
                @Suppress("UNCHECKED_CAST")
                val items = this.data as List<Nothing>
                val spacingDecoration = owner.spacingDecoration
                val tabPosition = data.tabPosition
                spacingDecoration.headerCount = tabPosition
                val spanLookUp = owner.spanLookUp
                spanLookUp.spanStartPosition = (tabPosition)
                spacingDecoration.footerStartPosition = (data.totalCount)
                // The span end is read back from the decoration, so footerStartPosition must be
                // assigned first for the two helpers to agree.
                spanLookUp.spanEndPosition = (spacingDecoration.footerStartPosition)
                val adapter = owner.adapter
                // Items are swapped only after the bounds are set, so the full rebind triggered by
                // notifyDataSetChanged lays out with the new bounds.
                adapter.items = items
                adapter.notifyDataSetChanged()
            }
            // Follows the same pattern as type 1 but with this view model's counts: categoryCount
            // sets the header count and span start, and freeCount sets the full-span start on both
            // helpers.
            2 -> {
                val owner = owner as ArticleTabFragment
                val data =
                    arg as ArticleTabViewModel.ArticleTabData
                @Suppress("UNCHECKED_CAST")
                val items = this.data as List<Nothing>
                val spaceDecoration = owner.spaceDecoration
                val categoryCount = data.categoryCount
                spaceDecoration.headerCount = (categoryCount)
                val spanLookUp = owner.spanLookUp
                spanLookUp.spanStartIndex = categoryCount
                spaceDecoration.fullSpanStart = (data.freeCount)
                // As in type 1, the value is read back from the decoration, so the decoration must
                // be updated first.
                spanLookUp.fullSpanStart = (spaceDecoration.fullSpanStart)
                val adapter = owner.adapter
                adapter.items = items
                adapter.notifyDataSetChanged()
            }
            3 -> {
                val owner = owner as PatternActivity
                val data = (data as OnSingleClickListener?)
                val coverDrawable =
                    arg as Drawable?
                val session = owner.binding.session
                // A single two-element array is reused for both lookups, and only index 1, the y
                // coordinate in window pixels, is kept from each.
                val start = IntArray(2)
                session.getLocationInWindow(start)
                val start1 = start[1]
                val currentLog = owner.binding.currentLog
                currentLog.getLocationInWindow(start)
                val start2 = start[1]
                // end is the bottom edge of currentLog in window coordinates; a top of 400 and a
                // height of 120 give 520, where the bottom cover begins.
                val end = currentLog.height + start2
                // showCase, its container and tipContainer must be non-null here, because each !!
                // throws otherwise.
                val showCase = owner.showCase!!
                val container = showCase.container!!
                container.topCoverHeight = start1
                container.bottomCoverTop = end
                // The same drawable paints both covers: the one above session and the one below
                // currentLog.
                container.topCoverDrawable = coverDrawable
                container.bottomCoverDrawable = coverDrawable
                // The tip is laid out before the posted task uses end.
                showCase.tipContainer!!.visibility = View.VISIBLE
                showCase.tipContainer!!.post(IntTaskRunnable(owner, end, 4))
                // The same click listener goes on the tip button and on the container, so tapping
                // either one triggers it; invalidate then redraws the container with the new cover
                // bounds.
                showCase.tipCta!!.setOnClickListener(data)
                showCase.container!!.setOnClickListener(data)
                showCase.container!!.invalidate()
            }
            else -> {
                // Any type code not matched above lands here, and the owner dispatcher supplies
                // the window index and media period id that go with the load data.
                val owner = owner as MediaSourceEventListener.EventDispatcher
                val listener = arg as MediaSourceEventListener
                val mediaLoadData = data as MediaLoadData
                listener.onDownstreamFormatChanged(owner.windowIndex, owner.mediaPeriodId, mediaLoadData)
            }
        }
    }

}
