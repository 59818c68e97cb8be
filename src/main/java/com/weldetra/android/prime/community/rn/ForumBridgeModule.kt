/*
 * Exposes a React Native native module named "ForumBridge" that lets JavaScript read a few
 * constants, check and start text shares, manage chat relation-change subscriptions, save an image
 * to the gallery, start group creation and open chats. Most calls act on the activity returned by
 * currentActivityWrapper and do nothing, or resolve false, when there is none. Group creation is
 * asynchronous: createGroup asks GroupService for a prerequisite, and the companion callbacks get
 * only a weak reference to the activity. They open GroupCreatorActivity only while that activity
 * is still alive and the user qualifies. Chat subscriptions hand a token to JavaScript, and the
 * unsubscribe calls take that token back.
 */
package com.weldetra.android.prime.community.rn

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.LabeledIntent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.AsyncTask
import android.text.TextUtils
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.weldetra.android.blurr.chat.model.BlurrParticipant
import com.weldetra.android.blurr.chat.ui.conversation.ConversationActivity
import com.weldetra.android.blurr.chat.ui.gating.InitChatActivity
import com.weldetra.android.chat.ChatManager
import com.weldetra.android.freeway.di.IAppInfo
import com.weldetra.android.freeway.modules.BaseReactContextBaseJavaModule
import com.weldetra.android.prime.community.di.BuildInfo
import com.weldetra.android.prime.community.rest.GroupCreationPrerequisite
import com.weldetra.android.prime.community.rest.GroupService
import com.weldetra.android.prime.community.ui.GroupCreatorActivity
import com.weldetra.android.prime.community.utils.GuestChecker
import com.weldetra.android.prime.ui.widget.TopicShareSheet
import com.weldetra.android.prime.user.AccountMissingHandler
import com.weldetra.android.prime.user.UserInfo
import com.weldetra.android.trion.file.PhotoStore
import com.weldetra.android.trion.utils.ShareUtils
import com.weldetra.log.Blaster
import com.google.common.base.Preconditions
import dagger.Lazy
import java.io.IOException
import java.lang.ref.WeakReference
import rx.Observable
import app.chart.compose.ComposeLayoutHelper
import timber.log.Timber

/**
 * Dependencies wrapped in Lazy are resolved only when a method first needs them, so building the
 * module does not create UserInfo, AccountMissingHandler or PhotoStore.
 */
