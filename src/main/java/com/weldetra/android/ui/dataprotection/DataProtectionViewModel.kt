/*
 * Switches a server-side data protection mode and then brings local data in line with it.
 * processDataProtectionModeChange launches a coroutine in viewModelScope that first asks the
 * server through updateDataProtectionMode on the IO dispatcher. Only after the server accepts does
 * it store the mode in user prefs and clear partner prefs. Enabling then deletes reminders of some
 * types and pulls; disabling prepares a reset and pushes while holding the pusher's lock. The
 * outcome goes to status as 0 or -1.
 */
package com.weldetra.android.ui.dataprotection

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.weldetra.android.base.GlowApplication
import com.weldetra.android.job.ReminderJob
import com.weldetra.android.prefs.PartnerPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.rest.UserService
import com.weldetra.android.roomdb.dao.ReminderV27Dao
import com.weldetra.android.sync.Puller
import com.weldetra.android.sync.Pusher
import com.weldetra.android.sync.UserPrefsHelper
import com.weldetra.android.trion.rx.RetrofitException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class DataProtectionViewModel(app: Application) :
    AndroidViewModel(app) {

    private val userPrefs = UserPrefs.get(app)
    private val partnerPrefs = PartnerPrefs(app)
    private val statusLiveData = MutableLiveData<Int>()

    val status: MutableLiveData<Int> = statusLiveData

    @Inject lateinit var userService: UserService
    @Inject lateinit var pusher: Pusher
    @Inject lateinit var puller: Puller
    @Inject lateinit var reminderV27Dao: ReminderV27Dao

    init {
        // Fills the lateinit fields above; any use of them before this would throw.
        GlowApplication.inject(app, this)
    }

    fun processDataProtectionModeChange(status: Boolean) {
        // Any exception thrown inside the coroutine, such as from pull or a reminder delete, is
        // logged and reported as failure.
        val handler = CoroutineExceptionHandler { _, e ->
            Timber.e(e)
            statusLiveData.value = STATUS_CHANGE_FAILURE
        }
        viewModelScope.launch(handler) {
            // Server mode: 1 enables data protection, 0 disables it
            val mode = if (status) 1 else 0

            // Local prefs change only after the server accepts, so a refused or failed request
            // leaves local state as it was.
            if (!updateDataProtectionMode(mode)) {
                statusLiveData.value = STATUS_CHANGE_FAILURE
                return@launch
            }

            userPrefs.dataProtection = mode
            partnerPrefs.clear()

            if (status) {
                removeRelatedReminders()
                puller.pull()
            } else {
                // Locking on pusher makes the reset and push one step against other code that
                // locks the same object.
                val result = withContext(Dispatchers.IO) { synchronized(pusher) {
                    UserPrefsHelper.prepareDataProtectionReset(
                        pusher.context,
                        pusher.userPrefs,
                        pusher.localPrefs,
                        pusher.periodV2Dao,
                        pusher.changeLogDao,
                        pusher.dailyLogDao
                    )
                    pusher.pushToServer(1)
                } }
                // A failed push is only logged, and status still reports success.
                if (!result) {
                    Timber.d("Push failed on disable data protection")
                }
            }

            statusLiveData.value = STATUS_CHANGE_SUCCESS
        }
    }

    private suspend fun updateDataProtectionMode(mode: Int): Boolean =
        withContext(Dispatchers.IO) {
            try {
                val response = userService.updateDataProtectionMode(mode)
                // A response code of 0 means the server accepted the change
                return@withContext response.body()?.rc == 0
            } catch (e: Exception) {
                // Exceptions other than RetrofitException are logged, and every exception yields
                // false, which the caller reports as failure.
                if (e !is RetrofitException) Timber.e(e)
                return@withContext false
            }
        }

    private suspend fun removeRelatedReminders() = withContext(Dispatchers.IO) {
        reminderV27Dao.deleteByType(2)
        reminderV27Dao.deleteByType(3)
        reminderV27Dao.deleteByType(4)
        // Runs only after all three deletes finish.
        ReminderJob.scheduleNow(null)
    }

    companion object {
        private const val STATUS_CHANGE_SUCCESS = 0
        private const val STATUS_CHANGE_FAILURE = -1
    }
}
