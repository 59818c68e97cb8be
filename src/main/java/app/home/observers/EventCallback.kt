/*
 * Bundles several Rx callbacks selected by kind, and each one casts its target and argument to the
 * types that kind expects. The call form logs errors, records reminder and report preference
 * changes for MainActivity, and publishes freshly built analysis cards. The apply form builds the
 * photo upload, user reload and insight requests. onSuccess refreshes the settings screen.
 */
package app.home.observers

import com.weldetra.android.data.HomeDailyData
import com.weldetra.android.data.HomeFeed
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prime.mime.TypedImage
import com.weldetra.android.rest.UserService
import com.weldetra.android.roomdb.entity.ReminderV27
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.trion.file.PhotoStore
import com.weldetra.android.ui.EmailChangeFragment
import com.weldetra.android.ui.SettingsActivity
import com.weldetra.android.ui.home.AnalysisTabViewModel
import com.weldetra.android.ui.home.MainActivity
import com.google.gson.JsonObject
import com.squareup.picasso.Picasso
import rx.functions.Action1
import timber.log.Timber

class EventCallback(private val target: Any?, private val kind: Int) : Action1<Any?>, EmailChangeFragment.OnSuccessListener {
    override fun call(`object`: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 is an error handler: it only logs the throwable and prints its stack
                // trace.
                val e = `object` as Throwable
                Timber.d(e.toString())
                e.printStackTrace()
            }
            1 -> {
                val activity = target as MainActivity
                // A null reminder, or one with its alarm off, leaves the tutorial step unchanged;
                // otherwise the step is set to 3.
                val reminder = `object` as ReminderV27?
                if (reminder != null && reminder.isAlarmOn()) {
                    LocalUserPrefs(activity).setReminderTutorialStep(3)
                }
            }
            2 -> {
                val activity = target as MainActivity
                // The argument must be a non-null Boolean, and only true clears the label.
                val data = `object` as Boolean
                if (data) {
                    LocalUserPrefs(activity).clearCycleStageReportNewLabel()
                }
            }
            else -> {
                val viewModel = target as AnalysisTabViewModel
                val data = `object` as HomeDailyData
                // An empty item list keeps the previous cards in filteredCards instead of
                // publishing an empty list.
                if (!data.items.isEmpty()) {
                    val filteredCards = viewModel.filteredCards
                    // Cards are built for today's date from the view model's content types,
                    // feature manager, preferences and Gson instances, with the tag "analysis".
                    val items = HomeFeed.Companion.buildCardItems(data.items, SimpleDate.now(), viewModel.contentTypes, viewModel.featureManager, viewModel.localUserPrefs, viewModel.adPrefs, viewModel.plainGson, viewModel.gsonOnlyExposed, "analysis")
                    filteredCards.setValue(items)
                }
            }
        }
    }

    /** The email change dialog succeeded: the settings screen shows the user's info again. */
    override fun onSuccess() {
        (target as SettingsActivity).refreshUserInfo()
    }

    /**
     * The function form (a Func1 of the same argument): kinds 1 and 3 upload the photo through
     * different argument positions of updateBasicInfo; kinds 2 and 4 reload the user; any other
     * kind needs a UserService target.
     */
    fun apply(`object`: Any?): Any? {
        when (kind) {
            1 -> {
                val activity = target as SettingsActivity
                val photoInfo = `object` as PhotoStore.PhotoInfo
                return activity.userService.updateBasicInfo(null, null, null, null, null, null, TypedImage(Picasso.with(activity), photoInfo.uri.toString()), null, null, null, null, null)
            }
            2 -> {
                val activity = target as SettingsActivity
                // The stored user id is parsed as a long, and a non-numeric id throws
                // NumberFormatException.
                return activity.userService.getUser(java.lang.Long.parseLong(activity.userPrefs.id))
            }
            3 -> {
                val activity = target as SettingsActivity
                val photoInfo = `object` as PhotoStore.PhotoInfo
                return activity.userService.updateBasicInfo(null, null, null, null, null, TypedImage(Picasso.with(activity), photoInfo.uri.toString()), null, null, null, null, null, null)
            }
            4 -> {
                val activity = target as SettingsActivity
                return activity.userService.getUser(java.lang.Long.parseLong(activity.userPrefs.id))
            }
            else -> {
                // Any kind outside 1 to 4, including 0, reaches this cast, so the target must be a
                // UserService and the argument a JsonObject.
                return (target as UserService).loadInsights(`object` as JsonObject)
            }
        }
    }
}
