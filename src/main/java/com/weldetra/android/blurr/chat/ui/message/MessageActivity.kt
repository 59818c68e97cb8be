/*
 * Chat screen for one conversation room. onCreate injects dependencies and sets up the loading and
 * progress views, then resolves the room either from a serialized Relation extra or by fetching it
 * by the room_id extra through chatManager. Both paths end in init(), which checks messaging
 * availability, attaches the message list and subscribes to the room's messages. The options menu
 * deletes, reports or blocks the target user, and onActivityResult uploads an image picked from a
 * file. A notification checker is registered only between onResume and onPause.
 */
package com.weldetra.android.blurr.chat.ui.message

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import app.click.ResultDispatcher
import app.dispatch.CallbackDispatcher
import com.weldetra.android.blurr.chat.rest.UploadImageResponse
import com.weldetra.android.blurr.chat.rest.ChatService
import com.weldetra.android.blurr.chat.rest.ConversationsResponse
import com.weldetra.android.blurr.chat.ui.BlurrBaseActivity
import com.weldetra.android.blurr.chat.ui.operator.BlockUserSender
import com.weldetra.android.blurr.chat.ui.operator.OperatorCallback
import com.weldetra.android.blurr.chat.ui.operator.ReportUserSender
import com.weldetra.android.chat.ChatManager
import com.weldetra.android.chat.data.Message
import com.weldetra.android.chat.data.Relation
import com.weldetra.android.chat.data.Room
import com.weldetra.android.chat.data.User
import com.weldetra.android.prime.R
import com.weldetra.android.prime.community.rest.GroupService
import com.weldetra.android.prime.user.AccountMissingHandler
import com.weldetra.android.prime.user.UserInfo
import com.weldetra.android.trion.base.ActivityLifeCycleEvent
import com.weldetra.android.trion.file.PhotoStore
import com.weldetra.android.trion.utils.NotificationHelper
import com.weldetra.android.trion.utils.RXUtils
import com.weldetra.log.Blaster
import com.google.common.collect.ImmutableMap
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.picasso.Picasso
import dagger.android.AndroidInjection
import app.errors.ContactRemoveDialogListener
import app.errors.ConversationCallback
import app.errors.UploadResultCallback
import javax.inject.Inject
import rx.Observable
import rx.Subscriber
import rx.functions.Action1
import rx.functions.Func1
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

class MessageActivity : BlurrBaseActivity() {

  @Inject
  lateinit var userInfo: UserInfo
  @Inject
  lateinit var accountMissingHandler: AccountMissingHandler
  @Inject
  lateinit var groupService: GroupService
  @Inject
  lateinit var photoStore: PhotoStore
  @Inject
  lateinit var chatService: ChatService
  @Inject
  lateinit var chatManager: ChatManager
  @Inject
  lateinit var notificationHelper: NotificationHelper

  /**
   * Set from the Relation or from the room_id extra before init(); room stays null on the fetch
   * path, because onNext's Room is a local parameter.
   */
  var roomId: String? = null
  var room: Relation? = null
  /**
   * Resolved from chatManager's cache, with the target_user extra as a fallback on the Relation
   * path only; init() and the menu handlers dereference it.
   */
  var targetUser: User? = null

  lateinit var messagesAdapter: BlurrMessagesAdapter
  lateinit var messageComposer: BlurrMessageComposer
  lateinit var notificationChecker: NotificationHelper.NotificationChecker
  lateinit var progressDialog: ProgressDialog
  lateinit var lockErrorView: TextView
  lateinit var loadingContainer: FrameLayout

