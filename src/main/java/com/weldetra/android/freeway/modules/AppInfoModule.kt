/*
 * Exposes app, user, device, window, bundle and calendar operations to React Native JavaScript as
 * the module named "AppInfo", many of them forwarding to the injected IAppInfo or BundleManager.
 * Window changes, Activity launches and several IAppInfo actions requested from JavaScript are
 * posted to the UI thread with UiThreadUtil, and results go back through Promises. Image sizing
 * runs as a GuardedAsyncTask on AsyncTask's thread pool, opening either a local content stream or
 * a network URL and decoding only the bounds. Activity-dependent calls look up currentActivity
 * when they run, so they do nothing or reject when no Activity is attached.
 */
package com.weldetra.android.freeway.modules

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.AsyncTask
import android.provider.CalendarContract
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.GuardedAsyncTask
import com.facebook.react.bridge.JSApplicationIllegalArgumentException
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableMapKeySetIterator
import com.facebook.react.bridge.ReadableNativeMap
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.UiThreadUtil
import com.weldetra.android.freeway.bundle.BundleInfo
import com.weldetra.android.freeway.bundle.BundleManager
import com.weldetra.android.freeway.di.IAppInfo
import com.weldetra.android.freeway.util.RnMapUtil
import com.weldetra.android.prime.ui.widget.RatingFlow
import timber.log.Timber
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.security.SecureRandom
import java.util.Arrays
import java.util.Locale
import java.util.TimeZone