class ForumBridgeModule(
    appInfo: IAppInfo,
    reactContext: ReactApplicationContext,
    private val buildInfo: BuildInfo,
    private val groupService: GroupService,
    private val userInfoLazy: Lazy<UserInfo>,
    private val accountMissingHandlerLazy: Lazy<AccountMissingHandler>,
    private val photoStoreLazy: Lazy<PhotoStore>,
    private val chatManager: ChatManager
) : BaseReactContextBaseJavaModule(appInfo, reactContext) {

  /**
   * Carries every constructor dependency except the React application context.
   */
  class Factory(
    val appInfo: IAppInfo, val buildInfo: BuildInfo,
    val groupService: GroupService, val userInfoLazy: Lazy<UserInfo>,
    val accountMissingHandlerLazy: Lazy<AccountMissingHandler>,
    val photoStoreLazy: Lazy<PhotoStore>, val chatManager: ChatManager
  )

  /**
   * The base URL and version numbers below reach JavaScript through getConstants under the three
   * key names.
   */
  companion object {
    private val CHAT_VERSION = 2
    private val VIDEO_VERSION = 1
    private val CONSTANT_KEY_BASE_URL = "baseURL"
    private val CONSTANT_KEY_CHAT_VERSION = "chatVersion"
    private val CONSTANT_KEY_VIDEO_VERSION = "videoVersion"

    @JvmStatic
    fun onCreateGroupError(
      reference: WeakReference<Activity>,
      e: Throwable
    ) {
      // When the activity has already been collected, the error is dropped without logging.
      if (reference.get() == null) {
        return
      }
      Timber.d("createGroup: %s", e.message)
    }

    @JvmStatic
    fun onCreateGroupPrerequisite(
      reference: WeakReference<Activity>,
      prerequisite: GroupCreationPrerequisite
    ) {
      if (reference.get() == null) {
        return
      }

      val activity = reference.get() ?: return
      // An unqualified user sees the server-supplied message as a long toast, and no creator
      // screen opens.
      if (!prerequisite.isQualified) {
        Toast.makeText(activity.applicationContext, prerequisite.message, Toast.LENGTH_LONG).show()
        return
      }
      val categories = prerequisite.categories
      val intent = Intent(activity, GroupCreatorActivity::class.java)
      intent.putExtra("categories", categories)
      // Request code 704 makes the creator's result come back to this activity's onActivityResult.
      activity.startActivityForResult(intent, 704)
    }
  }

  override fun getName(): String {
    return "ForumBridge"
  }

  /**
   * For example, JavaScript reads chatVersion as 2 and videoVersion as 1, next to baseURL from
   * BuildInfo.
   */
  override fun getConstants(): Map<String, Any>? {
    val result = HashMap<String, Any>()
    result[CONSTANT_KEY_BASE_URL] = buildInfo.baseUrl
    result[CONSTANT_KEY_CHAT_VERSION] = CHAT_VERSION
    result[CONSTANT_KEY_VIDEO_VERSION] = VIDEO_VERSION
    return result
  }

  @ReactMethod
  fun canShareTo(packageName: String?, text: String?, title: String?, image: String?, promise: Promise) {
    // Without a current activity the promise resolves false; the cast assumes that any activity
    // present is a FragmentActivity.
    val activity = currentActivityWrapper as FragmentActivity?
    if (activity != null) {
      // SMS counts as always available
      var result = true
      val isTextExisted = !TextUtils.isEmpty(text)
      val companion = TopicShareSheet.Companion
      // A null or empty package name resolves false, and "sms" keeps true without any package
      // query.
      if (packageName.isNullOrEmpty()) {
        result = false
      } else if (packageName != "sms") {
        val packageManager = activity.getPackageManager()
        // The probe intent carries a sample URI only when text is non-empty, so the resolver query
        // matches the kind of share that will actually be sent.
        val uri = if (isTextExisted) Uri.parse("https://app.example") else null
        val intent = companion.createShareIntent(uri, "test")
        val resolvedInfos = packageManager.queryIntentActivities(intent, 0)
        // A target counts as available when at least one resolved activity belongs to a package in
        // packagesFor(packageName); if none is installed the result is false.
        val packages = companion.packagesFor(packageName)
        val availableIntent = ArrayList<ResolveInfo>()
        for (r in resolvedInfos) {
          if (packages.contains(r.activityInfo.packageName)) {
            availableIntent.add(r)
          }
        }
        val selectedApps = availableIntent.toList()
        result = !selectedApps.isEmpty()
      }
      promise.resolve(result)
    } else {
      promise.resolve(false)
    }
  }

  @ReactMethod
  fun share(title: String?, text: String, image: String) {
    val activity = currentActivityWrapper ?: return
    // Package names are compared after lowercasing, so these entries must stay lowercase to match.
    val ourApps = arrayOf("com.twitter.android", "com.quora.android", "org.wordpress.android", "com.reddit.frontpage", "com.pinterest", "com.tumblr", "com.google.android.apps.plus", "com.facebook.katana", "com.google.android.apps.messaging")
    val targetedShareIntents = ArrayList<LabeledIntent>()
    val otherIntents = ArrayList<LabeledIntent>()
    val packageManager = activity.packageManager
    val intent = Intent(android.content.Intent.ACTION_SEND)
    intent.type = "text/plain"
    val resInfo = packageManager.queryIntentActivities(intent, 0)

    // Known apps come first, in the order of ourApps
    for (i in ourApps.indices) {
      for (k in resInfo.indices) {
        val ri = resInfo[k]
        val packageName = ri.activityInfo.packageName
        if (packageName.lowercase() == ourApps[i]) {
          targetedShareIntents.add(
              LabeledIntent(ShareUtils.buildShareIntent(packageName, ri, text, image),
                  packageName, ri.loadLabel(packageManager), ri.icon))
        }
      }
    }

    // This second pass keeps PackageManager order for every activity whose package is not in
    // ourApps, so no target is added twice.
    for (k in resInfo.indices) {
      val ri = resInfo[k]
      val packageName = ri.activityInfo.packageName
      var inOurApps = false
      for (i in ourApps.indices) {
        if (packageName.lowercase() == ourApps[i]) {
          inOurApps = true
          break
        }
      }
      if (!inOurApps) {
        otherIntents.add(
            LabeledIntent(ShareUtils.buildShareIntent(packageName, ri, text, image),
                packageName, ri.loadLabel(packageManager), ri.icon))
      }
    }

    targetedShareIntents.addAll(otherIntents)
    val extraIntents = targetedShareIntents.toTypedArray()

    // The chooser wraps an empty Intent, so the offered choices are the labeled intents passed in
    // EXTRA_INITIAL_INTENTS, with known apps first.
    val chooserIntent = Intent.createChooser(Intent(), title)
    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents)
    activity.startActivity(chooserIntent)
  }

  @ReactMethod
  fun shareTo(packageName: String?,
      title: String?,
      text: String,
      image: String?) {
    (currentActivityWrapper as FragmentActivity?)?.let {
      // The sheet is shown through the fragment manager, so the work is posted to the activity's
      // UI thread.
      it.runOnUiThread {
        val companion = TopicShareSheet.Companion
        if (packageName.isNullOrEmpty()) {
          return@runOnUiThread
        }
        val fm = it.supportFragmentManager
        val packages = companion.packagesFor(packageName)
        companion.show(fm, title, text, packages)
      }
    }
  }

  @ReactMethod
  fun startShare(
      title: String?,
      text: String,
      image: String?) {
    (currentActivityWrapper as FragmentActivity?)?.let {
      it.runOnUiThread {
        val fm = it.getSupportFragmentManager()
        TopicShareSheet.show(fm, title, text)
      }
    }
  }

  @ReactMethod
  fun clearSubscribeChatRelationChange() {
    // Every key currently in the manager's subscription map is unsubscribed, including ones
    // created outside this module.
    for (k in chatManager.subscriptions.keys) {
      chatManager.unsubscribeRelationChange(k)
    }
  }

  @ReactMethod
  fun subscribeChatRelationChange(promise: Promise) {
    // JavaScript must keep this key and pass it to unsubscribeChatRelationChange to stop that one
    // subscription.
    val subscribeKey = chatManager.subscribeRelationChange()
    promise.resolve(subscribeKey)
  }

  @ReactMethod
  fun unsubscribeChatRelationChange(token: String) {
    Timber.d("unsubscribeChatRelationChange: $token")
    chatManager.unsubscribeRelationChange(token)
  }

  @ReactMethod
  @SuppressLint("StaticFieldLeak")
  fun saveImage(url: String) {
    // The gallery write runs in doInBackground, off the UI thread; an IOException is printed and
    // turns into false.
    val task = object : AsyncTask<String, Void, Boolean>() {
      override fun doInBackground(vararg url : String) : Boolean {
        return try {
          // The activity is read when the background work runs, not when saveImage was called.
          photoStoreLazy.get().saveToGallery(currentActivity, Uri.parse(url[0]))
          true
        } catch (e: IOException) {
          e.printStackTrace()
          false
        }
      }
      // The Boolean result ends here and is not sent back to JavaScript.
      override fun onPostExecute(result : Boolean) {
        super.onPostExecute(result)
      }
    }
    task.execute(url)
  }

  @ReactMethod
  fun createGroup() {
    val activity = currentActivityWrapper ?: return
    // Only a weak reference goes into the subscription, so a pending request does not keep the
    // activity alive.
    val reference = WeakReference<Activity>(activity)
    // The prerequisite stream goes through ComposeLayoutHelper.applyRxFunc and is cast back;
    // success goes to onCreateGroupPrerequisite and errors to onCreateGroupError.
    val observable = groupService.prerequisiteGroupCreation()
    (ComposeLayoutHelper.applyRxFunc(observable, observable) as Observable<GroupCreationPrerequisite>)
        .subscribe({ onCreateGroupPrerequisite(reference, it) },
            { onCreateGroupError(reference, it) })
  }

  @ReactMethod
  fun openChat() {
    val activity = currentActivityWrapper
    if (activity != null) {
      // The conversation screen opens with no extras.
      val intent = Intent(activity, ConversationActivity::class.java)
      activity.startActivity(intent)
    }
  }

  @ReactMethod
  fun chatWithUser(readableMap: ReadableMap?) {
    // A null map from JavaScript is ignored before any activity lookup.
    if (readableMap == null) {
      return
    }
    val activity = currentActivityWrapper ?: return
    // An activity that is not a FragmentActivity throws IllegalArgumentException here.
    Preconditions.checkArgument(activity is FragmentActivity)
    // The map must supply "id" as a numeric string: "42" becomes 42L, while a missing or
    // non-numeric id throws NumberFormatException before anything is launched.
    val participant = BlurrParticipant()
        .setName(readableMap.getString("first_name"))
        .setGlowId(java.lang.Long.valueOf(readableMap.getString("id")))
        .setAvatarUrl(readableMap.getString("profile_image"))

    // Request code 14 is passed unchanged to InitChatActivity.launch.
    InitChatActivity.launch(activity as FragmentActivity, participant, 14)

    // The analytics event is logged only after the launch call returns; the anonymous HashMap
    // fills its entries in an init block.
    Blaster.logEvent("button_click_forum_click_chat_button", object : HashMap<String, String>() {
      init {
        put("tgt_user_id", readableMap.getString("id").toString())
        put("src", "forum_profile")
      }
    })
  }

  /**
   * Returns true when GuestChecker.requireAccount reports no usable account for the current
   * activity.
   */
  private fun isGuest(): Boolean {
    return !GuestChecker.requireAccount(userInfoLazy.get(), accountMissingHandlerLazy.get(), currentActivityWrapper)
  }
}