  public override fun onCreate(savedInstanceState: Bundle?) {
    AndroidInjection.inject(this)

    super.onCreate(savedInstanceState)
    setContentView(R.layout.blurr_chat_msg_activity)

    if (supportActionBar != null) {
      supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }
    setActionBarHomeEnabled(true)
    loadingContainer = findViewById(R.id.msg_loading)
    loadingContainer.visibility = FrameLayout.VISIBLE
    lockErrorView = findViewById(R.id.err_lock)
    lockErrorView.visibility = View.GONE

    progressDialog = ProgressDialog(this)
    progressDialog.setMessage(getString(R.string.chat_common_init_messenger))
    progressDialog.isIndeterminate = false
    progressDialog.setCancelable(false)

    // A Relation extra lets the screen start at once; without one, the room is fetched by id
    // behind a non-cancelable progress dialog.
    room = intent.getSerializableExtra("room") as Relation?
    if (room != null) {

      roomId = room!!.roomId
      targetUser = chatManager.getCachedUser(room!!.targetUserId)

      // A cache miss is recorded to Crashlytics as a non-fatal naming the id, or saying it is
      // empty, before the target_user extra is tried.
      if (targetUser == null) {
        val targetUserId = room!!.targetUserId
        val message = if (TextUtils.isEmpty(targetUserId)) {
          "targetUser MUST NOT be null. Target user id is empty."
        } else {
          "targetUser MUST NOT be null. " + "Target user id is " + targetUserId
        }
        FirebaseCrashlytics.getInstance().recordException(Throwable(message))
        targetUser = intent.getSerializableExtra("target_user") as User?
      }
      init()
    } else {
      roomId = intent.getStringExtra("room_id")
      if (!progressDialog.isShowing) {
        progressDialog.show()
      }
      // No scheduler is set here, so the callback thread depends on what getRoom returns. Every
      // callback hides the dialog; onNext finishes the screen when the room's target user is not
      // cached, and otherwise calls init().
      chatManager.getRoom(roomId)
          .subscribe(object : Subscriber<Room>() {
            override fun onCompleted() {
              if (progressDialog.isShowing) {
                progressDialog.hide()
              }
            }

            override fun onError(e: Throwable) {
              progressDialog.hide()
            }

            override fun onNext(room: Room) {
              progressDialog.hide()
              targetUser = chatManager.getCachedUser(room.targetUserId)
              if (targetUser == null) {
                finish()
                return
              }
              init()
            }
          })
    }

    // Runs on both paths whether or not init() has run yet; roomId is already set on both paths by
    // this point.
    val photoUploadProgressBar = findViewById<View>(R.id.uploadImageProgressBar)
    messageComposer = findViewById(R.id.message_composer)
    messageComposer.init(roomId, photoStore, chatService, photoUploadProgressBar)
    // Starts disabled, and this class itself never sets it back to enabled.
    messageComposer.isEnabled = false

    // Returns true for any notification whose ntf_type is not 1103, so "1103" gives false and "5"
    // gives true. A missing or empty ntf_type counts as 0 and passes. A non-numeric value makes
    // toLong throw NumberFormatException.
    notificationChecker = object : NotificationHelper.NotificationChecker {
      override fun check(data: Map<String, String>): Boolean {
        val categoryId = data["ntf_type"]
        return if (TextUtils.isEmpty(categoryId)) {
          0L
        } else {
          categoryId!!.toLong()
        } != 1103L
      }
    }
  }

  /**
   * Requires targetUser to be non-null; it runs once the room and its target user are resolved.
   */
  fun init() {
    // Check the ability to send and receive messages from this user.
    checkMessenger()
    title = targetUser!!.firstName

    val userId = targetUser!!.entityId
    messagesAdapter = BlurrMessagesAdapter(
        this, chatService, chatManager, Picasso.Builder(this).build(),
        userInfo, accountMissingHandler
    )
    val messagesRecyclerView =
      findViewById<BlurrMessagesRecyclerView>(R.id.messages_list)
    messagesRecyclerView.attachAdapter(messagesAdapter)
    val messagesObservable = chatManager.getMessages(roomId)
    (ResultDispatcher(
        this, ActivityLifeCycleEvent.DESTROY, 5
    ).transformResponse(messagesObservable) as Observable<List<Message>>)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : Subscriber<List<Message>>() {
          override fun onCompleted() {}
          override fun onError(e: Throwable) {
            e.printStackTrace()
          }

          override fun
              onNext(messages: List<Message>) {
            // An empty emission leaves the shown list and the unread count as they are. A
            // non-empty one replaces the whole list, notifies the append listener if one is set,
            // and resets unread for the target user.
            if (!messages.isEmpty()) {
              messagesAdapter.items.clear()
              messagesAdapter.items.addAll(messages)
              messagesAdapter.notifyDataSetChanged()

              val adChildIndex = messagesAdapter.onMessageAppendListener
              adChildIndex?.onItemAppended()

              chatManager.resetUnread(targetUser!!.entityId)
            }
          }
        })