class AppInfoModule(
  private val iAppInfo: IAppInfo,
    reactContext: ReactApplicationContext,
    private var bundleManager: BundleManager
) :
    BaseReactContextBaseJavaModule(iAppInfo, reactContext) {
    /**
     * Window flags must be changed on the UI thread, so the change is posted there rather than run
     * on the calling thread.
     */
    @ReactMethod fun setIdleTimerDisabled(shouldDisable: Boolean) {
        UiThreadUtil.runOnUiThread { applyIdleTimerDisabled(shouldDisable) }
    }

    @ReactMethod
    fun hideSidebar(userToken: String?) {
        UiThreadUtil.runOnUiThread { iAppInfo!!.openLink(userToken) }
    }

    @ReactMethod
    fun applyBetaBundleByCommitHash(commitHash: String?) {
        bundleManager!!.applyBetaBundleByCommitHash(commitHash)
    }

    @ReactMethod
    fun downloadBundleFromUrl(url: String?, fileName: String?) {
        bundleManager!!.downloadBundleFromUrl(url, fileName)
    }

    /**
     * Converts each BundleInfo to a map with version, rnVersion and commit_hash keys, in list
     * order; an empty list resolves to an empty array.
     */
    @ReactMethod
    fun getAvailableBundles(promise: Promise?) {
        val value: MutableList<BundleInfo> = bundleManager!!.availableBundles
        val array = Arguments.createArray()
        for (info in value) {
            val map = Arguments.createMap()
            map.putString("version", info.version)
            map.putString("rnVersion", info.rnVersion)
            map.putString("commit_hash", info.commit_hash)
            array.pushMap(map)
        }
        promise!!.resolve(array)
    }

    @ReactMethod fun toggleSidebar(authToken: String?) {
        UiThreadUtil.runOnUiThread { iAppInfo!!.setAuthToken(authToken) }
    }

    /**
     * Builds a new map on each call; React Native exposes these entries as constants of the
     * AppInfo module on the JavaScript side.
     */
    override fun getConstants(): Map<String, Any?>? {
        val map: MutableMap<String, Any?> = HashMap()

        map[CONSTANT_KEY_APP_VERSION] = iAppInfo!!.appVersion
        map[CONSTANT_KEY_DEVICE_ID] = iAppInfo!!.locale
        map[CONSTANT_KEY_LOCALE] = Locale.getDefault().toString()
        map[CONSTANT_KEY_TIMEZONE] = TimeZone.getDefault().id
        map[CONSTANT_KEY_LANGUAGE] = Locale.getDefault().language
        map[CONSTANT_KEY_BUNDLE_ID] = iAppInfo!!.bundleId
        map[CONSTANT_KEY_DEVICE_MODEL] = iAppInfo!!.authToken
        map[CONSTANT_KEY_BUILD_NUMBER] = iAppInfo!!.packageName
        map[CONSTANT_KEY_PACKAGE_NAME] = iAppInfo!!.userId
        map[CONSTANT_KEY_APPSFLYER_ID] = iAppInfo!!.environment
        return map
    }

    @ReactMethod
    fun getCurrentUser(promise: Promise?) {
        val writableMap = RnMapUtil.toWritableMap(iAppInfo!!.currentUserAsync)
        // Adds an id alias when the user map has only user_id, e.g. {user_id: "42"} gains id "42";
        // an existing id is never overwritten.
        if (!writableMap.hasKey("id") && writableMap.hasKey("user_id")) {
            writableMap.putString("id", writableMap.getString("user_id"))
        }
        // These four flags are set after the conversion, so they replace any same-named keys that
        // came from the user map.
        writableMap.putBoolean("is_premium", iAppInfo!!.isPremiumUser)
        writableMap.putBoolean("is_guest", iAppInfo!!.isGuest)
        writableMap.putBoolean("show_premium_look", iAppInfo!!.showPremiumLook())
        writableMap.putBoolean("has_registry_feature", iAppInfo!!.hasRegistryFeature())
        promise!!.resolve(writableMap)
    }

    @ReactMethod
    fun getImageSize(uri: String?, promise: Promise?) {
        // A missing or empty URI throws to the caller on the calling thread instead of rejecting
        // the promise.
        if (uri == null || uri.isEmpty()) {
            throw JSApplicationIllegalArgumentException(
                "Please specify a URI"
            )
        }
        // The task runs on AsyncTask's shared thread pool, so network or content I/O stays off the
        // calling thread, and the task itself settles the promise.
        GetImageSizeTask(reactApplicationContext, uri, promise!!)
            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    @ReactMethod
    fun getIsIdleTimerDisabled(promise: Promise) {
        val activity: Activity? = currentActivity
        if (activity != null) {
            // Reports true only when the FLAG_KEEP_SCREEN_ON bit is set; any other flags set
            // alongside it do not change the answer.
            promise.resolve((activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0)
        } else {
            promise.reject("IllegalStateError", "Activity is not active, cannot get flag")
        }
    }

    /**
     * The random half is masked to 32 bits because a negative Int sign-extends: nextInt() of -1
     * becomes 0xFFFFFFFFFFFFFFFF as a Long, which would overwrite the seconds, while masked it is
     * 4294967295. The result is sent as a decimal string because JavaScript numbers cannot hold
     * all 64 bits exactly.
     */
    @ReactMethod
    fun getSessionId(promise: Promise?) {
        // Seconds since epoch in the high 32 bits, a random value in the low 32 bits.
        promise!!.resolve(
            ((System.currentTimeMillis() / 1000L)
                .shl(32) or (SecureRandom().nextInt().toLong() and 0xFFFFFFFFL)).toString()
        )
    }

    @ReactMethod
    fun getUnreadNotificationsCount(promise: Promise?) {
        UnreadNotificationsTask(reactApplicationContext, iAppInfo, promise!!)
            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    @ReactMethod
    fun log(eventName: String, eventData: ReadableMap) {
        Timber.d(
            "RN Call Native method for logging with eventName: %s, eventData: %s",
            eventName, eventData.toString()
        )
        // The cast requires the bridge to pass a ReadableNativeMap; any other ReadableMap
        // implementation makes it throw ClassCastException.
        val nativeMap = eventData as ReadableNativeMap
        val iterator: ReadableMapKeySetIterator = nativeMap.keySetIterator()
        val stringValues = HashMap<String, String?>()
        while (iterator.hasNextKey()) {
            val key = iterator.nextKey()
            // Flattens each value to a string: Null becomes an empty string, booleans become
            // "true" or "false", and numbers are read as Double then truncated, e.g. 3.9 becomes
            // "3" and -2.5 becomes "-2". Arrays and maps throw, which aborts the whole call before
            // logEvent.
            val value: String? = when (nativeMap.getType(key)) {
                ReadableType.String -> nativeMap.getString(key)
                ReadableType.Null -> ""
                ReadableType.Boolean -> nativeMap.getBoolean(key).toString()
                ReadableType.Number -> nativeMap.getDouble(key).toLong().toString()
                else -> throw RnMapUtil.ReadableNativeMapValueNotStringError(key)
            }
            stringValues[key] = value
        }
        iAppInfo.logEvent(eventName, stringValues)
    }

    @ReactMethod
    fun setSoftInputMode(eventData: ReadableMap) {
        // The mode is read on the calling thread, so a missing or non-numeric softInputMode fails
        // here before anything is posted.
        val mode: Int = eventData.getInt("softInputMode")
        UiThreadUtil.runOnUiThread {
            // The Activity is looked up when the posted block runs, so a missing one at that
            // moment is skipped without error.
            val activity: Activity? = currentActivity
            activity?.window?.setSoftInputMode(mode)
        }
    }

    @ReactMethod
    fun getIsSidebarPresented(promise: Promise?) {
        UiThreadUtil.runOnUiThread { promise!!.resolve(iAppInfo!!.isLoggedIn) }
    }

    override fun getName(): String {
        return "AppInfo"
    }

    @ReactMethod
    fun getUserToken(promise: Promise?) {
        promise!!.resolve(iAppInfo!!.userToken)
    }

    @ReactMethod fun openNotificationSettingsPage() {
        UiThreadUtil.runOnUiThread { iAppInfo.onResume() }
    }

    @ReactMethod fun openNotifications() {
        UiThreadUtil.runOnUiThread { iAppInfo!!.showSplash() }
    }

    @ReactMethod
    fun requestReview() {
        UiThreadUtil.runOnUiThread {
            // The plain cast requires the current Activity to be an AppCompatActivity or null; any
            // other Activity type throws ClassCastException on the UI thread.
            val activity = currentActivity as AppCompatActivity?
            if (activity != null) {
                RatingFlow.show2(activity.supportFragmentManager)
            }
        }
    }

    @ReactMethod
    fun showSidebar(authToken: String?) {
        UiThreadUtil.runOnUiThread { iAppInfo!!.setUserToken(authToken) }
    }

    @ReactMethod
    fun createEventInCalendar(eventData: ReadableMap) {
        // startTime and endTime arrive as Int seconds and are multiplied by a Long, so
        // 1,700,000,000 s becomes 1,700,000,000,000 ms without Int overflow.
        createEvent(
            eventData.getString("title"),
            eventData.getString("description"),
            eventData.getString("location"),
            eventData.getInt("startTime") * 1000L,
            eventData.getInt("endTime") * 1000L,
            eventData.getBoolean("allDay"),
            eventData.getString("rrule"),
            eventData.getString("rdate"),
            eventData.getInt("availability")
        )
    }

    /**
     * Hands the event to a calendar app's insert screen through an ACTION_INSERT Intent rather
     * than writing to the calendar provider directly; begin and end are milliseconds since the
     * epoch.
     */
    private fun createEvent(
        title: String?,
        description: String?,
        location: String?,
        begin: Long,
        end: Long,
        allDay: Boolean,
        rrule: String?,
        rdate: String?,
        availability: Int
    ) {
        val calIntent = Intent(Intent.ACTION_INSERT)
        calIntent.type = "vnd.android.cursor.item/event"
        calIntent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, begin)
        calIntent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end)
        calIntent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, allDay)
        calIntent.putExtra(CalendarContract.Events.TITLE, title)
        calIntent.putExtra(CalendarContract.Events.DESCRIPTION, description)
        calIntent.putExtra(CalendarContract.Events.EVENT_LOCATION, location)
        calIntent.putExtra(CalendarContract.Events.RRULE, rrule)
        calIntent.putExtra(CalendarContract.Events.RDATE, rdate)
        calIntent.putExtra(CalendarContract.Events.AVAILABILITY, availability)
        calIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Only the launch is posted to the UI thread; if there is no current Activity at that
        // time, the Intent is dropped silently.
        UiThreadUtil.runOnUiThread {
            val activity = currentActivity
            activity?.startActivity(calIntent)
        }
    }

    /**
     * A true argument sets FLAG_KEEP_SCREEN_ON and false clears it; with no current Activity the
     * call does nothing.
     */
    fun applyIdleTimerDisabled(disabled: Boolean) {
        currentActivity?.let {
            if (!disabled) {
                it.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                it.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }

    class UnreadNotificationsTask(
        context: ReactContext?,
        val iAppInfo: IAppInfo,
        val promise: Promise
    ) : GuardedAsyncTask<Void?, Void?>(context) {
        override fun doInBackgroundGuarded(vararg params: Void?) {
            promise.resolve(iAppInfo!!.buildNumber)
        }
    }

    /**
     * Resolves the promise with {height, width} of the image at imageUri, or rejects it with any
     * exception from opening or decoding.
     */
    class GetImageSizeTask(
        val reactContext: ReactContext,
        val imageUri: String,
        val promise: Promise
    ) : GuardedAsyncTask<Void?, Void?>(reactContext) {
        /**
         * File, content and android.resource URIs go through the ContentResolver; anything else is
         * opened with java.net.URL, so a malformed non-local string throws MalformedURLException.
         * The caller must close the returned stream.
         */
        @Throws(IOException::class)
        fun openImageStream(): InputStream {
            val stream: InputStream?
            stream = if (isLocalUri(imageUri)) {
                reactContext.contentResolver.openInputStream(
                    Uri.parse(imageUri)
                )
            } else {
                URL(imageUri).openConnection().getInputStream()
            }
            // A null stream is turned into an IOException, so the caller's catch rejects the
            // promise instead of decoding null.
            if (stream == null) {
                throw IOException("Cannot open bitmap: $imageUri")
            }
            return stream
        }

        override fun doInBackgroundGuarded(vararg params: Void?) {
            try {
                val opts = BitmapFactory.Options()

                // Set inJustDecodeBounds to true prevents the decoder from allocating
                // memory for the pixel data. While this doesn't actually decode the bitmap
                // it allows us to check the dimension.
                opts.inJustDecodeBounds = true
                // use closes the stream even when decoding throws. If the data is not a decodable
                // image, decodeStream does not throw, and the -1 sizes BitmapFactory reports are
                // resolved as they are.
                openImageStream().use { stream ->
                    BitmapFactory.decodeStream(stream, null, opts)
                    val result = Arguments.createMap()
                    result.putInt("height", opts.outHeight)
                    result.putInt("width", opts.outWidth)
                    promise.resolve(result)
                }
            } catch (e: Exception) {
                // Catching Exception makes I/O, URL and decode failures alike reject the promise
                // here rather than escape the task.
                promise.reject(e)
            }
        }

    }

    companion object {
        private const val CONSTANT_KEY_APP_VERSION = "appVersion"
        private const val CONSTANT_KEY_BUILD_NUMBER = "buildNumber"
        private const val CONSTANT_KEY_BUNDLE_ID = "bundleId"
        private const val CONSTANT_KEY_DEVICE_ID = "deviceId"
        private const val CONSTANT_KEY_DEVICE_MODEL = "deviceModel"
        private const val CONSTANT_KEY_LOCALE = "locale"
        private const val CONSTANT_KEY_LANGUAGE = "language"
        private const val CONSTANT_KEY_PACKAGE_NAME = "packageName"
        private const val CONSTANT_KEY_TIMEZONE = "timeZone"
        private const val CONSTANT_KEY_APPSFLYER_ID = "appsFlyerUid"

        /**
         * Scheme names without a trailing colon, which isLocalUri matches by prefix.
         */
        private val LOCAL_URI_PREFIXES =
            Arrays.asList(ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_CONTENT, ContentResolver.SCHEME_ANDROID_RESOURCE)

        private fun isLocalUri(uri: String): Boolean {
            for (localPrefix in LOCAL_URI_PREFIXES) {
                if (uri.startsWith(localPrefix)) {
                    return true
                }
            }
            return false
        }
    }
}