    Blaster.logEvent(
        "page_impression_forum_conversation",
        ImmutableMap.of("tgt_user_id", "" + targetUser!!.rawUid)
    )
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.blurr_msg, menu)
    return true
  }

  /**
   * Home triggers back navigation, but control still falls through and the method returns false
   * for every item, including handled ones.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    val itemId = item.itemId
    if (itemId == android.R.id.home) {
      onBackPressed()
    }

    if (itemId == R.id.menu_delete_contact) {
      Blaster.logEvent("button_click_forum_click_conversation_delete_user", null)

      // With no target user, the contact is treated as already gone: conversations are flagged for
      // refresh and the screen closes.
      if (targetUser == null) {
        showMessageRes(R.string.chat_msg_toast_contact_deleted, Toast.LENGTH_SHORT)
        convsRefreshNeeded = true
        finish()
      } else {
        val name = targetUser!!.fullName
        // Confirmation dialog whose buttons both use ContactRemoveDialogListener, with code 0 for
        // cancel and 1 for delete.
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.chat_msg_dlg_msg_delete_contact, name))
            .setNegativeButton(
                R.string.common_cancel,
                ContactRemoveDialogListener(this, 0)
            )
            .setPositiveButton(R.string.chat_common_delete, ContactRemoveDialogListener(this, 1))
            .create()
            .show()
      }
    } else if (itemId == R.id.menu_report_contact && targetUser != null) {
      val reportUserSender = ReportUserSender()
      reportUserSender.init(this, chatService, targetUser!!.rawUidLong)
      val operatorCallback: OperatorCallback = object : OperatorCallback {
        public override fun onError(err: Throwable) {
          handleError(err, "#MsgAct report user")
        }

        public override fun onSuccess() {
          // The toast is shown only if the screen is still resumed when the result arrives.
          if (this@MessageActivity.resumed) {
            showMessageRes(R.string.blurr_report_user_done, Toast.LENGTH_SHORT)
          }
        }
      }

      Blaster.logEvent(
          "button_click_forum_click_conversation_report_user",
          ImmutableMap.of("tgt_user_id", "" + reportUserSender.userId)
      )
      reportUserSender.open(operatorCallback)
    } else if (itemId == R.id.menu_block_contact && targetUser != null) {
      val blockUserSender = BlockUserSender()
      blockUserSender.init(this, groupService, targetUser!!.rawUidLong)
      val name2 = targetUser!!.fullName
      val operatorCallback2: OperatorCallback = object : OperatorCallback {
        override fun onError(err: Throwable) {
          handleError(err, "#MsgAct block user")
        }

        override fun onSuccess() {
          if (this@MessageActivity.resumed) {
            showMessageRes(R.string.blurr_block_user_done, Toast.LENGTH_SHORT)
          }
        }
      }

      Blaster.logEvent(
          "button_click_forum_click_conversation_block_user",
          ImmutableMap.of("tgt_user_id", "" + blockUserSender.userId)
      )

      blockUserSender.open(name2, operatorCallback2)
    }

    return false
  }


  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    Timber.Forest.d("onActivityResult reqCode:%d resultCode:%d", requestCode, resultCode)
    // Only RESULT_OK with data carrying a photo_uri goes on. photo_src 302 only logs the send
    // event. 301 passes the uri and 1280 to cacheResizedPhotoAsync on the io scheduler, chains the
    // upload through CallbackDispatcher, and sends success and failure to UploadResultCallback
    // codes 0 and 1. Any other photo_src, including the -1 default, does nothing.
    if (Activity.RESULT_OK != resultCode) {
      Timber.Forest.d("#MsgCps result NOT OK; image choose cancelled")
    } else if (data == null) {
      Timber.Forest.d("#MsgCps no data; image choose cancelled")
    } else if (data.getParcelableExtra<Parcelable>("photo_uri") != null) {
      if (data.getIntExtra("photo_src", -1) == 302) {
        Timber.Forest.d("sendImageFromCamera uri:%s", data.getParcelableExtra<Uri>("photo_uri").toString())
        Blaster.logEvent(
            "button_click_forum_click_conversation_msg_send",
            ImmutableMap.of("tgt_user_id", "" + messageComposer.targetUserId, "photos", "1")
        )
      } else if (data.getIntExtra(
              "photo_src", -1
          ) == 301
      ) {
        val uri = data.getParcelableExtra<Uri>("photo_uri")
        Timber.Forest.d("sendImageFromFile uri:%s", uri.toString())
        // The photo button is disabled and upload progress shown before the upload starts;
        // restoring them is left to the callbacks.
        messageComposer.photoButton.isEnabled = false
        messageComposer.uploadProgress.visibility = View.VISIBLE
        val uploadObservable = messageComposer.photoStore.cacheResizedPhotoAsync(uri, 1280)
            .subscribeOn(Schedulers.io())
            .flatMap(CallbackDispatcher(messageComposer, 1) as Func1<PhotoStore.PhotoInfo, Observable<UploadImageResponse>>)
        (RXUtils.defaultTransformer<UploadImageResponse>().call(uploadObservable) as Observable<*>)
            .subscribe(UploadResultCallback(messageComposer, 0), UploadResultCallback(messageComposer, 1) as Action1<Throwable>)
        Blaster.logEvent(
            "button_click_forum_click_conversation_msg_send",
            ImmutableMap.of("tgt_user_id", "" + messageComposer.targetUserId, "photos", "1")
        )
      }
    }
    // super is called for every result, handled or not.
    super.onActivityResult(requestCode, resultCode, data)
  }

  public override fun onResume() {
    super.onResume()
    // Paired with removeChecker in onPause, so the checker filters notifications only while this
    // screen is in the foreground.
    notificationHelper.addChecker(notificationChecker)
  }

  /**
   * Queries availability for the target's numeric uid on the io scheduler and handles the answer
   * on the main thread. The dispatcher is keyed to STOP, and ConversationCallback codes 0 and 1
   * receive the result and the error.
   */
  private fun checkMessenger() {
    val targetUserId = targetUser!!.rawUidLong

    val availabilityObservable = chatService.checkAvailability(targetUserId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
    (ResultDispatcher(
        this, ActivityLifeCycleEvent.STOP, 5
    ).transformResponse(availabilityObservable) as Observable<*>)
        .subscribe(
            ConversationCallback(this, 0),
            ConversationCallback(this, 1) as Action1<Throwable>
        )
  }

  public override fun onPause() {
    super.onPause()
    notificationHelper.removeChecker(notificationChecker)
  }

  public override fun onDestroy() {
    super.onDestroy()
  }

  override fun onRequestPermissionsResult(
      requestCode: Int,
      permissions: Array<out String>,
      grantResults: IntArray
  ) {
    // Only request code 23 is handled. An empty grant array counts as denied; when granted, the
    // gallery opens only if the composer's context is non-null.
    when (requestCode) {
      23 -> {
        if (grantResults.size == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
          Timber.Forest.d("#MsgCps Gallery permission denied")
        } else {
          Timber.Forest.d("#MsgCps Gallery permission granted")
          val app = messageComposer.context as Activity?
          if (app != null) {
            messageComposer.openGallery()
          }
        }
      }
    }
    // super runs for every request code, including 23.
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }

  companion object {
    const val DEFAULT_FLAG = 0
  }
}
